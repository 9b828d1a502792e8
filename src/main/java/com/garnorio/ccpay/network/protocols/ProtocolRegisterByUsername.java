/*
 * Registers a user by username and password. On success it builds an SdkUser, saves the login info
 * and latest login record, and stores the entered username and password. On failure it keeps the
 * server code in mCode for getCode and returns -1 with the message, and any exception returns
 * ERROR.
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
 * [用户]用户注册(根据用户名)
 */
public class ProtocolRegisterByUsername extends ProtocolBase {
  private String mUserName;
  private String mPassWord;
  /**
   * 用于保存错误code
   */
  private int mCode;

  public ProtocolRegisterByUsername(Context context, String userName, String pwd, IProtocolListener listener) {
    super(context, listener);
    mUserName = userName;
    mPassWord = pwd;
    mActionName = "v3.user.registerByUsername";
  }

  @Override
  public Object parseResult(JSONObject jsonObject) {
    try {
      JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
      boolean result = jsonObjectTmp.getBoolean("isSuccess");
      if (result) {
        JSONObject jsonObjectInfo = jsonObjectTmp.getJSONObject("results");
        if (jsonObjectInfo != null) {
          SdkUser sdkUser = new SdkUser(jsonObjectInfo);
          // 注册成功保存用户数据
          UserInfoFactory.getInstance().
                  saveLoginInfo(mContext,
                          sdkUser.primaryUid,
                          mUserName,
                          sdkUser.primaryUserName,
                          sdkUser.primaryToken,
                          1);
          // This record uses the account returned by the server.
          UserInfoFactory.getInstance().saveLatestUserLoginRecord(mContext,
                  sdkUser.primaryUid,
                  sdkUser.account,
                  sdkUser.primaryUserName,
                  sdkUser.primaryToken,
                  1);
          // 保存账号密码
          ZFPreferences.getInstance().saveAccountPassword(mUserName, mPassWord);
          // The password saved just before this comes from the constructor, not from the reply.
          return new KeyValuePair<Integer, Object>(
                  200, sdkUser);
        }
      } else {
        String msg = jsonObjectTmp.getString("msg");
        // The code is stored only on failure and optInt gives 0 when it is absent. A later success
        // does not reset it.
        mCode = jsonObjectTmp.optInt("code");
        return new KeyValuePair<Integer, Object>(
                -1, msg);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ERROR;
  }

  /**
   * Returns 0 until a failure reply has been parsed by this instance.
   */
  public int getCode() {
    return mCode;
  }

  @Override
  public void setupKeyValues(TreeMap<String, Object> valuePairs) {
    // The entered username and password are the only request values.
    valuePairs.put("username", mUserName);
    valuePairs.put("password", mPassWord);
  }
}
