/*
 * Sends a request with no extra parameters and reduces a successful reply to a single Boolean read
 * from results. Failures give -1 with the server message, and a malformed reply gives ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 *
 *
 * 子账号接收消息的联网协议
 *
 *
 *
 */
public class ProtocolSubsidiaryMsg extends ProtocolBase {

    public ProtocolSubsidiaryMsg(Context context, IProtocolListener listener) {
        super(context, listener);

        mActionName = "v3.transfer.account.receiveCount";
    }

    @Override
    public Object parseResult(JSONObject jsonObj) {
        KeyValuePair<Integer, Object> result = null;
        try {
            JSONObject actionObj = jsonObj.getJSONObject(mActionName);

            // 成功与否
            boolean isSuccess = actionObj.getBoolean("isSuccess");

            if (isSuccess) {
                // A missing or non-boolean results falls back to false, so a 200 carrying false
                // cannot be told apart from an absent value.
                result = new KeyValuePair<Integer, Object>(200,
                        actionObj.optBoolean("results", false));
            } else {
                String msg = actionObj.getString("msg");
                result = new KeyValuePair<Integer, Object>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }
        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> params) {
    }
}
