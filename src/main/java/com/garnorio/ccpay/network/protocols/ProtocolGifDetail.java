/*
 * Fetches one gift's detail by its id and returns 200 with an EntityGiftBean built from results,
 * or -1 with the server message.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityGiftBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 	礼包详情 协议
 *
 */
public class ProtocolGifDetail extends ProtocolBase{

	private String giftId;
	
	public ProtocolGifDetail(Context context, String giftId,IProtocolListener l){
		super(context,l);
		this.giftId = giftId;
		mActionName = "v3.giftbag.detail";
	}


	@Override
	public Object parseResult(JSONObject result) {
		try {
			JSONObject tmpObj = result.getJSONObject(mActionName);
			// A success reply without a results object makes getJSONObject throw, and the method
			// returns ERROR.
			if (tmpObj.getBoolean("isSuccess")) {
				return new KeyValuePair<Integer, Object>(200,new EntityGiftBean(tmpObj.getJSONObject("results")));
			}
			String message = tmpObj.getString("msg");
			return new KeyValuePair<Integer, String>(-1, message);
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	@Override
	public void setupKeyValues(TreeMap<String, Object> keyValues) {
		// The gift id is sent as a string under id, whereas the rebate detail sends an int.
		keyValues.put("id", giftId);
	}
	
	
}
