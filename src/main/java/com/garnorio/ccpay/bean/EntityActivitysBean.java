/*
 * Parses a promotional activity with its times, cover and status flag, and derives a countdown in
 * seconds whose meaning depends on that flag.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.JsonUtils;

import org.json.JSONObject;

public class EntityActivitysBean {

    /**
     * 活动id
     */
    public String activityId;

    /**
     * 活动名称
     */
    public String activityName;

    /**
     * 活动图片
     */
    public String activityCover;

    /**
     * 活动开始时间
     */
    public long startTime;

    /**
     * 活动结束时间
     */
    public long endTime;

    /**
     * 活动描述
     */
    public String activitySummary;

    /**
     * 活动类型
     */
    public String actionType;

    /**
     * 活动对象
     */
    public String actionTarget;

    /**
     * 活动状态
     */
    public String statusFlag;

    /**
     * 图片地址
     */
    public String cover;

    /**
     * 倒计时时间   单位  秒
     */
    public long countDown;

    /**
     * 活动正在进行中
     */
    public static final String STATE_RUN = "ing";

    /**
     * 活动预热中
     */
    public static final String STATE_START = "commingsoon";

    /**
     * 活动已经结束
     */
    public static final String STATE_END = "expired";

    public EntityActivitysBean(JSONObject item) {
        activityId = JsonUtils.optString(item, "activity_id");
        activityName = JsonUtils.optString(item, "title");
        activityCover = JsonUtils.optString(item, "cover");
        // Times are read as epoch milliseconds, with 0 when the key is missing. The countdown
        // below divides their differences by 1000.
        startTime = item.optLong("start_datetime", 0);
        endTime = item.optLong("end_datetime", 0);
        activitySummary = JsonUtils.optString(item, "summary");
        actionType = JsonUtils.optString(item, "activity_type");
        actionTarget = JsonUtils.optString(item, "target_object");
        statusFlag = JsonUtils.optString(item, "status_flag");
        cover = JsonUtils.optString(item, "cover");
        // For a warm-up activity the countdown runs to the start: a start 90,500 ms from now gives
        // 90 s after integer division, and the value goes negative once the start has passed. For
        // any other status it is the full duration, so start 0 and end 3,600,000 give 3600.
        if (statusFlag.equals(STATE_START)) {
            // 还没开始  计算开始时间距离当前时间的时间差-单位秒
            countDown = (startTime - System.currentTimeMillis()) / 1000;
        } else {
            // 记录活动开始到结束的时间差-单位秒
            countDown = (endTime - startTime) / 1000;
        }
    }
}
