/*
 * Holds the settings for a recharge pop-up window, parsed from JSON, and can be serialized.
 */
package com.garnorio.ccpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 充值的配置
 */
public class EntityLittleRecharge implements Serializable {
    public String appId;
    public String popKeyword;
    /** 弹窗标题 */
    public String popTitle;
    /** 弹窗内容 */
    public String popContent;
    /**
     * 联系方式
     */
    public String popContactWay;
    /** 窗口出现开始时间 */
    public String timeBegin;
    /** 窗口出现结束时间 */
    public String timeEnd;
    /** 窗口出现次数 */
    public int popCount;
    /** 不再提醒 */
    public boolean noticeIgnoreOpen;
    /** 复制粘贴的内容 */
    public String copyContent;

    /**
     * Leaves all fields at their defaults: strings null, popCount 0 and noticeIgnoreOpen false.
     */
    public EntityLittleRecharge() {
    }

    public EntityLittleRecharge(JSONObject item) {
        // The show window is kept as the raw timeBegin and timeEnd strings; nothing here parses or
        // checks them.
        this.timeBegin = item.optString("timeBegin");
        this.timeEnd = item.optString("timeEnd");
        this.copyContent = item.optString("copyContent");
        this.popContactWay = item.optString("popContactWay");
        this.popKeyword = item.optString("popKeyword");
        this.popCount = item.optInt("popCount");
        // Only a popType of exactly 1 turns on the don't-remind option; a missing key gives 0, and
        // so false.
        this.noticeIgnoreOpen = item.optInt("popType") == 1;
        this.popContent = item.optString("popContent");
        this.popTitle = item.optString("popTitle");
        this.appId = item.optString("appId");
    }
}
