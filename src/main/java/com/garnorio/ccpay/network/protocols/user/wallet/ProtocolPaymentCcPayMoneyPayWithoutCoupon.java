/*
 * Pays a transaction from the user's balance without a coupon, sending the transaction number as
 * transaction_no. The reply's msg is returned on both paths: with 200 on success, or with the
 * server's code on failure.
 */
package com.garnorio.ccpay.network.protocols.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @功能描述： 畅游币支付
 */
public class ProtocolPaymentCcPayMoneyPayWithoutCoupon extends ProtocolBase {

	private String mTn;

	public ProtocolPaymentCcPayMoneyPayWithoutCoupon(Context context, String tn,IProtocolListener protocolListener) {
		super(context, protocolListener);
		mTn = tn;
		mActionName = "v3.sdk.ccplayMoneyPay";
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			// msg is read before isSuccess is checked, so a reply without msg yields ERROR even
			// when the payment succeeded.
			message = result.getString("msg");
			// optInt gives 0 when code is absent, so a failure without a code comes back as (0,
			// msg).
			int code = result.optInt("code");
			if (result.getBoolean("isSuccess")) {
				resultPair = new KeyValuePair<Integer, Object>(200, message);
			}else {
				resultPair = new KeyValuePair<Integer, Object>(code, message);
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

	@Override
	protected boolean needSubsidiary() {
		return true;
	}

}
