/*
 * Redeems a coupon code with the server. The constructor keeps only the code and fixes the action
 * name, and setupKeyValues sends the code under the key code. parseResult returns 200 with the raw
 * results object on success, or -1 with the server message otherwise.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 兑换优惠券
 */
public class ProtocolExchangeCoupon extends ProtocolBase {
    private String mCode;

    public ProtocolExchangeCoupon(Context context, String cardTn, String code, IProtocolListener l) {
        super(context, l);
        mCode = code;
        mActionName = "v3.sdk.exchangeCoupon";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> keyValues) {
        keyValues.put("code", mCode);
    }

    /**
     * Opts this request into the base class's subsidiary option, as the rebate list and gift
     * operation requests also do.
     */
    @Override
    protected boolean needSubsidiary() {
        return true;
    }

    @Override
    public Object parseResult(JSONObject result) {
        try {
            JSONObject response = result.getJSONObject(mActionName);
            // msg is read before the success check, so a reply that lacks msg gives ERROR even
            // when isSuccess is true.
            String msg = response.getString("msg");
            if (response.getBoolean("isSuccess")) {
                JSONObject results = response.getJSONObject("results");
                return new KeyValuePair<Integer, Object>(200, results);
            } else {
                return new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }
}
