/*
 * Holds one notice or message entry parsed from JSON, with its display and read flags kept as
 * plain ints.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * 消息公告类
 */
public class EntityMsgBean {

    public int id;

    public String title;

    /** 显示的是详情还是链接 */
    public int show_popup;
    public int show_recharge;

    public String content;

    public String create_datetime;

    public String detail_link;

    public String summary;

    public int read_status;

    public String activity_img;

    public String package_id;

    public String relation_flag;
    public String cooperationRemark;

    /**
     * show_popup, show_recharge and read_status become 0 when their key is missing, so an absent
     * flag looks the same as an explicit 0. String keys pass through changeNullStr after
     * optString.
     */
    public EntityMsgBean(JSONObject item) {
        this.id = item.optInt("id");
        this.title = StrUtils.changeNullStr(item.optString("title"));
        this.summary = StrUtils.changeNullStr(item.optString("summary"));
        this.package_id = StrUtils.changeNullStr(item.optString("package_id"));
        this.show_popup = item.optInt("show_popup");
        this.show_recharge = item.optInt("show_recharge");
        this.content = StrUtils.changeNullStr(item.optString("content"));
        this.create_datetime = StrUtils.changeNullStr(item
                .optString("create_datetime"));
        this.detail_link = StrUtils.changeNullStr(item
                .optString("detail_link"));
        this.read_status = item.optInt("read_status");
        this.activity_img = StrUtils.changeNullStr(item.optString("activity_img"));
        this.relation_flag = StrUtils.changeNullStr(item.optString("relation_flag"));
        // This key is camelCase, while the other keys use underscores.
        this.cooperationRemark = StrUtils.changeNullStr(item.optString("cooperationRemark"));
    }
}
