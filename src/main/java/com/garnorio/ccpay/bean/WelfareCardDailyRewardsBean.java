/*
 * Parses one welfare card and its reward items from JSON. Each item in the welfareCouponDtos array
 * is marked as a coupon, takes the card's single-choice flag, and is checked only when its index
 * equals selectPosition. getWelfareCardType turns the type code into a display name.
 */
package com.garnorio.ccpay.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼券列表信息, 单选的情况下取 selectPosition 字段作为选中项
 */
public class WelfareCardDailyRewardsBean {
    public int id; // 礼券的id
    public String type; // 礼券type类型：week:周卡 ,month:月卡, quarter:季卡, year:年卡
    public boolean isFreeAd; // 是否免广告
    public long expirationTime; // 过期时间
    public boolean isRadio; // 是否属于单选
    public List<WelfareCardDailyRewardItemBean> rewardItems = new ArrayList<>(); // 礼券奖励项列表
    public int receiveWelfareCoin; // 领取后赠送微币
    public int selectPosition; // 是单选的情况下才会有, 选中的position
    public String mRewardDesc;//描述

    public WelfareCardDailyRewardsBean(JSONObject item) {
        id = item.optInt("id");
        // Both flags are true only for the exact string y; a missing key falls back to "" and
        // gives false.
        isFreeAd = item.optString("isFreeAd", "").equals("y");
        type = item.optString("type");
        expirationTime = item.optLong("endTime");
        isRadio = item.optString("receiveWay", "").equals("y");
        receiveWelfareCoin = item.optInt("receiveWelfareCoin");
        // Defaults to 0, so without this key the first item comes out checked. With selectPosition
        // 2, the item at index 2 is checked, whether or not isRadio is set.
        selectPosition = item.optInt("selectPosition", 0);

        try {
            // getJSONArray throws when the key is missing or is not an array. The catch keeps any
            // items already added, and parsing goes on to mRewardDesc.
            JSONArray rewardItems = item.getJSONArray("welfareCouponDtos");
            for (int i = 0; i < rewardItems.length(); i++) {
                WelfareCardDailyRewardItemBean rewardBean = new WelfareCardDailyRewardItemBean(rewardItems.getJSONObject(i));
                rewardBean.rewardType = WelfareCardDailyRewardItemBean.TYPE_COUPON;
                rewardBean.isRadio = this.isRadio;
                rewardBean.checked = selectPosition == i;
                this.rewardItems.add(rewardBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRewardDesc = item.optString("receiveText");
    }

    /** 
     * 获取礼券卡类型名称 */
    public String getWelfareCardType() {
        String name;
        if ("week".contentEquals(type)) {
            name = "周卡";
        } else if ("month".contentEquals(type)) {
            name = "月卡";
        } else if ("quarter".contentEquals(type)) {
            name = "季卡";
        } else if ("year".contentEquals(type)) {
            name = "年卡";
        } else {
            // Any code other than the four known ones is returned unchanged; for example, day
            // stays day.
            name = this.type;
        }
        return name;
    }
}
