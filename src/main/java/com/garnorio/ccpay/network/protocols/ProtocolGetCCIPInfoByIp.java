/*
 * Looks up information for an IP address, sent under the key ip. It returns 200 with an
 * EntityCCIPInfoBean built from results, or -1 with the server message.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCCIPInfoBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 	获取ip信息
 *
 */
public class ProtocolGetCCIPInfoByIp extends ProtocolBase{
	
	private String mIp;
	
	public ProtocolGetCCIPInfoByIp(Context context, String ip,IProtocolListener l){
		super(context,l);
		mIp = ip;
		mActionName = "v4.report.ccIp.loadInfo";
	}

	@Override
	public void setupKeyValues(TreeMap<String, Object> keyValues) {
		keyValues.put("ip", mIp);

	}

	@Override
	public Object parseResult(JSONObject result) {
		try {
			JSONObject tmpObj = result.getJSONObject(mActionName);
			// optBoolean treats a missing or non-boolean isSuccess as false, so such a reply goes
			// down the msg path instead of throwing.
			if (tmpObj.optBoolean("isSuccess")) {
				// optJSONObject gives null when results is missing, and that null is passed to the
				// bean constructor unchanged.
				EntityCCIPInfoBean entityCCIPInfoBean = new EntityCCIPInfoBean(tmpObj.optJSONObject("results"));
				return new KeyValuePair<Integer, Object>(200, entityCCIPInfoBean);
			}
			String message = tmpObj.getString("msg");
			return new KeyValuePair<Integer, String>(-1, message);
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}
}
