/*
 * Sends a flash token and a phone number under v3.user.bindPhone and turns the reply into a
 * KeyValuePair for the listener. On success it copies the returned phone and protocol fields into
 * ShanyanPreferences and passes the phone to SDK.updatePhone before returning. On a failure flag
 * it returns the server's own numeric code with its message. The token and phone are fixed at
 * construction and are read only when setupKeyValues fills the request map.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.cache.ShanyanPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 通过闪验绑定手机号
 */
public class ProtocolBindByShanyan extends ProtocolBase {

    private String mFlashToken;
    private String mPhone;

    public ProtocolBindByShanyan(Context context, String token, String phone, IProtocolListener listener) {
        super(context, listener);
        mFlashToken = token;
        mPhone = phone;
        mActionName = "v3.user.bindPhone";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        try {
            // The reply wraps its payload in an object keyed by the action name. If that key is
            // missing, a JSONException is thrown, caught below, and the method returns ERROR.
            JSONObject jObj = jsonObject.getJSONObject(mActionName);

            boolean isSuccess = jObj.getBoolean("isSuccess");
            if (!isSuccess) {
                String msg = jObj.getString("msg");
                // The code arrives as a string and is parsed to an int. A non-numeric code throws
                // NumberFormatException, which also ends in ERROR, so the server's message is
                // dropped.
                int code = Integer.parseInt(jObj.getString("code"));
                return new KeyValuePair<Integer, String>(code, msg);
            }
            // getJSONObject throws instead of returning null when "results" is absent, so that
            // case reaches ERROR through the catch.
            JSONObject result = jObj.getJSONObject("results");
            if (result != null) {
                String phone = result.getString("phone");
                String protocolName = result.getString("protocolName");
                String phoneOperator = result.getString("phoneOperator");
                String protocolDesc = result.getString("protocolDesc");
                String protocolurl = result.getString("protocolurl");

                // All five fields are read before any is stored. A missing field therefore aborts
                // with ERROR before the preferences or SDK are touched.
                ShanyanPreferences.getInstance().setBindByShanyanPhone(phone);
                ShanyanPreferences.getInstance().setBindByShanyanProtocolName(protocolName);
                ShanyanPreferences.getInstance().setBindByShanyanProtocolOperator(phoneOperator);
                ShanyanPreferences.getInstance().setBindByShanyanProtocolDesc(protocolDesc);
                ShanyanPreferences.getInstance().setBindByShanyanProtocolUrl(protocolurl);
                SDK.getInstance().updatePhone(phone);
                // Success pairs 200 with the raw results JSONObject, not with a bean.
                return new KeyValuePair<>(200, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ERROR;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> treeMap) {
        treeMap.put("flashToken", mFlashToken);
        treeMap.put("phone", mPhone);
    }


}
