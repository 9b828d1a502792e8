/*
 * Stores the rebate contact type and value in its own SharedPreferences file, through a lazily
 * created singleton.
 */
package com.garnorio.ccpay.utils.cache;

import com.garnorio.ccpay.utils.CCPreferences;

/**
 * 福利相关数据保存类
 */
public class WelfarePreferences extends CCPreferences {
    private WelfarePreferences() {
    }

    private static WelfarePreferences instance;

    public static WelfarePreferences getInstance() {
        // The class lock is taken on every call, so only one instance is created.
        synchronized (WelfarePreferences.class) {
            if (instance == null) {
                instance = new WelfarePreferences();
            }
        }
        return instance;
    }

    /**
     * 返回这个类对应的sharedPreference
     */
    @Override
    protected String getFileName() {
        return "welfare-preferences";
    }

    private static final String KEY_REBATE_CONTACT_TYPE = "key_rebate_contact_type";

    public void setRebateContactType(int num) {
        // apply writes in the background; the type reads back as 0 when never set.
        getEdit().putInt(KEY_REBATE_CONTACT_TYPE, num).apply();
    }

    public int getRebateContactType() {
        return getSharedPreferences().getInt(KEY_REBATE_CONTACT_TYPE, 0);
    }

    private static final String KEY_REBATE_CONTACT_VALUE = "key_rebate_contact_value";

    public void setRebateContactValue(String value) {
        // The value reads back as "" when never set, so an unset value and an empty one look the
        // same to callers.
        getEdit().putString(KEY_REBATE_CONTACT_VALUE, value).apply();
    }

    public String getRebateContactValue() {
        return getSharedPreferences().getString(KEY_REBATE_CONTACT_VALUE, "");
    }

}
