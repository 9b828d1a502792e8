/*
 * Asks whether the order with the given transaction number has been paid, sending the number as
 * transaction_no. A successful reply's results object is parsed into an EntityCardPayResultBean
 * and returned with 200. A reply with isSuccess false yields (-1, msg), and a missing or mistyped
 * key yields ERROR.
 */
package com.garnorio.ccpay.network.protocols.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCardPayResultBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @classs ProtocolUserPaymentCheckOrderPaid.java
 * @UseDescription 检查订单是否支付成功
 */
public class ProtocolUserPaymentCheckOrderPaid extends ProtocolBase {
	
	private String mTn;
	
	public ProtocolUserPaymentCheckOrderPaid(Context context,String tn,IProtocolListener protocolListener) {
		super(context, protocolListener);
		mTn = tn;
		mActionName = "v3.payment.checkOrderPaid";
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			// Code 200 is set from isSuccess alone. The contents of results are not inspected here
			// and go straight to the bean's constructor.
			if (result.getBoolean("isSuccess")) {
				JSONObject dataResult = result.getJSONObject("results");
				EntityCardPayResultBean entityCardPayResultBean = new EntityCardPayResultBean(dataResult);
				resultPair = new KeyValuePair<Integer, Object>(200, entityCardPayResultBean);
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
		keyValues.put("transaction_no", mTn);
	}

}
