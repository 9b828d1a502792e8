/*
 * Holds user-center counters and flags parsed leniently from a JSON object: every field is read
 * with opt getters, so missing keys fall back to defaults instead of throwing.
 * hasPendingWelfareCardRewards reads the sign string stored by the constructor.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * Ucenter用户配置表
 */
public class EntityUserCenterConfigBean {
    // 优惠券数量
    public int couponTodayCount;
    // 换游戏跳转链接
    public String changeGameUrl;
    /*礼包数量*/
    public int giftBagCount;
    /*当天礼包数量*/
    public int todayGiftbagCount;
    /*是否有返利活动*/
    public boolean hasRebate;
    // 游戏是否支持福利卡
    public boolean gameSupportWelfareCard;
    // 福利币的数量
    public double welfareCoin;
    /**
     * Sign string read from the getWelfareSign key; exactly "n" counts as pending in
     * hasPendingWelfareCardRewards.
     */
    public String getWelfareSign;

    public EntityUserCenterConfigBean(JSONObject item) {
        // The coupon count comes from the key count, not couponTodayCount.
        couponTodayCount = item.optInt("count");
        if (item.has("url")) {
            changeGameUrl = item.optString("url");
        } else {
            changeGameUrl = "";
        }
        if (item.has("giftBagCount")) {
            giftBagCount = item.optInt("giftBagCount");
        } else {
            giftBagCount = 0;
        }
        if (item.has("todayGiftbagCount")) {
            todayGiftbagCount = item.optInt("todayGiftbagCount");
        } else {
            todayGiftbagCount = 0;
        }
        if (item.has("rebateActivitySign")) {
            // True only when the value is exactly y; any other string, including an empty one,
            // gives false.
            hasRebate = item.optString("rebateActivitySign", "n").contentEquals("y");
        } else {
            hasRebate = false;
        }

        gameSupportWelfareCard = item.optBoolean("gameSupportWelfareCard");
        welfareCoin = item.optDouble("welfareCoin", 0d);
        getWelfareSign = StrUtils.changeNullStr(item.optString("getWelfareSign"));
    }

    /**
     * 是否有未完成的福利卡领取
     */
    public boolean hasPendingWelfareCardRewards() {
        return getWelfareSign.contentEquals("n");
    }
}
