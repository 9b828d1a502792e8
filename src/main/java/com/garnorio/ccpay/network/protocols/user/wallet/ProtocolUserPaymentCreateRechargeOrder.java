/*
 * Creates a recharge order, sending the amount and user name as amount and userName. The results
 * object of a successful reply is wrapped in an EntityOrderInfoBean with code 200. A failed reply
 * gives (-1, msg), and any read error gives ERROR.
 */
package com.garnorio.ccpay.network.protocols.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @classs  ProtocolUserPaymentCreateRechargeOrder.java
 * @UseDescription 创建订单
 */
public class ProtocolUserPaymentCreateRechargeOrder extends ProtocolBase {
	
	private String mAmount;
	private String mUserName;
	
	public ProtocolUserPaymentCreateRechargeOrder(Context context, String amount,String userName,IProtocolListener protocolListener) {
		super(context, protocolListener);
		mAmount = amount;
		mUserName =userName;
		mActionName = "v3.sdk.createRechargeOrder";
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			// msg is required even on success: it is read before isSuccess, so a successful reply
			// without it becomes ERROR.
			message = result.getString("msg");
			if (result.getBoolean("isSuccess")) {
				JSONObject orderInfo = result.getJSONObject("results");
				// isCoupon is not set here, unlike in the coupon order request, so the bean keeps
				// whatever value its constructor leaves.
				EntityOrderInfoBean entityOrderInfoBean = new EntityOrderInfoBean(orderInfo);
				resultPair = new KeyValuePair<Integer, Object>(200, entityOrderInfoBean);
			}else {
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
		keyValues.put("amount", mAmount);
		keyValues.put("userName", mUserName);
	}

	@Override
	protected boolean needSubsidiary() {
		return true;
	}

}
