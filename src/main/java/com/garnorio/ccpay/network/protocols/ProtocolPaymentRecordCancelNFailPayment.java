/*
 * Reports a cancelled, failed or unknown payment for a payment channel. The status is sent
 * together with the channel id. parseResult hands back the server code with the whole reply
 * section rather than splitting success from failure.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 记录取消\失败情况的支付
 */
public class ProtocolPaymentRecordCancelNFailPayment extends ProtocolBase {

    /**
     * These are the status values for the constructor's status argument, which itself accepts any
     * string.
     */
    public final static String TYPE_CANCEL = "cancel";
    public final static String TYPE_FAIL = "fail";
    public final static String TYPE_UNKNOWN = "unknown";

    private String mPaymentChannelId;
    private String mStatus;

    public ProtocolPaymentRecordCancelNFailPayment(Context context, String paymentChannelId, String status, IProtocolListener listener) {
        super(context, listener);
        mPaymentChannelId = paymentChannelId;
        mStatus = status;
        mActionName = "v3.payment.recordCancelNFailPayment";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair pair;
        try {
            JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
            // There is no isSuccess check, so callers must read the returned code themselves. A
            // missing "code" makes getInt throw, and ERROR is returned.
            int code = jsonObjectTmp.getInt("code");

            pair = new KeyValuePair<Integer, Object>(
                    code, jsonObjectTmp);
        } catch (Exception e) {
            e.printStackTrace();
            pair = ERROR;
        }
        return pair;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> valuePairs) {
        valuePairs.put("paymentChannelId", mPaymentChannelId);
        valuePairs.put("status", mStatus);
    }

    @Override
    protected boolean needSubsidiary() {
        return true;
    }
}
