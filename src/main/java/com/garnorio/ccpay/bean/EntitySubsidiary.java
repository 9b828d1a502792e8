/*
 * Represents one sub-account: id, name, token, status and last-login text, read through JsonUtils
 * from the "accountId", "accountName", "accountToken", "status" and "lastLogin" keys. status is
 * compared with the three STATUS_ constants. recentLogin is not read from JSON, so the JSON
 * constructor leaves it false.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 子账号类
 */
public class EntitySubsidiary {

    /**
     * 状态:活跃的
     */
    public static final String STATUS_ACTIVE = "activity";
    /**
     * 状态:冻结
     */
    public static final String STATUS_FREEZE = "freeze";
    /**
     * 状态:禁言
     */
    public static final String STATUS_BAN = "ban";

    public String id;
    public String name;
    /**
     * Token string for the sub-account, stored as sent in "accountToken".
     */
    public String token;

    /**
     * 账号状态
     */
    public String status;

    /**
     * 最近是否登录过
     */
    public boolean recentLogin = false;

    /**
     * 最近登录时间(如0天0小时)
     */
    public String recentLoginTime;

    /**
     * Leaves every string null and recentLogin false, so the caller must assign the fields.
     */
    public EntitySubsidiary() {

    }

    public EntitySubsidiary(JSONObject jsonObject) {
        id = JsonUtils.optString(jsonObject, "accountId");
        name = JsonUtils.optString(jsonObject, "accountName");
        token = JsonUtils.optString(jsonObject, "accountToken");
        status = JsonUtils.optString(jsonObject, "status");
        // recentLoginTime holds the server's text for the last login, as in the field comment, and
        // is not parsed into a number.
        recentLoginTime = JsonUtils.optString(jsonObject, "lastLogin");
    }
}
