/*
 * Asks under v3.sdk.checkAccount whether the given account name exists, sending it as "username".
 * A success reply yields 200 with the boolean from "results". A failure flag yields -1 with the
 * message, and anything unparsable yields ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 检查账号是否存在
 */
public class ProtocolCheckAccount extends ProtocolBase {

    private String mAccountName;

    public ProtocolCheckAccount(Context context, String accountName, IProtocolListener listener) {
        super(context, listener);
        mAccountName = accountName;
        mActionName = "v3.sdk.checkAccount";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = null;

        try {
            JSONObject jObj = jsonObject.getJSONObject(mActionName);

            boolean isSuccess = jObj.getBoolean("isSuccess");

            if (isSuccess) {
                // Here "results" is a bare boolean, not an object. getBoolean also accepts the
                // strings "true" and "false" and throws on anything else, which ends in ERROR.
                boolean isExist = jObj.getBoolean("results");
                result = new KeyValuePair<Integer, Boolean>(200, isExist);
            } else {
                String msg = jObj.getString("msg");
                result = new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }

        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> treeMap) {
        // Sent as given; a null or empty name is not filtered here.
        treeMap.put("username", mAccountName);
    }
}
