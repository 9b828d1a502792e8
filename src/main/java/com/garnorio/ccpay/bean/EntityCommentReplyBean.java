/*
 * Parses one reply to a comment from JSON: the ids of the reply, its comment and both users, the
 * two user names, the text and the creation time.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * className : com.garnorio.ccpay.bean.EntityCommentReplyBean
 * description : 评论回复实体类
 */
public class EntityCommentReplyBean {

    //回复ID
    public String replyId;

    //评论ID
    public String commentId;

    //回复时间
    public long createTime;

    //回复用户ID
    public String createUserId;

    //回复用户名称
    public String createUserName;

    //回复内容
    public String replyContent;

    //回复给用户ID
    public String replyToUserId;

    //回复给用户名
    public String replyToUserName;

    public EntityCommentReplyBean(JSONObject item) {
        replyId = StrUtils.changeNullStr(item.optString("reply_id"));
        commentId = StrUtils.changeNullStr(item.optString("comment_id"));
        // createTime uses optLong, so a missing key gives 0. Every string field goes through
        // StrUtils.changeNullStr.
        createTime = item.optLong("create_datetime");
        createUserId = StrUtils.changeNullStr(item.optString("create_user_id"));
        createUserName = StrUtils.changeNullStr(item.optString("create_user_name"));
        replyContent = StrUtils.changeNullStr(item.optString("reply_content"));
        replyToUserId = StrUtils.changeNullStr(item.optString("reply_to_user_id"));
        replyToUserName = StrUtils.changeNullStr(item.optString("reply_to_user_name"));
    }
}
