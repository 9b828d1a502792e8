/*
 * Parses a card recharge reply into its message and raw status string. The three constants give
 * the status values for success, in progress and failure.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 卡支付结果实体类
 */
public class EntityCardPayResultBean {
    // 充值中
    public static final String CODE_ING = "0001";
    // 充值成功
    public static final String CODE_SUCCESS = "0000";
    // 充值失败
    public static final String CODE_FAIL = "0002";

    // 消息
    public String message;
    // 充值的状态码
    public String status;

    public EntityCardPayResultBean(JSONObject jsonObject) {
        message = jsonObject.optString("message");
        status = jsonObject.optString("status");
    }
}
