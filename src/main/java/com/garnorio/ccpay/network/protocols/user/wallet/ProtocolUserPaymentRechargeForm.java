/*
 * Loads the user's recharge configuration, sending no parameters of its own. The results object of
 * a successful reply becomes an EntityUserRechargeCCInfoBean returned with 200. isSuccess false
 * gives (-1, msg), and a missing or mistyped key gives ERROR.
 */
package com.garnorio.ccpay.network.protocols.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityUserRechargeCCInfoBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @classs ProtocolUserPaymentRechargeForm.java
 * @UseDescription 获取用户充值配置信息
 */
public class ProtocolUserPaymentRechargeForm extends ProtocolBase {

	public ProtocolUserPaymentRechargeForm(Context context,IProtocolListener protocolListener) {
		super(context, protocolListener);
		mActionName = "v3.sdk.rechargeForm";
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			if (result.getBoolean("isSuccess")) {
				// An absent or non-object results throws and becomes ERROR instead of an empty
				// configuration.
				JSONObject rechargeCCInfo = result.getJSONObject("results");
				EntityUserRechargeCCInfoBean entityUserRechargeCCInfoBean = new EntityUserRechargeCCInfoBean(rechargeCCInfo);
				resultPair = new KeyValuePair<Integer, Object>(200, entityUserRechargeCCInfoBean);
			}else {
				// msg is read only on this branch, so a successful reply needs no msg, unlike the
				// recharge order and card pay requests.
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
	}

	@Override
	protected boolean needSubsidiary() {
		return true;
	}

}
