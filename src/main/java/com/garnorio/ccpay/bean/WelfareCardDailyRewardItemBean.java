/*
 * Describes one reward entry of a welfare card, which is either a welfare-coin reward or a coupon,
 * told apart by rewardType.
 */
package com.garnorio.ccpay.bean;

import android.text.TextUtils;

import com.garnorio.ccpay.utils.JsonUtils;

import org.json.JSONObject;

/** 
 * 礼券奖励项信息, 分为微币和优惠券两种 */
public class WelfareCardDailyRewardItemBean {
    public static final int TYPE_COUPON = 1; // 代金券
    public static final int TYPE_WELFARE_COIN = 0; // 微币
    
    public int rewardType; // 对应的是 TYPE_
    public boolean isRadio; // 属于单选的性质
    public boolean checked = false; // 是否选中
    
    public int amountConditions; // 满多少可用
    public String days; // 适用天数
    public String value; // 优惠卷金额
    public String timeLimit; // 礼券有效期
    public String couponSendLimit; // 优惠券赠送限制
    public String type; // 礼券type类型：week:周卡 ,month:月卡, quarter:季卡, year:年卡
    
    public WelfareCardDailyRewardItemBean() {
       
    }
    
    /**
     * rewardType defaults to 0, so an item whose type was never set counts as a welfare coin.
     */
    public boolean isWelfareCoin() {
    	return this.rewardType == TYPE_WELFARE_COIN;
    }
    
    public boolean isCoupon() {
    	return TYPE_COUPON == this.rewardType;
    }
    
    public boolean isRadio() {
    	return this.isRadio;
    }
    
    /**
     * True whenever couponSendLimit, filled from the tipText key, is non-null and non-empty.
     */
    public boolean isLimitCoupon() {
    	return !TextUtils.isEmpty(couponSendLimit);
    }
    
    /**
     * Reads six keys, storing price in value and tipText in couponSendLimit; rewardType, isRadio
     * and checked keep their defaults until the caller sets them.
     */
    public WelfareCardDailyRewardItemBean(JSONObject item) {
    	amountConditions = JsonUtils.optInt(item, "amountConditions");
    	days = JsonUtils.optString(item, "days");
    	value = JsonUtils.optString(item, "price");
    	timeLimit = JsonUtils.optString(item, "timeLimit");
    	couponSendLimit = JsonUtils.optString(item, "tipText");
    	type = JsonUtils.optString(item, "type");
    }
}
