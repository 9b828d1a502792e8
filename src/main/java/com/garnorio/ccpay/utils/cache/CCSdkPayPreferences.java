/*
 * Records cancelled recharge orders in its own SharedPreferences file. Each save raises a counter
 * and keeps the latest transaction number. The check asks whether the counter is at least one, and
 * removal clears both values. Every key passes through getKey before use.
 */
package com.garnorio.ccpay.utils.cache;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

import com.garnorio.ccpay.utils.CCPreferences;

/**
 * sdk支付信息保存类
 */
public class CCSdkPayPreferences extends CCPreferences {

    private CCSdkPayPreferences() {
    }

    private static CCSdkPayPreferences instance;

    public static CCSdkPayPreferences getInstance() {
        synchronized (CCSdkPayPreferences.class) {
            if (instance == null) {
                instance = new CCSdkPayPreferences();
            }
        }
        return instance;
    }

    /**
     * 返回这个类对应的sharedPreference
     */
    @Override
    protected String getFileName() {
        return "ccsdkpay-preferences";
    }

    private static final String KEY_EXIST_ORDER_RECHARGE_CANCEL = "key_exist_order_recharge_cancel";
    private static final String KEY_TN_ORDER_RECHARGE_CANCEL = "key_tn_order_recharge_cancel";
    /**
     * 存储退款订单状态
     * @param transactionNo
     */
    @TargetApi(9)
    public void saveExistOrderRechargeCancel(String transactionNo) {
        // 计数加一并记录最新的退款订单
        int times = getSharedPreferences().getInt(getKey(KEY_EXIST_ORDER_RECHARGE_CANCEL), 0);
        SharedPreferences.Editor edit = getEdit();
        // The count starts from its stored value, 0 if absent, so two saves give 2. The
        // transaction number is then written over any earlier one, so only the latest is kept.
        edit.putInt(getKey(KEY_EXIST_ORDER_RECHARGE_CANCEL), times + 1).commit();
        getEdit().putString(getKey(KEY_TN_ORDER_RECHARGE_CANCEL), transactionNo).commit();
    }

    /**
     * 删除退款订单状态
     */
    public void removeKeyExistOrderRechargeCancel() {
        // Both keys are removed together, so afterwards isExistOrderRechargeCancel returns false
        // and getTnOrderRechargeCancel returns "".
        removeKey(getKey(KEY_EXIST_ORDER_RECHARGE_CANCEL));
        // 删除最新的退款订单
        removeKey(getKey(KEY_TN_ORDER_RECHARGE_CANCEL));
    }

    /**
     * 是否存在退款订单
     * @return
     */
    public boolean isExistOrderRechargeCancel() {
        // True after at least one save since the last removal.
        return 1 <= getSharedPreferences().getInt(getKey(KEY_EXIST_ORDER_RECHARGE_CANCEL), 0);
    }

    /**
     * 获取退款订单
     * @return
     */
    public String getTnOrderRechargeCancel() {
        return getSharedPreferences().getString(getKey(KEY_TN_ORDER_RECHARGE_CANCEL), "");
    }

}
