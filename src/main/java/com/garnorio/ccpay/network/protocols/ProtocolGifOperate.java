/*
 * Runs a gift action whose endpoint name comes from the caller and is also the key of the reply
 * object. It sends id and, when not empty, validateCode, and on success returns 200 with an
 * EntityGiftBean. On failure, the codes CODE_BING_PHONE and CODE_VERIFY_PHONE still return 200
 * with the int code. For the verify code it first stores results as the phone, which getPhone then
 * returns. Any other failure returns -1 with the message.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntityGiftBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 	领取礼包|领取礼码| 验证手机 协议
 *
 */
public class ProtocolGifOperate extends ProtocolBase{

	private String mGiftId;
	private String mValidateCode;
	private String mPhone;

	public ProtocolGifOperate(Context context, String giftId, String validateCode,String url,IProtocolListener l){
		super(context,l);
		this.mGiftId = giftId;
		this.mValidateCode = validateCode;
		// The url argument becomes the action name, so it must match the key of the reply object
		// that parseResult reads.
		this.mActionName = url;
	}
	
	@Override
	public Object parseResult(JSONObject result) {
		try {
			JSONObject tmpObj = result.getJSONObject(mActionName);
			int code = tmpObj.optInt("code");
			if (tmpObj.getBoolean("isSuccess")) {
				// A results value that reads as the text "null" is treated as a failure and
				// returns ERROR.
				if (tmpObj.getString("results") == null || tmpObj.getString("results").equals("null")){
					return ERROR;
				}
				return new KeyValuePair<Integer, Object>(200,new EntityGiftBean(tmpObj.getJSONObject("results")));
			}
			String message = tmpObj.getString("msg");
			// Returning 200 with an Integer rather than a bean lets callers tell these two cases
			// apart by the type of the value.
			if (CODE_BING_PHONE == code) { //需要绑定手机号码
				return new KeyValuePair<Integer, Object>(200, code);
			} else if (CODE_VERIFY_PHONE == code) { //验证手机号码
				// getPhone returns null until a reply carrying the verify code has been parsed by
				// this instance.
				mPhone = tmpObj.getString("results");
				return new KeyValuePair<Integer, Object>(200, code);
			} else {
				return new KeyValuePair<Integer, String>(-1, message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	@Override
	protected boolean needSubsidiary() {
		return true;
	}

	@Override
	public void setupKeyValues(TreeMap<String, Object> keyValues) {
		keyValues.put("id", mGiftId);
		// validateCode is added only when not empty, so a first attempt without a code sends just
		// id.
		if (!TextUtils.isEmpty(mValidateCode)) {
			keyValues.put("validateCode", mValidateCode);
		}
	}

	public String getPhone() {
		return mPhone;
	}
	//需要绑定手机号码
	public static final int CODE_BING_PHONE = 1204;
	//验证手机号码
	public static final int CODE_VERIFY_PHONE = 3506;

}
