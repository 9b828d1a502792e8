package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 类对应服务器的实体类
 */

public class EntityUserSyncGameTime implements Serializable {

    /**
     * 体验用户  visitor
     * 17岁或以下(1级) underage_level1
     * 18岁或以下(2级) underage_level2
     * 成年用户  	adult
     * */
    public String userType;

    /**
     * 用户剩余的登陆游戏时间
     * **/
    public int surplusTime;

    //是否可以继续游戏
    public boolean canPlayGame;

    public String msg;

    public String authType;

    public String packageFatigueType;

    public EntityUserSyncGameTime(JSONObject jsonObject) {

//      体验用户  visitor
//      17岁或以下(1级) underage_level1
//      18岁或以下(2级) underage_level2
//      成年用户  adult
        userType = StrUtils.changeNullStr(jsonObject.optString("userType"));
//      用户是否可以在玩游戏
        canPlayGame = jsonObject.optBoolean("canPlayGame");
//      用户剩余游戏时间，负值按0处理
        surplusTime = jsonObject.optInt("surplusTime");
        // Negative remaining time is clamped, so surplusTime is never below 0.
        if (surplusTime < 0) {
            surplusTime = 0;
        }

        /*认证类型 must_auth 必须认证 need_auth 可选认证 no_need_auth 无需认证*/
        authType = StrUtils.changeNullStr(jsonObject.optString("authType"));

        msg = StrUtils.changeNullStr(jsonObject.optString("msg"));
        packageFatigueType = StrUtils.changeNullStr(jsonObject.optString("packageFatigueType"));
    }

    /**
     * 是否需要限制游戏时间
     * 可以继续游戏且不是成年用户时需要限制
     */
    public boolean isNeedLimitTime() {
       // Any userType other than "adult" is limited, including "visitor", an empty value and
       // unknown values.
       return canPlayGame && !isAdult();
    }

    /**
     * 用户在需要限制时间处理下，游戏时间是否用完
     * @return
     */
    public boolean isGameTimeOver() {
        // All five conditions must hold: play is refused, auth is not switched off, fatigue is
        // exactly "open", the user is not adult, and no time is left. After clamping, no time left
        // means surplusTime is exactly 0.
        return !canPlayGame && !authType.contentEquals("no_need_auth") && packageFatigueType.contentEquals("open") && !isAdult() && surplusTime <= 0;
    }

    /**
     * 必须认证
     * authType 为 must_auth 必须认证
     */
    public boolean mustAuth() {
        // The literal comes first, so a null authType returns false instead of throwing.
        return "must_auth".equals(authType);
    }

    /**
     * 可以认证
     * authType 为 need_auth 可选认证
     */
    public boolean needAuth() {
        return "need_auth".equals(authType);
    }

    /**
     *  游戏包关闭认证功能
     *authType = no_need_auth
     *
     * */
    public boolean noAuth() {
        return "no_need_auth".equals(authType);
    }

    /**
     * 游客防沉迷
     */
    public boolean isVisitor() {
        return userType.contentEquals("visitor");
    }

    /**
     * 未成年
     */
    public boolean isNoAdult() {
        // An empty or unknown userType is neither minor nor adult, so isNoAdult and isAdult can
        // both be false.
        return userType.contentEquals("underage_level1") || userType.contentEquals("underage_level2");
    }

    /**
     * 成人
     */
    public boolean isAdult() {
        return userType.contentEquals("adult");
    }
}
