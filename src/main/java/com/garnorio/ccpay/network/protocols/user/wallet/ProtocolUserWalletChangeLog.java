/*
 * Fetches one page of wallet records from an endpoint chosen by the caller, filtered by order type
 * and time type. The path passed to the constructor is both the request's action name and the key
 * under which parseResult finds the reply; TYPE_ORDER_LIST is one such path. Each results element
 * becomes an EntityUserWalletChangeLogBean in a list returned with 200. A server failure gives
 * (-1, msg), and unreadable JSON gives ERROR.
 */
package com.garnorio.ccpay.network.protocols.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @功能描述：钱包变动记录
 */
public class ProtocolUserWalletChangeLog extends ProtocolBase {

	private int mPage;
	private int mPageSize;
	private String mOrderType;
	private String mTimeType;
	
	public static final String TYPE_ORDER_LIST = "v3.sdk.orderList";
	
	public ProtocolUserWalletChangeLog(Context context,String path,String orderType,String timeType,int page, int pageSize,IProtocolListener protocolListener) {
		super(context, protocolListener);
		mPage = page;
		mPageSize = pageSize;
		mActionName = path;
		mOrderType = orderType;
		mTimeType = timeType;
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			if (result.getBoolean("isSuccess")) {
				List<EntityUserWalletChangeLogBean> changeLogBeanList = new ArrayList<EntityUserWalletChangeLogBean>();
				// Non-array results yield an empty list with 200. A missing results key throws and
				// yields ERROR.
				if (result.get("results") instanceof JSONArray) {
					JSONArray rechargeCardInfo = result.getJSONArray("results");
					for (int i = 0; i < rechargeCardInfo.length(); i++) {
						JSONObject object = rechargeCardInfo.getJSONObject(i);
						EntityUserWalletChangeLogBean entityUserWalletChangeLogBean = new EntityUserWalletChangeLogBean(object);
						changeLogBeanList.add(entityUserWalletChangeLogBean);
					}
				} 
				resultPair = new KeyValuePair<Integer, Object>(200, changeLogBeanList);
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
		// page and page_size go in as Integer values, while the two filters go in as the strings
		// the caller passed.
		keyValues.put("page", mPage);
		keyValues.put("page_size", mPageSize);
		keyValues.put("order_type", mOrderType);
		keyValues.put("time_type", mTimeType);
	}

}
