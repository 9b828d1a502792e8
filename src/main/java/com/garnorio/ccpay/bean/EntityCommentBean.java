/*
 * Parses one comment from JSON: plain fields, a publish-location label, the author, the nested
 * reply list and attached media files. Missing nested objects and arrays are replaced with empty
 * ones, so userInfoBean and both lists are never null after construction.
 */
package com.garnorio.ccpay.bean;

import android.text.TextUtils;

import com.garnorio.ccpay.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * className : com.garnorio.ccpay.bean.EntityCommentBean
 * description : 评论实体类
 */
public class EntityCommentBean {

    //评论id
    public String commentId;

    //作者用户信息
    public EntityUserInfoBean userInfoBean;

    //评论内容
    public String commentContent;

    //评论时间
    public long createTime;

    //评论用户id
    public String createUserId;

    //点赞次数
    public int praiseCount;

    //评论回复次数
    public int replyCount;

    //主题id
    public String subjectId;

    //楼层层数
    public String floor;

    //是否已经点赞
    public boolean hasPraise;

    //是否已经删除
    public boolean isDel;

    //发布所在地
    public String ipAddress;

    //评论回复的列表
    public List<EntityCommentReplyBean> mCommentReplyBeans = new ArrayList<>();

    //评论多媒体的列表
    public List<EntityMediaFileItemBean> mediaFileItemBeans = new ArrayList<>();

    public EntityCommentBean(JSONObject item) {
        // Created before anything else so that the user section further down can fill it through
        // writeEntityHomeUserInfo.
        userInfoBean = new EntityUserInfoBean();

        commentId = StrUtils.changeNullStr(item.optString("comment_id"));
        commentContent = StrUtils.changeNullStr(item.optString("comment_content"));
        createTime = item.optLong("create_datetime");
        createUserId = StrUtils.changeNullStr(item.optString("create_user_id"));
        praiseCount = item.optInt("praise_count");
        replyCount = item.optInt("comment_reply_count");
        subjectId = StrUtils.changeNullStr(item.optString("subject_id"));
        floor = StrUtils.changeNullStr(item.optString("floor"));
        // has_praise is read as a JSON boolean, while is_delete counts as deleted only when it
        // equals 1.
        hasPraise = item.optBoolean("has_praise");
        isDel = item.optInt("is_delete") == 1 ? true : false;

        ipAddress = item.optString("province");
        // An empty province, or the text "null" that optString gives for a JSON null, becomes 未知
        // before the prefix is added. So "广东" yields 发布于广东, and a missing key yields 发布于未知.
        if (TextUtils.isEmpty(ipAddress) || "null".equals(ipAddress)) {
            ipAddress = "未知";
        }
        ipAddress = "发布于" + ipAddress;

        // 创建用户信息
        JSONObject userJsonObject = item.optJSONObject("user");
        // An absent or non-object "user" value is swapped for an empty JSONObject, so
        // writeEntityHomeUserInfo always gets a non-null argument.
        if (userJsonObject == null) {
            userJsonObject = new JSONObject();
        }
        userInfoBean.writeEntityHomeUserInfo(userJsonObject);

        // 创建评论回复列表
        JSONArray commentReplyArray = item.optJSONArray("comment_reply_list");
        // Entries that are not JSON objects are skipped, so the list can be shorter than the
        // array. replyCount is read separately and is not derived from this list.
        if (commentReplyArray != null) {
            for (int i = 0; i < commentReplyArray.length(); i++) {
                JSONObject commentReplyItem = commentReplyArray.optJSONObject(i);
                if (commentReplyItem != null) {
                    EntityCommentReplyBean commentReplyBean = new EntityCommentReplyBean(commentReplyItem);
                    mCommentReplyBeans.add(commentReplyBean);
                }
            }
        }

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
    }
}
