/*
 * Requests an SMS verification code for one of several flows, chosen by the action string passed
 * to the constructor. That string names the remote call and also decides which key carries the
 * phone number. parseResult looks up the reply under the same name, so the reply must hold an
 * object under that exact string or parsing ends in ERROR. On success the server message itself is
 * the result value.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 
 * 
 * 获取短信验证码
 * 
 * 
 *
 */
public class ProtocolSendSms extends ProtocolBase {
	/** 注册获取短信 */
	public static final String ACTION_REGISTER_PHONE = "v3.user.sendRegisterSms";
	/** 重置密码获取短信 */
	public static final String ACTION_RESET_PWD = "v3.user.sendResetPasswordSms";
	/** 重置绑定手机获取短信 1*/
	public static final String ACTION_RESET_PHONE_1 = "v3.user.sendSmsToCurrentPhone";
	/** 重置绑定手机获取短信 2*/
	public static final String ACTION_RESET_PHONE_2 = "v3.user.sendUpdatePhoneSms";

	/** 手机号码登陆时 首次登陆获取短信*/
	public static final String ACTION_LOGIN_BY_PHONE_SECURITY_CODE = "v3.user.sdk.loginByPhoneNumSendSms";
	
	/** 手机号 */
	private String mPhone;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            Context
	 * @param action
	 *            本次请求的功能Action,
	 *            使用{@link ProtocolSendSms#ACTION_REGISTER_PHONE}/{@link ProtocolSendSms#ACTION_RESET_PWD}/{@link ProtocolSendSms#ACTION_RESET_PHONE_1}/{@link ProtocolSendSms#ACTION_RESET_PHONE_2}
	 * @param phone
	 *            手机号码
	 * @param listener
	 *            IProtocolListener
	 */
	public ProtocolSendSms(Context context, String action, String phone, IProtocolListener listener) {
		super(context, listener);

		mPhone = phone;
		// The action is stored without validation. setupKeyValues compares it only against
		// ACTION_RESET_PHONE_2.
		mActionName = action;
	}

	@Override
	public Object parseResult(JSONObject jsonObj) {
		KeyValuePair<Integer, Object> result = null;
		try {
			JSONObject actionObj = jsonObj.getJSONObject(mActionName);

			// 成功与否
			String msg = actionObj.getString("msg");
			// Both branches return msg. Only the key, 200 or -1, tells success from failure.
			boolean isSuccess = actionObj.getBoolean("isSuccess");

			if (isSuccess) {
				// 成功
				result = new KeyValuePair<Integer, Object>(200, msg);
			} else {
				// 失败
				result = new KeyValuePair<Integer, Object>(-1, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = ERROR;
		}
		return result;
	}

	@Override
	public void setupKeyValues(TreeMap<String, Object> params) {
		// Only ACTION_RESET_PHONE_2 sends the number as new_phone. Every other action, including
		// ACTION_RESET_PHONE_1 and ACTION_LOGIN_BY_PHONE_SECURITY_CODE, sends it as phone. Calling
		// equals on the constant means a null action takes the else branch instead of throwing.
		if (ACTION_RESET_PHONE_2.equals(mActionName)) {
			// 重置绑定手机获取短信 2
			params.put("new_phone", mPhone);
		} else {
			// 常规
			params.put("phone", mPhone);
		}
	}
}
