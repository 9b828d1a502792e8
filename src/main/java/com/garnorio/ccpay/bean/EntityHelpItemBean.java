/*
 * Holds one help entry parsed from JSON.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * 帮助列表子项
 */
public class EntityHelpItemBean {

    /**
     * sort and create_time stay as strings, not numbers or dates; a missing id gives 0 and missing
     * strings go through changeNullStr.
     */
    public EntityHelpItemBean(JSONObject item) {
        this.id = item.optInt("id");
        this.title = StrUtils.changeNullStr(item.optString("title"));
        this.content = StrUtils.changeNullStr(item.optString("content"));
        this.create_time = StrUtils.changeNullStr(item.optString("create_time"));
        this.limit_channel = StrUtils.changeNullStr(item.optString("limit_channel"));
        this.api_source = StrUtils.changeNullStr(item.optString("api_source"));
        this.sort = StrUtils.changeNullStr(item.optString("sort"));
    }

    public int id;

    public String title;

    public String create_time;

    public String content;

    public String limit_channel;

    public String sort;

    public String api_source;

}
