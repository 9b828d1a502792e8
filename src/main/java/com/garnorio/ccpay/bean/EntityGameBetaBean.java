/*
 * Holds one server-opening entry for a game, with its start time formatted for display and a flag
 * for whether it opens today.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.DateUtil;

import org.json.JSONObject;

/**
 * 游戏的公测类
 */
public class EntityGameBetaBean {

    public String serviceName;
    public String serviceType;
    public long openTime;
    public String openTimeStr;
    public boolean isToday;

    public EntityGameBetaBean(JSONObject item) {
        this.serviceName = item.optString("service_name");
        this.serviceType = item.optString("service_type");
        this.openTime = item.optLong("start_time");
        this.openTimeStr = DateUtil.formatTimeMMddHHmm(this.openTime);
        // Compares the day strings of the start time and the current clock only once, at
        // construction, so the flag is not recomputed later; a missing start_time gives 0.
        this.isToday = (DateUtil.formatTimeToDay(this.openTime).equals(DateUtil
                .formatTimeToDay(System.currentTimeMillis())));
    }
}
