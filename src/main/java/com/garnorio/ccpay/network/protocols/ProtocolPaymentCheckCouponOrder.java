/*
 * Asks the server whether a coupon can be received for a goods id and quantity. Success returns
 * 200 with the server message, and failure returns the server code with the message. The request
 * values are held from the constructor until setupKeyValues copies them, and needSubsidiary
 * returns true for this request.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 检查优惠券订单是否能够使用
 */
public class ProtocolPaymentCheckCouponOrder extends ProtocolBase {

    private String mGoodsId;
    private String mNum;

    public ProtocolPaymentCheckCouponOrder(Context context, String goodsId, String num, IProtocolListener listener) {
        super(context, listener);
        mGoodsId = goodsId;
        mNum = num;
        mActionName = "v3.payment.isReceiveCoupon";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair pair;
        try {
            JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
            // "msg" is read with getString before the success check, so a reply without "msg"
            // falls to ERROR even when it succeeded.
            String msg = jsonObjectTmp.getString("msg");
            // optInt gives 0 when "code" is absent, so a failure reply without a code is reported
            // with key 0.
            int code = jsonObjectTmp.optInt("code");

            boolean result = jsonObjectTmp.getBoolean("isSuccess");
            if (result) {
                pair = new KeyValuePair<Integer, Object>(
                        200, msg);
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
        // The quantity is sent as the string it was given, and no numeric check happens here.
        valuePairs.put("goods_id", mGoodsId);
        valuePairs.put("quantity", mNum);
    }

    @Override
    protected boolean needSubsidiary() {
        return true;
    }
}
