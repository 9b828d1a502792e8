/*
 * Holds the phone-update check result parsed from JSON, with a copy constructor and an empty
 * constructor. Unlike the phone check bean, userId is an int and the two login checks depend only
 * on within15, so exactly one of them is true.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @ClassName: EntityUserUpdatePhone
 */
public class EntityUserUpdatePhone implements Serializable {

    /**
     * 是否有充值记录
     */
    public int isRecharge;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 用户ID
     */
    public int userId;
    /**
     * 是否小于15天
     */
    public boolean within15;
    /**
     * 手机号
     */
    public String phone;

    public EntityUserUpdatePhone(JSONObject jsonObject) {
        isRecharge = jsonObject.optInt("isRecharge");
        userName = StrUtils.changeNullStr(jsonObject.optString("userName"));
        // optInt gives 0 when userId is missing or not numeric.
        userId = jsonObject.optInt("userId");
        phone = StrUtils.changeNullStr(jsonObject.optString("phone"));
        within15 = jsonObject.optBoolean("within15");
    }

    /**
     * Copies all five fields from bean, which must not be null.
     */
    public EntityUserUpdatePhone(EntityUserUpdatePhone bean) {
        this.userName = bean.userName;
        this.userId = bean.userId;
        this.phone = bean.phone;
        this.isRecharge = bean.isRecharge;
        this.within15 = bean.within15;
    }

    /**
     * Leaves within15 false, so isLoginBeyond15 returns true on an empty instance.
     */
    public EntityUserUpdatePhone() {
    }

    public boolean isRecharge() {
        return isRecharge > 0;
    }

    public boolean isLoginBeyond15() {
        return !within15;
    }

    public boolean isLoginWithin15() {
        return within15;
    }
}
