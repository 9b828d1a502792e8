/*
 * Asks the server to update the bound phone, sending the old user id and a validation code as
 * integers. The reply's msg is returned with code 200 on success and with -1 on failure. ERROR is
 * kept if the reply cannot be read.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 更新绑定手机号接口
 */
public class ProtocolNewUpdatePhone extends ProtocolBase {

    private int mOldUserId;
    /**
     * Held as an int, so a code entered with leading zeros, such as 0123, is sent as 123.
     */
    private int mValidateCode;

    public ProtocolNewUpdatePhone(Context context, int oldUserId, int validateCode, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 参数
        this.mOldUserId = oldUserId;
        this.mValidateCode = validateCode;
        // 接口名
        mActionName = "v4.sdkUser.updatePhone";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
        kv.put("oldUserId", mOldUserId);
        // Both values go under camelCase keys, unlike the snake_case keys used by the v3 requests.
        kv.put("validateCode", mValidateCode);
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = ERROR;
        try {
            JSONObject jsonObj = jsonObject.getJSONObject(mActionName);
            // msg is read before isSuccess, so a reply without msg is ERROR even when it
            // succeeded; on success msg itself is the returned value.
            String msg = jsonObj.getString("msg");
            if (jsonObj.getBoolean("isSuccess")) {
                // 成功
                result = new KeyValuePair<>(200, msg);
            } else {
                // 失败
                result = new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
