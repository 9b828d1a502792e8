/*
 * Parses a registration response. The SdkUser constructor reads the JSON first, then the username,
 * password, resultType and phone keys fill account, pwd, resultType and phone. resultType can be
 * compared with the three constants below.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.JsonUtils;
import com.garnorio.ccsdk.SdkUser;

import org.json.JSONObject;

public class RegisterBean extends SdkUser {

	public RegisterBean(JSONObject itemJson) throws Exception {
		super(itemJson);

		account = JsonUtils.optString(itemJson, "username");
		pwd = JsonUtils.optString(itemJson, "password");
		resultType = JsonUtils.optString(itemJson, "resultType");
		// phone is not declared in this class, so it is a field inherited from SdkUser.
		phone = JsonUtils.optString(itemJson, "phone");
	}
	
	public String account;
	public String pwd;
	public String resultType;
	
	// 设备用户已存在
	public static final String DEVICE_USER_EXIST = "device_user_exist";
	// 手机号用户已存在
	public static final String PHONE_USER_EXIST = "phone_user_exist";
	// 新用户, 创建账号
	public static final String CREATE_NEW_USER = "create_new_user";
}
