/*
 * Parses the user's auth configuration and popup settings from JSON, using opt getters so missing
 * keys give empty strings or false, and builds the nested package auth bean when present.
 */
package com.garnorio.ccpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 获取用户自己的配置认证信息
 */
public class EntityUserConfig implements Serializable {

    /**
     * Null when packageAuthDto is absent or not an object, so callers must check before use.
     */
    public EntityPackageAuthBean packageAuthBean;

    /*认证类型*/
    public String authType;

    /* 弹窗开关，true为打开*/
    public boolean popSwitch;

    /*弹窗标题*/
    public String popTitle;

    /*弹窗内容*/
    public String popContent;

    public EntityUserConfig(JSONObject item) {
        authType = item.optString("authType");
        // Only the exact string open turns the popup on.
        popSwitch = item.optString("popSwitch").equals("open");
        popTitle = item.optString("popTitle");
        popContent = item.optString("popContent");

        JSONObject packageAuthDtoDictionary = item.optJSONObject("packageAuthDto");
        if (packageAuthDtoDictionary != null) {
            packageAuthBean = new EntityPackageAuthBean(packageAuthDtoDictionary);
        }
    }

}
