/*
 * Pays a transaction with a prepaid card, sending the transaction number, issuer code, card value,
 * serial and password as request parameters. The caller supplies the action name, for which two
 * constants are provided, and the reply is looked up under that same name. Success and failure
 * both return the server's msg, paired with 200 or -1.
 */
package com.garnorio.ccpay.network.protocols.user.wallet;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * @classs  ProtocolUserPaymentRechargeCardPay.java
 * @UseDescription 充值卡支付
 */
public class ProtocolUserPaymentRechargeCardPay extends ProtocolBase {
	
	
	private String mTn;
	private String mIssuerCode;
	private String mCardMoney;
	private String mCardSn;
	private String mCardPwd;
	
	/**
	 * Either constant may be passed as actionName. The reply must be keyed by the same string,
	 * because parseResult looks it up there.
	 */
	public static final String RECHARGE_CARD_PAY = "v3.payment.rechargecardPay";
	public static final String GAME_CARD_PAY = "v3.payment.gamecardPay";

	public ProtocolUserPaymentRechargeCardPay(Context context,String tn,String issuerCode,
			String cardMoney,String cardSn,String pwd,String actionName,IProtocolListener protocolListener) {
		
		super(context, protocolListener);
		mTn = tn;
		mIssuerCode = issuerCode;
		mCardMoney = cardMoney;
		mCardSn = cardSn;
		mCardPwd = pwd;
		mActionName = actionName;
	}

	@Override
	public Object parseResult(JSONObject jsonObject) {
		KeyValuePair<Integer, Object> resultPair = null;
		String message = "";
		try {
			JSONObject result = jsonObject.getJSONObject(mActionName);
			// msg is read before isSuccess, so a reply without msg becomes ERROR even when the
			// payment went through.
			message = result.getString("msg");
			if (result.getBoolean("isSuccess")) {
				
				resultPair = new KeyValuePair<Integer, Object>(200, message);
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
		keyValues.put("transaction_no", mTn);
		keyValues.put("issuer_code", mIssuerCode);
		keyValues.put("card_money", mCardMoney);
		keyValues.put("card_sn", mCardSn);
		keyValues.put("card_pwd", mCardPwd);
	}

	@Override
	protected boolean needSubsidiary() {
		return true;
	}

}
