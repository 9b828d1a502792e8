/*
 * Parses a community section: id, name, cover, topic counts, follow state, and the linked game's
 * id and title. EntityCommunitySubjectItemBean also builds one from an empty JSONObject when a
 * topic has no section.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * className : com.garnorio.ccpay.bean.EntityCommunityPlateItemBean
 * description : 社区-版块信息实体类
 */
public class EntityCommunityPlateItemBean {

    //版块Id
    public String sectionId;

    //版块名称
    public String sectionName;

    //版块封面
    public String sectionCover;

    //版块话题数量
    public String subjectCount;

    //版块今天的话题数量
    public String subjectTodayCount;

    //版块是否已经关注
    public boolean hasFollow;

    //版块对应的游戏ID
    public String appId;

    //游戏名称
    public String gameName;

    public EntityCommunityPlateItemBean(JSONObject jsonObject) {
        sectionId = StrUtils.changeNullStr(jsonObject.optString("section_id"));
        sectionName = StrUtils.changeNullStr(jsonObject.optString("section_name"));
        sectionCover = StrUtils.changeNullStr(jsonObject.optString("section_cover"));
        // Both topic counts are kept as strings, so they are not parsed or range-checked here.
        subjectCount = StrUtils.changeNullStr(jsonObject.optString("subject_count"));
        subjectTodayCount = StrUtils.changeNullStr(jsonObject.optString("subject_today_count"));
        // A missing has_follow key gives false.
        hasFollow = jsonObject.optBoolean("has_follow");
        appId = StrUtils.changeNullStr(jsonObject.optString("app_id"));
        gameName = StrUtils.changeNullStr(jsonObject.optString("app_title"));
    }
}
