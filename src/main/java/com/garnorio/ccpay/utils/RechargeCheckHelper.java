/*
 * Keeps a process-wide record of the aliases that already have a recharge reminder; entries stay
 * until clear() is called.
 */
package com.garnorio.ccpay.utils;

import java.util.HashMap;

public class RechargeCheckHelper {

    /**
     * Only the keys matter; every stored value is true.
     */
    private static HashMap<String, Boolean> rechargeReminderMaps = new HashMap<>();

    public static boolean existRechargeReminder(String alias) {
        return rechargeReminderMaps.containsKey(alias);
    }

    public static void putRechargeReminder(String alias) {
        if (!rechargeReminderMaps.containsKey(alias)) {
            rechargeReminderMaps.put(alias, true);
        }
    }

    public static void clear() {
        rechargeReminderMaps.clear();
    }
}
