/*
 * Sends a security code as "validate_code" under v3.user.checkCurrentPhoneForUpdatePhone and
 * reports the server's verdict. The code is fixed at construction. Both outcomes carry the server
 * message: 200 on success, -1 otherwise. ERROR is returned when the reply can't be parsed.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 验证旧号码
 */
public class ProtocolCheckCurrentPhoneForUpdatePhone extends ProtocolBase {

    private String mSecurityCode;

    public ProtocolCheckCurrentPhoneForUpdatePhone(Context context, String securityCode, IProtocolListener listener) {
        super(context, listener);
        mSecurityCode = securityCode;
        mActionName = "v3.user.checkCurrentPhoneForUpdatePhone";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = null;

        try {
            //通过mActionName获取json对象里的指定json对象
            JSONObject jObj = jsonObject.getJSONObject(mActionName);

            //提取出提示信息
            String msg = jObj.getString("msg");
            //通过标志判断是否请求成功
            boolean isSuccess = jObj.getBoolean("isSuccess");


            // Both values are the message text, so callers can tell success from failure only by
            // the key.
            if (isSuccess) {

                result = new KeyValuePair<Integer, String>(200, msg);

            } else {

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
        // The code is passed as given, with no length or format check here.
        treeMap.put("validate_code", mSecurityCode);

    }
}
