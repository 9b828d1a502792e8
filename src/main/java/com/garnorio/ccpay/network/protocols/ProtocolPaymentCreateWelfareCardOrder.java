/*
 * Creates a recharge order paid with a welfare card, sending the card id and amount and parsing a
 * successful reply into an EntityOrderInfoBean. The constructor stores the values for
 * setupKeyValues. parseResult returns 200 with the bean, the server code with its message on
 * failure, or ERROR when the reply can't be read. needSubsidiary returns true.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 使用福利卡创建充值订单
 */
public class ProtocolPaymentCreateWelfareCardOrder extends ProtocolBase {

    private String mWelfareId;
    private String mAmount;

    public ProtocolPaymentCreateWelfareCardOrder(Context context, String id, String amount, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v3.payment.createRechargeOrderByWelfareCard";
        mWelfareId = id;
        mAmount = amount;
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair pair;
        try {
            JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
            // "msg" is required even on success, so a reply without it ends in ERROR.
            String msg = jsonObjectTmp.getString("msg");
            // A missing "code" becomes 0 through optInt and is used as the failure key.
            int code = jsonObjectTmp.optInt("code");

            boolean result = jsonObjectTmp.getBoolean("isSuccess");
            if (result) {
                JSONObject jsonObjectResult = jsonObjectTmp.getJSONObject("results");
                // Any exception thrown while building the bean is caught below, and ERROR is
                // returned.
                EntityOrderInfoBean orderInfoBean = new EntityOrderInfoBean(jsonObjectResult);
                pair = new KeyValuePair<Integer, Object>(
                        200, orderInfoBean);
            } else {
                pair = new KeyValuePair<Integer, Object>(
                        code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pair = ERROR;
        }
        return pair;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> valuePairs) {
        // The card id and the amount are passed through as the strings the caller gave.
        valuePairs.put("id", mWelfareId);
        valuePairs.put("amount", mAmount);
    }

    @Override
    protected boolean needSubsidiary() {
        return true;
    }
}
