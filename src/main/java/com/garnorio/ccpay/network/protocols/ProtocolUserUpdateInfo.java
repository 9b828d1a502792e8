/*
 * Requests a change to one profile field of the user. The constructor stores one key and one
 * value, and setupKeyValues puts that pair into the request argument map. parseResult reads the
 * reply object found under the action name and turns it into a KeyValuePair: 200 or -1 with the
 * server message, or the inherited ERROR when the reply cannot be read.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 用户更新信息
 *
 */
public class ProtocolUserUpdateInfo extends ProtocolBase {
    /**
     * These are field names a caller can pass as the key argument, and only one field is sent per
     * request.
     */
    public static final String KEY_ICON = "icon";
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_SEX = "sex";
    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_NICK_NAME = "nick_name";

    private String mKey;
    private String mValue;

    public ProtocolUserUpdateInfo(Context context, String key, String value,
                                  IProtocolListener listener) {
        super(context, listener);
        mKey = key;
        mValue = value;
        mActionName = "v3.user.updateProfile";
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
        // Only this one pair is added, so each instance updates exactly one profile field.
        argsMap.put(mKey, mValue);
    }
}
