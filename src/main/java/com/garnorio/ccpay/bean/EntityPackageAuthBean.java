/*
 * Holds authorization settings parsed from JSON, with two on/off switches derived from string
 * values.
 */
package com.garnorio.ccpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * cp的授权信息
 *
 */
public class EntityPackageAuthBean implements Serializable {

    public String authType;

    /** 是否开启防沉迷， true:开 */
    public boolean fatigueType;

    /** 是否开启充值， true:开 */
    public boolean rechargeType;

    public EntityPackageAuthBean() {
    }

    public EntityPackageAuthBean(JSONObject item) {
        authType = item.optString("authType");
        // A switch is on only when the value is exactly "open"; a missing key gives an empty
        // string, which turns it off.
        fatigueType = item.optString("fatigueType").equals("open");
        rechargeType = item.optString("rechargeType").equals("open");
    }
}
