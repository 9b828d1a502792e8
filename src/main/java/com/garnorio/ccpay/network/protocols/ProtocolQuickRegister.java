/*
 * Performs quick registration with a phone, a sent content and a quick type, and on success keeps
 * the new account locally. parseResult builds a RegisterBean from "results" and saves it through
 * UserInfoFactory as both the login info and the latest login record. It then stores the account
 * and password in ZFPreferences and returns 200 with the bean. Failures return -1 with the
 * message, and any exception returns ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.UserInfoFactory;
import com.garnorio.ccpay.utils.cache.ZFPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 快速注册
 */
public class ProtocolQuickRegister extends ProtocolBase {

    private String mPhone;
    private String mContent;
    private String mQuickType;

    public ProtocolQuickRegister(Context context, String phone, String content,String quickType,
                                 IProtocolListener listener) {
        super(context, listener);
        mPhone = phone;
        mContent = content;
        mQuickType = quickType;
        mActionName = "v3.sdk.quickRegister";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        try {
            JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
            // "msg" is read before the success check, so a success reply without it still ends in
            // ERROR.
            String msg = jsonObjectTmp.getString("msg");
            boolean result = jsonObjectTmp.getBoolean("isSuccess");
            if (!result) {
                // On failure optInt gives 0 when the code is absent, and only 10105 alters the
                // message. For example, code 10105 with msg "taken" becomes "10105==taken", while
                // the key stays -1 for every failure.
                int code = jsonObjectTmp.optInt("code");
                if(code == 10105){
                    // 将错误码拼接在提示信息前
                    msg = code+"==" +msg;
                }
                return new KeyValuePair<Integer, Object>(-1, msg);
            }
            JSONObject jsonObjectInfo = jsonObjectTmp.getJSONObject("results");
            if (jsonObjectInfo != null) {
                RegisterBean registerBean = new RegisterBean(jsonObjectInfo);
                // 注册成功保存用户数据
                UserInfoFactory.getInstance().
                        saveLoginInfo(mContext,
                                registerBean.primaryUid,
                                registerBean.account,
                                registerBean.primaryUserName,
                                registerBean.primaryToken,
                                1);
                // The same uid, account, name and token, with the same final argument 1, go into
                // both the login info and the latest login record.
                UserInfoFactory.getInstance().saveLatestUserLoginRecord(mContext,
                        registerBean.primaryUid,
                        registerBean.account,
                        registerBean.primaryUserName,
                        registerBean.primaryToken,
                        1);
                // 保存账号密码
                ZFPreferences.getInstance().saveAccountPassword(registerBean.account, registerBean.pwd);
                // All three saves run before the return, so a throw from any of them makes the
                // method return ERROR even though the reply reported success.
                return new KeyValuePair<Integer, Object>(200, registerBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached after any exception during parsing or saving.
        return ERROR;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> valuePairs) {
        // The content is sent under the key "sendContent", and the quick type is sent unchanged.
        valuePairs.put("phone", mPhone);
        valuePairs.put("sendContent", mContent);
        valuePairs.put("quickType", mQuickType);
    }
}
