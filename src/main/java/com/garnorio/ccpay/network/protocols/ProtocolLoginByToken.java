/*
 * Logs in again with a stored token, sent as new_authorization_token. On success the results
 * object becomes an SdkUser and is saved as the latest login record. The login kind given by the
 * caller is passed to that save rather than a fixed number, and the user is returned with 200. A
 * failed reply gives -1 with the server msg, and an exception keeps ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.UserInfoFactory;
import com.garnorio.ccsdk.SdkUser;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 使用token自动登录接口
 */

public class ProtocolLoginByToken extends ProtocolBase {
    private String mToken;
    /**
     * Not sent to the server; used only as the final argument when saving the latest login record.
     */
    private int mLoginType;

    public ProtocolLoginByToken(Context context, String token, int loginType, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 参数
        mToken = token;
        mLoginType = loginType;
        // 接口名
        mActionName = "v3.user.loginByToken";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
        // The token is the only parameter this request adds.
        kv.put("new_authorization_token", mToken);
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = ERROR;
        try {
            JSONObject jsonObj = jsonObject.getJSONObject(mActionName);
            if (jsonObj.getBoolean("isSuccess")) {
                // 成功
                JSONObject jObj = jsonObj.getJSONObject("results");
                if (jObj != null) {
                    // 创建一个用户实例
                    SdkUser sdkUser = new SdkUser(jObj);
                    // 保存最近登录的号码记录
                    UserInfoFactory.getInstance().saveLatestUserLoginRecord(mContext, sdkUser.primaryUid, sdkUser.account, sdkUser.primaryUserName, sdkUser.primaryToken, mLoginType);
                    // Assigned only after the save, so a throw while saving leaves ERROR.
                    result = new KeyValuePair<Integer, SdkUser>(200, sdkUser);
                }
            } else {
                // 失败
                String msg = jsonObj.getString("msg");
                result = new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
