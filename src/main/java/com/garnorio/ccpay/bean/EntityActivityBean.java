/*
 * Builds one activity entry from a server JSON object, copying its text fields, image and link,
 * package id and creation time.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

public class EntityActivityBean {
    /**
     * 活动id
     */
    public String id;
    /**
     * 活动标题
     */
    public String title;
    /**
     * 活动副标题
     */
    public String summary;
    /**
     * 活动内容
     */
    public String content;
    /**
     * 是否显示充值入口
     */
    public boolean showRecharge;
    /**
     * 是否为政企渠道
     */
    public boolean isGovChannel;
    /**
     * 自定义跳转地址
     */
    public String linkUrl;
    /**
     * 图片地址
     */
    public String activityImg;
    /**
     * 备注
     */
    public String cooperationRemark;
    /**
     * 发布的包id
     */
    public int packageId;
    /**
     * 活动创建时间
     */
    public String createDatetime;

    public EntityActivityBean(JSONObject jsonObject) {
        // Unlike the text fields below, id is not passed through StrUtils.changeNullStr, so a
        // missing key gives the empty string from optString.
        id = jsonObject.optString("id");
        title = StrUtils.changeNullStr(jsonObject.optString("title"));
        summary = StrUtils.changeNullStr(jsonObject.optString("summary"));
        content = StrUtils.changeNullStr(jsonObject.optString("content"));
        // Both flags are true only when the value is exactly 1. A missing key yields 0 from optInt
        // and so false, and a value of 2 is also false.
        showRecharge = jsonObject.optInt("show_recharge") == 1;
        isGovChannel = jsonObject.optInt("is_gov_channel") == 1;
        linkUrl = StrUtils.changeNullStr(jsonObject.optString("detail_link"));
        activityImg = StrUtils.changeNullStr(jsonObject.optString("activity_img"));
        cooperationRemark = StrUtils.changeNullStr(jsonObject.optString("cooperationRemark"));
        packageId = jsonObject.optInt("package_id");
        createDatetime = StrUtils.changeNullStr(jsonObject.optString("create_datetime"));
    }
}
