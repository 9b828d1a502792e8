/*
 * Requests download information for a client package whose name is fixed in setupKeyValues. It
 * returns 200 with an EntitySimpleAppInfoBean built from results, or -1 with the server message.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntitySimpleAppInfoBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取客户端应用下载信息
 *
 */
public class ProtocolGetLionMarketApp extends ProtocolBase {

	public ProtocolGetLionMarketApp(Context context,IProtocolListener l) {
		super(context,l);
		mActionName = "v3.sdk.clientPackageDownload";
	}

	@Override
	public void setupKeyValues(TreeMap<String, Object> keyValues) {
		// The package name is constant, so the request takes no input from the caller.
		keyValues.put("client_package_name", "com.garnorio.market");
	}

	@Override
	public Object parseResult(JSONObject result) {
		try {
			JSONObject tmpObj = result.getJSONObject(mActionName);
			String msg = tmpObj.getString("msg");
			if (tmpObj.getBoolean("isSuccess")) {
				// getJSONObject throws when results is missing or not an object, so such a success
				// reply ends as ERROR.
				EntitySimpleAppInfoBean entitySimpleAppInfoBean = new EntitySimpleAppInfoBean(tmpObj.getJSONObject("results"));
				return new KeyValuePair<Integer, Object>(200, entitySimpleAppInfoBean);
			}
			return new KeyValuePair<Integer, String>(-1, msg);
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}
	
}
