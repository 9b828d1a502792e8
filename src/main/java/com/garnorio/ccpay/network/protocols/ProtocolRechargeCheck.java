/*
 * Checks whether the user may recharge a given amount, sending the amount as two-decimal text. On
 * success it returns an EntityRechargeCheckBean built from "results". Failure gives -1 with the
 * server message, and an exception gives ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityRechargeCheckBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * [用户]用户充值检测
 */
public class ProtocolRechargeCheck extends ProtocolBase {

    /**
     * The amount is kept as a double and formatted only when the parameters are built.
     */
    private double mRechargeMoney;

    public ProtocolRechargeCheck(Context context, double moeny, IProtocolListener listener) {
        super(context, listener);
        mRechargeMoney = moeny;
        mActionName = "v4.sdkUser.rechargeCheck";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        try {
            JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
            boolean result = jsonObjectTmp.getBoolean("isSuccess");
            if (result) {
                JSONObject jsonObjectInfo = jsonObjectTmp.getJSONObject("results");
                if (jsonObjectInfo != null) {
                    EntityRechargeCheckBean checkBean = new EntityRechargeCheckBean(jsonObjectInfo);
                    return new KeyValuePair<Integer, Object>(
                            200, checkBean);
                }
            } else {
                String msg = jsonObjectTmp.getString("msg");
                return new KeyValuePair<Integer, Object>(
                        -1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached after any exception while reading the reply.
        return ERROR;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> valuePairs) {
        // "%.2f" gives two decimals, e.g. 12.5 becomes "12.50". With Locale.getDefault() the
        // decimal separator follows the device locale, so some locales send "12,50".
        valuePairs.put("rechargeMoney", String.format(Locale.getDefault(), "%.2f", mRechargeMoney));
    }
}
