/*
 * Holds one feedback message and its reply, filled field by field from a JSON object.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * 反馈留言的消息
 */
public class EntityFeedbackMsgBean {

    public int id;
    public String userId;
    public String comment;
    public String packageId;
    public String packageName;
    public String replyUserId;
    /** 回复内容 */
    public String replyContent;
    public String replyDatetime;
    public long replyDatetimeStamp;

    /**
     * A missing key gives an empty string from optString before changeNullStr, or 0 for id and
     * replyDatetimeStamp; the reply time is kept both as raw text and as a number.
     */
    public EntityFeedbackMsgBean(JSONObject item) {
        id = item.optInt("id");
        userId = StrUtils.changeNullStr(item.optString("userId"));
        comment = StrUtils.changeNullStr(item.optString("comment"));
        packageId = StrUtils.changeNullStr(item.optString("packageId"));
        packageName = StrUtils.changeNullStr(item.optString("packageName"));
        replyUserId = StrUtils.changeNullStr(item.optString("replyUserId"));
        replyContent = StrUtils.changeNullStr(item.optString("replyContent"));
        replyDatetime = StrUtils.changeNullStr(item.optString("replyDatetime"));
        replyDatetimeStamp = item.optLong("replyDatetimeStamp");
    }
}
