/*
 * Accumulates a user's profile from two different JSON payloads and can serialize it back to JSON.
 * writeEntityHomeUserInfo fills the summary fields such as id, display name, vip, auth, fans,
 * follows and sign-in, and writeEntityUserInfo fills the detail fields; both set icon and level,
 * so whichever runs last wins. clear resets the summary fields, and toString merges both sets into
 * one JSON string.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * @ClassName: EntityUserInfoBean
 * @Description: 用户中心信息类
 */
public class EntityUserInfoBean {

    /**
     * 用户ID
     */
    public String userId;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 用户图标
     */
    public String userIcon;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 显示名称
     */
    public String displayName;
    /**
     * 用户等级
     */
    public int userLevel;
    /**
     * 用户下一级别差异经验值
     */
    public int userNextExp;
    /**
     * 用户性别
     */
    public String userSex;
    /**
     * 用户生日
     */
    public String userBirthday;
    /**
     * 用户签名
     */
    public String userSignature;
    /**
     * 用户手机号
     */
    public String userPhone;
    /**
     * 用户邮箱
     */
    public String userEmail;
    /**
     * 是否有用户信息 true-有,false-没有
     */
    public boolean hasUserInfo;
    /**
     * vip等级
     */
    public int userVip;
    /**
     * 用户粉丝数量
     */
    public int fansCount;
    /**
     * 用户关注数量
     */
    public int followCount;
    /**
     * 是否为认证用户 true-是,false-否
     */
    public boolean userAuth;
    /**
     * 用户是否签到 true-是,false-否
     */
    public boolean signed;
    /**
     * 用户经验
     */
    public int userExp;

    /**
     * Integer flags v_flag and signed_flag become true only when equal to 1; 0, 2 or a missing key
     * give false.
     */
    public void writeEntityHomeUserInfo(JSONObject item) {
        userId = StrUtils.changeNullStr(item.optString("user_id"));
        userIcon = StrUtils.changeNullStr(item.optString("icon"));
        displayName = StrUtils.changeNullStr(item.optString("display_name"));
        userLevel = item.optInt("level");
        userVip = item.optInt("vip_level");
        userAuth = item.optInt("v_flag") == 1;
        fansCount = item.optInt("fans_count");
        followCount = item.optInt("follow_count");
        signed = item.optInt("signed_flag") == 1;
    }

    /**
     * Leaves userId, displayName, userVip, userAuth, fansCount, followCount and signed alone, so
     * values from writeEntityHomeUserInfo are kept.
     */
    public void writeEntityUserInfo(JSONObject item) {
        userName = StrUtils.changeNullStr(item.optString("username"));
        userIcon = StrUtils.changeNullStr(item.optString("icon"));
        nickName = StrUtils.changeNullStr(item.optString("nick_name"));
        userLevel = item.optInt("level");
        userExp = item.optInt("experience");
        userNextExp = item.optInt("diff_next_level_experience");
        userSex = StrUtils.changeNullStr(item.optString("sex"));
        userBirthday = StrUtils.changeNullStr(item.optString("birthday"));
        userSignature = StrUtils.changeNullStr(item.optString("signature"));
        userPhone = StrUtils.changeNullStr(item.optString("phone"));
        userEmail = StrUtils.changeNullStr(item.optString("email"));
        hasUserInfo = item.optBoolean("has_user_info");
    }

    /**
     * Resets icon, nickname, level, vip, auth, fans, follows and signed; userId, userName,
     * displayName, experience and the profile detail fields keep their values.
     */
    public void clear() {
        userIcon = "";
        nickName = "";
        userLevel = 0;
        userVip = 0;
        userAuth = false;
        fansCount = 0;
        followCount = 0;
        signed = false;
    }

    @Override
    public String toString() {
        // JSONObject.put with a null value removes the key, so string fields never filled are left
        // out of the output.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("icon", userIcon);
            // The display_name key takes nickName's value, the same value nick_name gets below.
            jsonObject.put("display_name", nickName);
            jsonObject.put("level", userLevel);
            jsonObject.put("vip_level", userVip);
            // Booleans go back out as 1 or 0, matching how writeEntityHomeUserInfo reads these
            // flags.
            jsonObject.put("v_flag", userAuth ? 1 : 0);
            jsonObject.put("fans_count", fansCount);
            jsonObject.put("follow_count", followCount);
            jsonObject.put("signed_flag", signed ? 1 : 0);

            jsonObject.put("icon", userIcon);
            jsonObject.put("nick_name", nickName);
            jsonObject.put("experience", userExp);
            jsonObject.put("diff_next_level_experience", userNextExp);
            jsonObject.put("sex", userSex);
            jsonObject.put("birthday", userBirthday);
            jsonObject.put("signature", userSignature);
            jsonObject.put("phone", userPhone);
            jsonObject.put("email", userEmail);
            jsonObject.put("has_user_info", hasUserInfo);
        } catch (Exception e) {
        }
        // If a put throws, the exception is dropped and the keys added so far are still returned.
        return jsonObject.toString();
    }
}
