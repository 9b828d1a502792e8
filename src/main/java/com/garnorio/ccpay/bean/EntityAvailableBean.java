/*
 * Parses one usable voucher from JSON, including its balance, code, type, expiry and whether it
 * can be spent in parts.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * className : com.garnorio.ccpay.bean.EntityAvailableBean
 * description : 可用代金券列表实体类
 */
public class EntityAvailableBean {

    //余额
    public double balance;
    //id
    public int id;
    //使用限制值
    public String limitValues;
    //券码
    public String couponCode;
    //券类型
    public String couponType;
    //有效日期
    public String expiryDatetime;
    //名称
    public String name;
    //包
    public String packageTitle;
    //是否可分开使用
    public boolean isSeparable;

    public EntityAvailableBean(JSONObject item) {
        // optDouble without a fallback returns NaN when "balance" is missing.
        balance = item.optDouble("balance");
        id = item.optInt("id");
        limitValues = StrUtils.changeNullStr(item.optString("limitValues"));
        couponCode = item.optString("couponCode");
        couponType = item.optString("couponType");
        expiryDatetime = item.optString("expiryDatetime");
        name = item.optString("name");
        packageTitle = item.optString("packageTitle");
        //isSplitUse or separable
        isSeparable = item.optBoolean("separable", false);
        // "isSplitUse" overrides "separable" whenever it is present, even when it is false:
        // separable true with isSplitUse false ends as false. Without isSplitUse, the separable
        // value stands, defaulting to false.
        if (item.has("isSplitUse")) {
            isSeparable = item.optBoolean("isSplitUse", false);
        }
    }
}
