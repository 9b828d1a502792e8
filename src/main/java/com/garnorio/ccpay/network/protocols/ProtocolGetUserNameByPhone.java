/*
 * Asks the server for the account name linked to a phone number, sending phone and validateCode.
 * It returns 200 with results read as a string, or -1 with the server message.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 通过手机号获取用户名
 *
 */
public class ProtocolGetUserNameByPhone extends ProtocolBase {

	private String mPhone;
	private String mValidateCode;

	public ProtocolGetUserNameByPhone(Context context, String phone, String validateCode,IProtocolListener l) {
		super(context,l);
		mPhone = phone;
		mValidateCode = validateCode;
		mActionName = "v4.sdkUser.getUserNameByPhone";
	}

	@Override
	public void setupKeyValues(TreeMap<String, Object> keyValues) {
		keyValues.put("phone", mPhone);
		keyValues.put("validateCode", mValidateCode);
	}

	@Override
	public Object parseResult(JSONObject result) {
		try {
			JSONObject tmpObj = result.getJSONObject(mActionName);
			// msg is required even on success; without it getString throws and the result is
			// ERROR.
			String msg = tmpObj.getString("msg");
			if (tmpObj.getBoolean("isSuccess")) {
				// optString gives an empty string when results is missing, so a success can carry
				// an empty account name.
				String account = tmpObj.optString("results");
				return new KeyValuePair<Integer, Object>(200, account);
			}
			return new KeyValuePair<Integer, String>(-1, msg);
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}
}
