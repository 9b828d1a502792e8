/*
 * Asks the server whether a coupon goods item can still be bought in the requested quantity.
 * setupKeyValues sends the goods id and count, and parseResult reads the reply nested under the
 * same action name. It returns (200, Boolean) on success, (-1, msg) when isSuccess is false, and
 * ERROR when the JSON cannot be read.
 */
package com.garnorio.ccpay.network.protocols.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @功能描述： 购买之前校验库存
 */
public class ProtocolAppCouponCheckStock extends ProtocolBase {
	
	private String mGoodsId;
	private String mNum;
	public ProtocolAppCouponCheckStock(Context context,String goodsId,String num,IProtocolListener protocolListener) {
		super(context, protocolListener);
		mGoodsId = goodsId;
		mNum = num;
		mActionName = "v3.appCoupon.checkStock";
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			if (result.getBoolean("isSuccess")) {
				// optBoolean gives false when results is absent or not a boolean, so a missing
				// flag reads as "cannot buy" rather than as an error.
				boolean canBuy = result.optBoolean("results");
				resultPair = new KeyValuePair<Integer, Object>(200, canBuy);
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
		keyValues.put("goods_id", mGoodsId);
		keyValues.put("buy_count", mNum);
	}

}
