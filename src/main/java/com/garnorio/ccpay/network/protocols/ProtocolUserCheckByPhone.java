/*
 * Asks the server, under action v3.user.getUserCheckByPhone, about the given phone number, sent as
 * the phone field, and parses the answer into an EntityUserCheckByPhone.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityUserCheckByPhone;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 查询手机号是否存在sdk用户中
 *
 */
public class ProtocolUserCheckByPhone extends ProtocolBase {
    private String mPhone;

    public ProtocolUserCheckByPhone(Context context, String phone, IProtocolListener listener) {
        super(context, listener);
        mPhone = phone;
        mActionName = "v3.user.getUserCheckByPhone";
    }

    @Override
    public Object parseResult(JSONObject object) {
        KeyValuePair pair;
        try {
            JSONObject tmpObj = object.getJSONObject(mActionName);
            // msg is read before isSuccess, so a reply without msg returns ERROR even when it
            // succeeded.
            String msg = tmpObj.getString("msg");
            boolean isSuccess = tmpObj.getBoolean("isSuccess");

            if (isSuccess) {
                // optJSONObject yields null when results is missing or not an object. The result
                // is then 200 with a null value, so callers must accept a null payload on success.
                JSONObject results = tmpObj.optJSONObject("results");
                if (results == null) {
                    pair = new KeyValuePair<Integer, Object>(200, null);
                } else {
                    EntityUserCheckByPhone entityUserCheckByPhone = new EntityUserCheckByPhone(results);
                    pair = new KeyValuePair<Integer, Object>(200, entityUserCheckByPhone);
                }
            } else {
                pair = new KeyValuePair<Integer, Object>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pair = ERROR;
        }
        return pair;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kvs) {
        kvs.put("phone", mPhone);
    }
}
