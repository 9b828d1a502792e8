/*
 * Logs in with a flash token and, on success, records both the user and the flash details on the
 * device. The results object is read three ways: as an SdkUser, as an authorization_token string
 * and as an EntityUserCheckFlashStatusBean. The user becomes the latest login record with 3 as the
 * final argument. The bean's phone, protocol and operator fields and the token then go to
 * ZFPreferences.saveLoginByShanyanWithoutIMSI. The outcome is 200 with the SdkUser, -1 with the
 * server msg, or ERROR on any exception.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityUserCheckFlashStatusBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.UserInfoFactory;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.ccsdk.SdkUser;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 使用闪验登录的接口
 */

public class ProtocolLoginByShanyan extends ProtocolBase {
    /**
     * Token supplied by the caller, sent unchanged as flashToken.
     */
    private String mFlashToken;

    public ProtocolLoginByShanyan(Context context, String flashToken, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 参数
        mFlashToken = flashToken;
        // 接口名
        mActionName = "v3.user.sdk.loginByFlash";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
        // The token is the only parameter this request adds.
        kv.put("flashToken", mFlashToken);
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
                    // phone和运营商
                    String token = jObj.optString("authorization_token");
                    // The status bean is built from the same results object as the user; the token
                    // above comes from optString, which does not throw when authorization_token is
                    // absent.
                    EntityUserCheckFlashStatusBean entityUserCheckFlashStatusBean = new EntityUserCheckFlashStatusBean(jObj);

                    // 保存最近登录的号码记录
                    UserInfoFactory.getInstance().saveLatestUserLoginRecord(mContext, sdkUser.primaryUid, sdkUser.account, sdkUser.primaryUserName, sdkUser.primaryToken, 3);
                    // Runs after the login record is saved and before the result is set, so a
                    // throw here keeps ERROR while the record stays saved.
                    ZFPreferences.getInstance().saveLoginByShanyanWithoutIMSI(mContext,
                            entityUserCheckFlashStatusBean.phone,
                            token,
                            entityUserCheckFlashStatusBean.protocolName,
                            entityUserCheckFlashStatusBean.phoneOperator,
                            entityUserCheckFlashStatusBean.protocolDesc,
                            entityUserCheckFlashStatusBean.protocolurl);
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
