/*
 * Parses one community notice. Its text comes from the "subject_title" key, and its pinned flag
 * comes from "is_elite", which counts only when it equals 1.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * className : com.garnorio.ccpay.bean.EntityCommunityNoticeItemBean
 * description : 社区-公告信息实体类
 */
public class EntityCommunityNoticeItemBean {
    //公告内容
    public String noticeContent;
    //公告是否置顶
    public boolean isTop;
    //公告主题id
    public String subjectId;
    //发布公告时间
    public long createTime;

    public EntityCommunityNoticeItemBean(JSONObject jsonObject) {
        noticeContent = StrUtils.changeNullStr(jsonObject.optString("subject_title"));
        isTop = jsonObject.optInt("is_elite") == 1;
        subjectId = StrUtils.changeNullStr(jsonObject.optString("subject_id"));
        // A missing creation time reads as 0.
        createTime = jsonObject.optLong("create_datetime");
    }
}
