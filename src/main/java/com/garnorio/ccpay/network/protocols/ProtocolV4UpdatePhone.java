/*
 * Rebinds the account's phone number. The old user id and the validation code are stored at
 * construction and sent as oldUserId and validateCode. parseResult maps the reply under the action
 * name to 200 or -1 with the server message, or to ERROR when the JSON cannot be read.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 换绑手机
 *
 */
public class ProtocolV4UpdatePhone extends ProtocolBase {

    private int mOldUserId;
    /**
     * This is held as an int and put into the map boxed as an Integer, not as a string.
     */
    private int mValidateCode;

    public ProtocolV4UpdatePhone(Context context, int oldUserId, int validateCode,
                                 IProtocolListener listener) {
        super(context, listener);
        mOldUserId = oldUserId;
        mValidateCode = validateCode;
        mActionName = "v4.sdkUser.updatePhone";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            JSONObject tmpObj = result.getJSONObject(mActionName);
            String msg = tmpObj.getString("msg");
            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                mapResult = new KeyValuePair(200, msg);
            } else {
                mapResult = new KeyValuePair(-1, msg);
            }
        } catch (Exception e) {
            // json解析异常
            e.printStackTrace();
            mapResult = ERROR;
        }
        return mapResult;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> argsMap) {

        // 原用户id
        argsMap.put("oldUserId", mOldUserId);
        // 验证码
        argsMap.put("validateCode", mValidateCode);
    }
}
