/*
 * Sends a new password for the current user and, on success, clears a stored login token.
 * setupKeyValues reads mNewPwd, so the chainable setNewPassword must be called before the
 * parameters are assembled. Otherwise encode receives null.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.cache.ZFPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

/** 重置密码 */
public class ProtocolResetPassword extends ProtocolBase {

	/** 新密码 */
	private String mNewPwd;

	public ProtocolResetPassword(Context context, IProtocolListener listener) {
		super(context, listener);
		mActionName = "user.updatePasswordByUser";
	}

	public ProtocolResetPassword setNewPassword(String newPwd) {
		mNewPwd = newPwd;
		return this;
	}

	@Override
	public Object parseResult(JSONObject jsonObj) {
		KeyValuePair<Integer, Object> result = null;
		try {
			JSONObject actionObj = jsonObj.getJSONObject(mActionName);

			// 成功与否
			String msg = actionObj.getString("msg");
			// getString and getBoolean throw when msg or isSuccess is missing, so a reply lacking
			// either falls into the catch and returns ERROR rather than a -1 pair.
			boolean isSuccess = actionObj.getBoolean("isSuccess");

			if (isSuccess) {
				// The saved token is overwritten with an empty string only on success, so a failed
				// reset leaves it in place.
				ZFPreferences.getInstance().saveLoginByShanyanToken("");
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
		// If encode throws, the exception is only printed and the map is left without
		// new_password.
		try {
			params.put("new_password", encode(mNewPwd));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
