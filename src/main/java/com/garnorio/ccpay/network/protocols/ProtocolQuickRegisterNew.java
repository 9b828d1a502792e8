/*
 * Registers a new account from no caller input and reads the created user from the reply as an
 * SdkUser. It saves the user locally before returning: login info and latest login record through
 * UserInfoFactory, then account and password through ZFPreferences. Failure returns -1 with the
 * server message, and any exception returns ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.UserInfoFactory;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.ccsdk.SdkUser;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 快速注册
 */
public class ProtocolQuickRegisterNew extends ProtocolBase {

    public ProtocolQuickRegisterNew(Context context, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v3.sdk.quickRegisterNew";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair pair;
        try {
            JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
            boolean result = jsonObjectTmp.getBoolean("isSuccess");
            if (result) {
                JSONObject jsonObjectInfo = jsonObjectTmp.getJSONObject("results");
                if (jsonObjectInfo != null) {
                    // The fields of this user feed both UserInfoFactory calls and the password
                    // store below.
                    SdkUser sdkUser = new SdkUser(jsonObjectInfo);
                    // 注册成功保存用户数据
                    UserInfoFactory.getInstance().
                            saveLoginInfo(mContext,
                                    sdkUser.primaryUid,
                                    sdkUser.account,
                                    sdkUser.primaryUserName,
                                    sdkUser.primaryToken,
                                    1);
                    // This call gets the same values and the same final argument 1 as the
                    // preceding save.
                    UserInfoFactory.getInstance().saveLatestUserLoginRecord(mContext,
                            sdkUser.primaryUid,
                            sdkUser.account,
                            sdkUser.primaryUserName,
                            sdkUser.primaryToken,
                            1);
                    // 保存账号密码
                    ZFPreferences.getInstance().saveAccountPassword(sdkUser.account, sdkUser.pwd);
                    // The key is 200 only after all three saves complete, since a throw in any of
                    // them is caught and turned into ERROR.
                    pair = new KeyValuePair<Integer, Object>(
                            200, sdkUser);
                } else {
                    pair = ERROR;
                }
            } else {
                // Any server code is dropped, and every failure is reported with key -1.
                String msg = jsonObjectTmp.getString("msg");
                pair = new KeyValuePair<Integer, Object>(
                        -1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pair = ERROR;
        }
        return pair;
    }

    /**
     * No request values are added.
     */
    @Override
    public void setupKeyValues(TreeMap<String, Object> valuePairs) {

    }
}
