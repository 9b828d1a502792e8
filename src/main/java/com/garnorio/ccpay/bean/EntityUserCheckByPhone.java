/*
 * Describes the account already tied to a phone number, built from JSON, copied from another
 * instance, or left empty. Both login checks return false when userId is null or empty, and
 * otherwise split on within15.
 */
package com.garnorio.ccpay.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @ClassName: EntityUserCheckByPhone
 * @Description: 获取当前绑定手机号的信息
 */
public class EntityUserCheckByPhone implements Serializable {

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
    public String userId;
    /**
     * 是否小于15天
     */
    public boolean within15;
    /**
     * 手机号
     */
    public String phone;

    public EntityUserCheckByPhone(JSONObject jsonObject) {
        isRecharge = jsonObject.optInt("isRecharge");
        userName = jsonObject.optString("userName");
        userId = jsonObject.optString("userId");
        within15 = jsonObject.optBoolean("within15");
        phone = jsonObject.optString("phone");
    }

    /**
     * Copies all five fields from bean, which must not be null.
     */
    public EntityUserCheckByPhone(EntityUserCheckByPhone bean) {
        this.userName = bean.userName;
        this.userId = bean.userId;
        this.phone = bean.phone;
        this.isRecharge = bean.isRecharge;
        this.within15 = bean.within15;
    }

    public EntityUserCheckByPhone() {
    }

    public boolean isRecharge() {
        return isRecharge > 0;
    }

    public boolean isLoginBeyond15() {
        // Example: userId "42" with within15 false gives true here; with userId "" this method and
        // isLoginWithin15 both give false.
        return !TextUtils.isEmpty(userId) && !within15;
    }

    public boolean isLoginWithin15() {
        return !TextUtils.isEmpty(userId) && within15;
    }
}
