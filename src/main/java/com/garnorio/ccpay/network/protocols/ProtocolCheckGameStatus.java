/*
 * Runs a status check under v3.user.loginBybeforeCheck with no request fields of its own,
 * answering false to both needSubsidiary and needUserInfo. Success yields 200 with the message. On
 * failure the server's own code is passed through with the message, so callers can branch on it.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 登录前检测游戏状态
 */
public class ProtocolCheckGameStatus extends ProtocolBase {

    public ProtocolCheckGameStatus(Context context, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v3.user.loginBybeforeCheck";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = null;

        try {
            JSONObject jObj = jsonObject.getJSONObject(mActionName);

            //提取出提示信息
            String msg = jObj.getString("msg");
            //通过标志判断是否请求成功
            boolean isSuccess = jObj.getBoolean("isSuccess");

            if (isSuccess) {
                result = new KeyValuePair<Integer, String>(200, msg);
            } else {
                // Failure keeps the server code instead of -1. A missing or non-numeric code
                // throws and becomes ERROR.
                int code = Integer.parseInt(jObj.getString("code"));
                result = new KeyValuePair<Integer, String>(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }

        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> treeMap) {

    }

    @Override
    protected boolean needSubsidiary() {
        return false;
    }

    @Override
    protected boolean needUserInfo() {
        return false;
    }
}
