/*
 * Loads the personal-center configuration without sending any parameters, since setupKeyValues
 * adds nothing. parseResult wraps the results object in an EntityUserCenterConfigBean with code
 * 200. It returns (-1, msg) when isSuccess is false, and ERROR when a required key is missing or
 * has the wrong type.
 */
package com.garnorio.ccpay.network.protocols.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityUserCenterConfigBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @功能描述： 获取个人中心配置信息
 */
public class ProtocolUserCenterConfig extends ProtocolBase {
	public ProtocolUserCenterConfig(Context context, IProtocolListener protocolListener) {
		super(context, protocolListener);
		mActionName = "v3.sdk.personal.center";
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			if (result.getBoolean("isSuccess")) {
				// getJSONObject throws if results is absent or not an object, so such a reply
				// becomes ERROR rather than an empty configuration.
				JSONObject userWalletInfo = result.getJSONObject("results");
				EntityUserCenterConfigBean entityUserCenterConfigBean = new EntityUserCenterConfigBean(userWalletInfo);
				resultPair = new KeyValuePair<Integer, Object>(200, entityUserCenterConfigBean);
			}else {
				message = result.getString("msg");
				resultPair = new KeyValuePair<Integer, Object>(-1, message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultPair = ERROR;
		}
		return resultPair;
	}

	@Override
	public void setupKeyValues(TreeMap<String, Object> keyValues) {
	}

}
