/*
 * Retrieves one page of the user's expired coupons, sending page and page_size. Each element of
 * the results array becomes an EntityUserCouponBean, and its status is overwritten to 2 before it
 * joins the list. So the list returned with 200 is uniform whatever status the server reported. A
 * server failure gives (-1, msg), and unreadable JSON gives ERROR.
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
 * @功能描述： 用戶过期的抵扣卷列表
 */
public class ProtocolUserCouponExpiredList extends ProtocolBase {

	private int mPage;
	private int mPageSize;
	
	public ProtocolUserCouponExpiredList(Context context, int page, int pageSize,IProtocolListener protocolListener) {
		super(context, protocolListener);
		mPage = page;
		mPageSize = pageSize;
		mActionName = "v3.userCoupon.expiredList";
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			if (result.getBoolean("isSuccess")) {
				List<EntityUserCouponBean> userCouponBeanList = new ArrayList<EntityUserCouponBean>();
				// A results value that is present but not an array leaves the list empty, and 200
				// is still returned. An absent key throws and becomes ERROR.
				if (result.get("results") instanceof JSONArray) {
					JSONArray rechargeCardInfo = result.getJSONArray("results");
					for (int i = 0; i < rechargeCardInfo.length(); i++) {
						JSONObject object = rechargeCardInfo.getJSONObject(i);
						EntityUserCouponBean entityUserCouponBean = new EntityUserCouponBean(object);
						// 过期列表中的抵扣卷统一标记为过期状态
						entityUserCouponBean.status = 2;
						// The overwrite happens for every element, so 2 is the only status this
						// list can contain.
						userCouponBeanList.add(entityUserCouponBean);
					}
				} 
				resultPair = new KeyValuePair<Integer, Object>(200, userCouponBeanList);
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
		// These values are put as Integer objects, unlike the String parameters of the order and
		// payment requests.
		keyValues.put("page", mPage);
		keyValues.put("page_size", mPageSize);
	}

}
