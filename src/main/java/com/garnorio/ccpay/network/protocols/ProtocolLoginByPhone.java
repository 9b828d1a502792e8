/*
 * Logs in with a phone number and a verification code, both passed through unchanged as request
 * parameters. On success the results object becomes an SdkUser, which is saved as the latest login
 * record with 2 as the final argument and returned with code 200. A failed reply yields -1 with
 * the server msg. A thrown JSON or save error keeps ERROR.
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
 * 手机号码和验证码登录接口
 */

public class ProtocolLoginByPhone extends ProtocolBase {

    private String mPhone;
    private String mSecurityCode;

    public ProtocolLoginByPhone(Context context, String phone, String securityCode, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 参数
        mPhone = phone;
        // Both values are stored as given and read only when setupKeyValues fills the request.
        mSecurityCode = securityCode;
        // 接口名
        mActionName = "v3.user.loginByPhoneNum";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
        // 塞入参数
        kv.put("phone", mPhone);
        // The code goes under validate_code beside phone; nothing else is added.
        kv.put("validate_code", mSecurityCode);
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
                    UserInfoFactory.getInstance().saveLatestUserLoginRecord(mContext, sdkUser.primaryUid, sdkUser.account, sdkUser.primaryUserName, sdkUser.primaryToken, 2);
                    // Assigned only after the record is saved, so a failure while saving leaves
                    // ERROR.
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
