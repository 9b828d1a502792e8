/*
 * Picks a payment channel and creates an order, extending the recharge-channel protocol with
 * discount, coupon and welfare-coin options. The parent handles the order info and the channel,
 * and this class adds its own action name and extra parameters after the parent's in
 * setupKeyValues. setUseWelfareCoinInfo has to be called before the parameters are built, or no
 * welfare-coin deduction is sent. parseResult returns 200 with the raw results object, the code
 * alone for 6060, or the server code with its message.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 选择支付渠道并且生成订单
 */
public class ProtocolPaymentChoosePayChannel extends ProtocolPaymentChooseRechargeChannel {

    /**
     * 优惠券code码
     */
    private String mCouponCode;
    /**
     * 保存用户是否打开了享受折扣
     */
    private boolean mHasDiscount;
    /**
     * 是否使用福利币
     */
    private boolean mHasWelfareCoin;
    /**
     * 保存实际要使用的福利币
     */
    private String mWelfareCoin;

    public ProtocolPaymentChoosePayChannel(Context context,
                                           String orderInfo,
                                           String channel,
                                           String couponCode,
                                           boolean hasDiscount,
                                           IProtocolListener listener) {
        super(context, orderInfo,channel,listener);
        mCouponCode = couponCode;
        // This is set after the super call, so it replaces any action name the parent constructor
        // set, and replies are read under this key.
        mActionName = "v3.sdk.choosePayChannel";
        mHasDiscount = hasDiscount;
    }

    /**
     * 设置是否使用福利币以及要使用的福利币
     */
    public void setUseWelfareCoinInfo(boolean hasWelfareCoin, String welfareCoin){
        mHasWelfareCoin = hasWelfareCoin;
        mWelfareCoin = welfareCoin;
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair pair;
        try {
            JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
            // getInt throws when "code" is missing, so such a reply gives ERROR even on success.
            int code = jsonObjectTmp.getInt("code");

            boolean result = jsonObjectTmp.getBoolean("isSuccess");
            if (result) {
                // "results" is fetched before the 6060 check, so a success reply that lacks it
                // becomes ERROR in that case too.
                JSONObject jsonObjectResults = jsonObjectTmp.getJSONObject("results");
                // A success reply with code 6060 returns that code with an empty string instead of
                // the results, so callers tell it apart by the key.
                if (6060 == code) {
                    pair = new KeyValuePair<Integer, Object>(
                            code, "");
                } else {
                    pair = new KeyValuePair<Integer, Object>(
                            200, jsonObjectResults);
                }
            } else {
                String msg = jsonObjectTmp.getString("msg");
                pair = new KeyValuePair<Integer, Object>(
                        code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pair = ERROR;
        }
        return pair;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> valuePairs) {
        // The parent's parameters go in first, and the keys below are added on top of them in the
        // same sorted map.
        super.setupKeyValues(valuePairs);
        if (mHasDiscount) {
            valuePairs.put("discountType", "userVipDiscount");
        }
        // Coupon and welfare coins exclude each other. A non-empty coupon code other than the
        // literal text "null" is sent and the welfare coins are skipped. Only without a usable
        // coupon does mHasWelfareCoin add the deduction, e.g. couponCode "null" with welfare coins
        // on sends welfareCoinDeduction.
        if (!TextUtils.isEmpty(mCouponCode) && !mCouponCode.equals("null")) {
            valuePairs.put("couponCode", mCouponCode);
        }else if(mHasWelfareCoin){
            // 有couponCode就不用再关注福利币
            valuePairs.put("welfareCoinDeduction", mWelfareCoin);
        }
    }
}
