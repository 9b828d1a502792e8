/*
 * Logs in with a username and password and, on success, builds an SdkUser and records the login on
 * the device before returning it. setupKeyValues sends the two constructor values. parseResult
 * hands the user's uid, names and token to UserInfoFactory twice, once as login info and once as
 * the latest login record. It then saves the password through ZFPreferences. The outcome is 200
 * with the SdkUser, -1 with the server msg, or ERROR if anything throws.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.UserInfoFactory;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.ccsdk.SdkUser;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 登录接口
 */

public class ProtocolLogin extends ProtocolBase {

    /**
     * The account exactly as the caller gave it; it can differ from sdkUser.account and is passed
     * to saveLoginInfo and used as the mobile-number password key.
     */
    private String mAccount;
    private String mPwd;

    public ProtocolLogin(Context context, String account, String pwd, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 参数
        mAccount = account;
        mPwd = pwd;
        // 接口名
        mActionName = "v3.user.login";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
        // 塞入参数
        kv.put("username", mAccount);
        kv.put("password", mPwd);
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
                    // 保存登录信息
                    UserInfoFactory.getInstance().saveLoginInfo(mContext, sdkUser.primaryUid, mAccount, sdkUser.primaryUserName, sdkUser.primaryToken, 1);
                    // 保存最近登录的号码记录
                    UserInfoFactory.getInstance().saveLatestUserLoginRecord(mContext, sdkUser.primaryUid, sdkUser.account, sdkUser.primaryUserName, sdkUser.primaryToken, 1);
                    // 保存登录成功的密码信息
                    if (ViewUtils.isValidMobile(mAccount)) {
                        // For an account typed as a valid mobile number, the password is stored
                        // under that number too, so it ends up under both the number and
                        // sdkUser.account.
                        ZFPreferences.getInstance().saveAccountPassword(mAccount, mPwd);
                    }
                    // Always stored under the account name returned by the server.
                    ZFPreferences.getInstance().saveAccountPassword(sdkUser.account, mPwd);
                    // Built only after every save; an exception in any save leaves ERROR even
                    // though the server accepted the login.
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
