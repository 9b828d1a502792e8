/*
 * Fetches the coupons a user may apply to one transaction, sending its number as transaction_no.
 * parseResult finds the reply under the action name and turns each element of the results array
 * into an EntityAvailableBean. It returns (200, list) on success, (-1, msg) on a server failure,
 * or ERROR.
 */
package com.garnorio.ccpay.network.protocols.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityAvailableBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @功能描述： 获取用户可支付的抵扣卷列表
 */
public class ProtocolAvailableCouponList extends ProtocolBase {
	
	private String mTransactionNo;

	public ProtocolAvailableCouponList(Context context,String transactionNo,IProtocolListener protocolListener) {
		super(context, protocolListener);
		mTransactionNo = transactionNo;
		mActionName = "v3.sdk.availableCouponList";
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			if (result.getBoolean("isSuccess")) {
				List<EntityAvailableBean> availableBeanList = new ArrayList<EntityAvailableBean>();
				// A results value that is present but not an array leaves the list empty and still
				// returns 200. A missing results key throws and ends in ERROR.
				if (result.get("results") instanceof JSONArray) {
					JSONArray rechargeCardInfo = result.getJSONArray("results");
					for (int i = 0; i < rechargeCardInfo.length(); i++) {
						// A single element that is not an object throws here, and the whole list
						// is dropped in favour of ERROR.
						JSONObject object = rechargeCardInfo.getJSONObject(i);
						EntityAvailableBean entityAvailableBean = new EntityAvailableBean(object);
						availableBeanList.add(entityAvailableBean);
					}
				} 
				resultPair = new KeyValuePair<Integer, Object>(200, availableBeanList);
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
		keyValues.put("transaction_no", mTransactionNo);
	}

}
