/*
 * Creates an order to buy coupon goods, sending goods_id and quantity. On success the results
 * object becomes an EntityOrderInfoBean flagged as a coupon order and is returned with 200. On
 * failure the server's own code and msg are returned, and unreadable JSON yields ERROR.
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
 * @功能描述： 创建抵扣卷购买订单
 */
public class ProtocolPaymentCreateCouponOrder extends ProtocolBase {
	
	private String mGoodsId;
	private String mNum;
	
	public ProtocolPaymentCreateCouponOrder(Context context,String goodsId,String num,IProtocolListener protocolListener) {
		super(context, protocolListener);
		mGoodsId = goodsId;
		mNum = num;
		mActionName = "v3.payment.createCouponOrder";
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			// msg and code are both read before isSuccess. A missing msg throws and turns even a
			// successful reply into ERROR, while a missing code becomes 0.
			message = result.getString("msg");
			int code = result.optInt("code");
			if (result.getBoolean("isSuccess")) {
				JSONObject orderInfo = result.getJSONObject("results");
				EntityOrderInfoBean entityOrderInfoBean = new EntityOrderInfoBean(orderInfo);
				// This flag is set after construction, so this bean can be told apart from the
				// recharge order's bean, which never sets it.
				entityOrderInfoBean.isCoupon = true;
				resultPair = new KeyValuePair<Integer, Object>(200, entityOrderInfoBean);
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
		keyValues.put("goods_id", mGoodsId);
		keyValues.put("quantity", mNum);
	}

	@Override
	protected boolean needSubsidiary() {
		return true;
	}

}
