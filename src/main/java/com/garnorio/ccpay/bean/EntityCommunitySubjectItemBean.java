/*
 * Parses one community topic from JSON into its text, counters, timestamps, flags, section, author
 * and media files, then derives an integer display type and a publish-location label. The section
 * and author fall back to values built from empty JSON objects, so plateItemBean, userInfoBean and
 * mediaFileItemBeans are never null after construction. subjectTypeInt is computed only after the
 * media list is filled, because an empty list is what separates plain topics from image topics.
 */
package com.garnorio.ccpay.bean;

import android.text.TextUtils;

import com.garnorio.ccpay.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * className : com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean
 * description : 社区-话题信息实体类
 */
public class EntityCommunitySubjectItemBean {
    //默认类型-无图片
    public static final int TYPE_NORMAL = 0;
    //图片
    public static final int TYPE_IMG = 1;
    //视频
    public static final int TYPE_VIDEO = 2;
    //类型总数
    public static final int TYPE_TOTAL = 3;

    /**
     * TYPE_NORMAL, TYPE_IMG and TYPE_VIDEO run from 0 to 2, so TYPE_TOTAL, 3, is their count.
     * subject_type must match this string exactly, case included.
     */
    public static final String TYPE_VIDEO_STR = "video";
    //话题id
    public String subjectId;

    //话题标题
    public String subjectTitle;

    //话题内容
    public String subjectContent;

    //话题类型
    public String subjectType;

    //话题封面
    public String subjectCover;

    //话题点赞数量
    public int praiseCount;

    //评论次数
    public int commentCount;

    //话题最后更新时间
    public long lastTime;

    //话题创建时间
    public long createTime;

    //话题创建用户id
    public String createUserId;

    //话题信息是否为精华
    public boolean isRecommend;

    //话题信息是否置顶
    public boolean isTop;

    //话题信息是否为全局置顶
    public boolean isGlobalTop;

    //话题信息是否被点赞
    public boolean hasPraise;

    //发布所在地
    public String ipAddress;

    //主题作者
    public EntityUserInfoBean userInfoBean;

    //版块信息
    public EntityCommunityPlateItemBean plateItemBean;

    //话题多媒体的列表
    public List<EntityMediaFileItemBean> mediaFileItemBeans;

    //话题类型
    public int subjectTypeInt;

    public EntityCommunitySubjectItemBean(JSONObject item) {
        userInfoBean = new EntityUserInfoBean();
        mediaFileItemBeans = new ArrayList<>();

        subjectId = StrUtils.changeNullStr(item.optString("subject_id"));
        subjectTitle = StrUtils.changeNullStr(item.optString("subject_title"));
        subjectContent = StrUtils.changeNullStr(item.optString("subject_content"));
        subjectType = StrUtils.changeNullStr(item.optString("subject_type"));
        subjectCover = StrUtils.changeNullStr(item.optString("subject_cover"));
        praiseCount = item.optInt("praise_count");
        commentCount = item.optInt("comment_count");
        lastTime = item.optLong("last_update_datetime");
        createTime = item.optLong("create_datetime");
        createUserId = StrUtils.changeNullStr(item.optString("create_user_id"));
        // The three topic flags are true only for an integer 1. is_elite feeds isRecommend, while
        // has_praise below is read as a JSON boolean.
        isRecommend = item.optInt("is_elite") == 1 ? true : false;
        isTop = item.optInt("is_top") == 1 ? true : false;
        isGlobalTop = item.optInt("is_global_top") == 1 ? true : false;
        hasPraise = item.optBoolean("has_praise");

        // 创建板块信息
        JSONObject sectionJsonObject = item.optJSONObject("section");
        // A missing section still produces a plate bean, parsed from an empty object.
        if (sectionJsonObject == null) {
            sectionJsonObject = new JSONObject();
        }
        plateItemBean = new EntityCommunityPlateItemBean(sectionJsonObject);

        // 创建用户信息
        JSONObject userJsonObject = item.optJSONObject("user");
        if (userJsonObject == null) {
            userJsonObject = new JSONObject();
        }
        userInfoBean.writeEntityHomeUserInfo(userJsonObject);

        //创建多媒体列表
        JSONArray mediaFileArray = item.optJSONArray("media_files");
        if (mediaFileArray != null) {
            for (int i = 0; i < mediaFileArray.length(); i++) {
                JSONObject mediaFileItem = mediaFileArray.optJSONObject(i);
                if (mediaFileItem != null) {
                    EntityMediaFileItemBean itemBean = new EntityMediaFileItemBean(mediaFileItem);
                    mediaFileItemBeans.add(itemBean);
                }
            }
        }

        // The type string takes priority: "video" gives TYPE_VIDEO even with no media files. Any
        // other type gives TYPE_IMG when at least one media object was parsed, and TYPE_NORMAL
        // otherwise; type "text" with two media files gives 1.
        if (TYPE_VIDEO_STR.equals(subjectType)) {
            subjectTypeInt = TYPE_VIDEO;
        } else {
            if (mediaFileItemBeans.isEmpty()) {
                subjectTypeInt = TYPE_NORMAL;
            } else {
                subjectTypeInt = TYPE_IMG;
            }

        }
        // Unlike EntityCommentBean, province passes through changeNullStr first. An empty value or
        // the text "null" still becomes 未知, so the label is always prefixed with 发布于.
        ipAddress = StrUtils.changeNullStr(item.optString("province"));
        if (TextUtils.isEmpty(ipAddress) || "null".equals(ipAddress)) {
            ipAddress = "未知";
        }
        ipAddress = "发布于" + ipAddress;
    }
}
