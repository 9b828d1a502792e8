/*
 * Retrieves one page of the user's valid coupons, sending page and page_size. Elements of the
 * results array become EntityUserCouponBean objects and keep the status their constructor parsed,
 * unlike the expired list, which overwrites it. The list comes back with 200, a server failure as
 * (-1, msg), and any JSON read error as ERROR.
 */
package com.garnorio.ccpay.network.protocols.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityUserCouponBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @功能描述： 有效的抵扣券列表
 */
public class ProtocolUserCouponValidList extends ProtocolBase {

	private int mPage;
	private int mPageSize;
	
	public ProtocolUserCouponValidList(Context context, int page, int pageSize,IProtocolListener protocolListener) {
		super(context, protocolListener);
		mPage = page;
		mPageSize = pageSize;
		mActionName = "v3.userCoupon.validList";
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			if (result.getBoolean("isSuccess")) {
				List<EntityUserCouponBean> couponBeanList = new ArrayList<EntityUserCouponBean>();
				// Non-array results give an empty list with 200. A missing results key throws and
				// ends in ERROR.
				if (result.get("results") instanceof JSONArray) {
					JSONArray rechargeCardInfo = result.getJSONArray("results");
					for (int i = 0; i < rechargeCardInfo.length(); i++) {
						// A single element that is not an object aborts the loop, so no partial
						// list is ever returned.
						JSONObject object = rechargeCardInfo.getJSONObject(i);
						EntityUserCouponBean entityUserCouponBean = new EntityUserCouponBean(object);
						couponBeanList.add(entityUserCouponBean);
					}
				} 
				resultPair = new KeyValuePair<Integer, Object>(200, couponBeanList);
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
		keyValues.put("page", mPage);
		keyValues.put("page_size", mPageSize);
		
	}

}
