/*
 * Maps one coupon entry from a JSON list into display fields, using lenient opt getters
 * throughout.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * @ClassName: EntityUserCouponBean
 * @Description: 优惠券列表内容
 */
public class EntityUserCouponBean {

    /**
     * Status codes for status; the JSON constructor only produces TYPE_CAN_USE and TYPE_SOON.
     */
    public static final int TYPE_CAN_USE = 0;
    public static final int TYPE_SOON = 1;
    public static final int TYPE_USED = 2;

    /**
     * 优惠券名称
     */
    public String couponName;
    /**
     * 适用游戏名称
     */
    public String packageTitle;
    /**
     * 到期时间
     */
    public long time;
    /**
     * 限制条件
     */
    public String limitValues;
    /**
     * 适用条件
     */
    public String useTitle;
    /**
     * 使用说明
     */
    public String useNotice;
    /**
     * 优惠券状态(0:可用,1:即将到期)
     */
    public int status;
    /*是否可拆分使用*/
    public boolean isSeparable;

    public EntityUserCouponBean() {
    }

    public EntityUserCouponBean(JSONObject item) {
        couponName = StrUtils.changeNullStr(item.optString("coupon_name"));
        packageTitle = StrUtils.changeNullStr(item.optString("package_title"));
        time = item.optLong("expiry_time");
        // Balance text comes from the key coupou_balance, spelled as the server sends it.
        useTitle = item.optString("coupou_balance");
        useNotice = StrUtils.changeNullStr(item.optString("instructions"));
        // Example: will_expiry_flag equal to will_expiry gives TYPE_SOON; a missing or different
        // value gives TYPE_CAN_USE.
        status = "will_expiry".equals(item.optString("will_expiry_flag")) ? TYPE_SOON : TYPE_CAN_USE;
        // optInt yields 0 for a missing or non-numeric limit_value, so the string passed on is
        // "0"; a value of 15 becomes "15".
        limitValues = StrUtils.changeNullStr(String.valueOf(item.optInt("limit_value")));
        // Coupons are separable unless the server sends separable as false.
        isSeparable = item.optBoolean("separable", true);
    }
}
