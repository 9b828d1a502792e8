/*
 * Holds the voucher data returned for a rewarded ad, and can be serialized.
 */
package com.garnorio.ccpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 激励广告的抵用券
 */
public class EntityInspireCouponBean implements Serializable {
    /** 是否有抵用券 */
    public boolean hasCoupon;
    /** 有效时间 */
    public String validTime;
    /** 使用限制 */
    public double limitValue;
    /** 面值 */
    public double couponValue;
    public String couponCode;

    /**
     * Leaves every field at its default, so hasCoupon is false.
     */
    public EntityInspireCouponBean() {
    }

    public EntityInspireCouponBean(JSONObject item) {
        // optDouble gives NaN, not 0, when limitValue or couponValue is missing, so any comparison
        // with those values is then false.
        this.limitValue = item.optDouble("limitValue");
        this.hasCoupon = item.optBoolean("has_coupon");
        this.validTime = item.optString("validTime");
        this.couponValue = item.optDouble("couponValue");
        this.couponCode = item.optString("couponCode");
    }
}
