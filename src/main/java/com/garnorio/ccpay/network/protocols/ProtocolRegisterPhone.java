/*
 * Registers a user by phone number, verification code and password. On success it turns "results"
 * into an SdkUser and saves only the latest login record, with final argument 2, before returning
 * 200 with the user. No login info or password is stored here. Failure gives -1 with the server
 * message, and any exception gives ERROR.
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
 * [用户]用户注册(根据手机号码)
 */
public class ProtocolRegisterPhone extends ProtocolBase {
  private String mPhone;
  private String mSecurityCode;
  private String mPwd;

  public ProtocolRegisterPhone(Context context, String phone, String securityCode, String pwd,
                               IProtocolListener listener) {
    super(context, listener);
    mPhone = phone;
    mSecurityCode = securityCode;
    mPwd = pwd;
    mActionName = "v3.user.registerByPhone";
  }

  @Override
  public Object parseResult(JSONObject jsonObject) {
    try {
      JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
      boolean result = jsonObjectTmp.getBoolean("isSuccess");
      if (!result) {
        // Any server code is dropped, and every failure maps to key -1.
        String msg = jsonObjectTmp.getString("msg");
        return new KeyValuePair<Integer, Object>(-1, msg);
      }
      JSONObject jsonObjectInfo = jsonObjectTmp.getJSONObject("results");
      if (jsonObjectInfo != null) {
        SdkUser sdkUser = new SdkUser(jsonObjectInfo);
        // 记录最近的登录用户
        UserInfoFactory.getInstance().saveLatestUserLoginRecord(mContext,
                sdkUser.primaryUid,
                sdkUser.account,
                sdkUser.primaryUserName,
                sdkUser.primaryToken,
                2);
        // The recorded user is returned as is, and a throw while saving the record turns the
        // result into ERROR.
        return new KeyValuePair<Integer, Object>(
                200, sdkUser);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ERROR;
  }

  @Override
  public void setupKeyValues(TreeMap<String, Object> valuePairs) {
    valuePairs.put("phone", mPhone);
    // The verification code is sent under the key "validate_code".
    valuePairs.put("validate_code", mSecurityCode);
    valuePairs.put("password", mPwd);
  }
}
