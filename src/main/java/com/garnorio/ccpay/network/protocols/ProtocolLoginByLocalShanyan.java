/*
 * Logs in through the local flash action without sending any parameters of its own and, on
 * success, builds an SdkUser from the results object. The user's uid, account, name and token are
 * saved through UserInfoFactory as the latest login record, with 4 as the final argument. The
 * caller then gets 200 with the user. A failed reply gives -1 with the server msg, and any
 * exception keeps ERROR.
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
 * 使用本地闪验登录的接口
 */

public class ProtocolLoginByLocalShanyan extends ProtocolBase {
    private String mFlashToken;

    public ProtocolLoginByLocalShanyan(Context context, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 接口名
        mActionName = "v3.user.sdk.loginByLocalFlash";
    }

    /**
     * Puts nothing into kv.
     */
    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {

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
                    UserInfoFactory.getInstance().saveLatestUserLoginRecord(mContext, sdkUser.primaryUid, sdkUser.account, sdkUser.primaryUserName, sdkUser.primaryToken, 4);
                    // The record is saved before this pair is built, so an exception while saving
                    // leaves the result as ERROR.
                    result = new KeyValuePair<Integer, SdkUser>(200, sdkUser);
                } else {
                    String msg = jsonObj.getString("msg");
                    result = new KeyValuePair<Integer, String>(-1, msg);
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
