/*
 * Pairs a dialog with an integer priority and defines the fixed priority values.
 * DialogPriorityHelper keys its queue by this number, so a larger value outranks a smaller one,
 * and two entries with the same value replace each other.
 */
package com.garnorio.ccpay.utils.dialog;

import com.garnorio.ccpay.dialog.BaseAlertDialog;

/**
 * 弹窗优先级
 */

public class DialogPriority {

    /**
     * 优惠券通知
     */
    public static final int PRIORITY_COUPON_NOTICE = 10;

    /**
     * Ranks above the coupon notice (10) and below the welfare daily rewards (18).
     */
    public static final int PRIORITY_COUPON_EXPIRING_NOTICE = 15;

    /**
     * 福利每日签到
     */
    public static final int PRIORITY_WELFARE_DAILY_REWARDS = 18;

    /**
     * 内部活动通知
     */
    public static final int PRIORITY_ACTIVITY_NOTICE = 20;

    /**
     * 缺少充值
     */
    public static final int PRIORITY_LITTLE_RECHARGE = 22;

    /**
     * 分账补充协议
     */
    public static final int PRIORITY_SUBSIDIARY = 24;
    /**
     * 个推协议遮盖
     */
    public static final int PRIORITY_PUSH_NOTICE = 25;

    /**
     * 比较登录账户
     */
    public static final int PRIORITY_COMPARE_LOGIN_ACCOUNT = 30;

    /**
     * 游戏时间结束
     */
    public static final int PRIORITY_GAME_TIME_OVER = 40;

    /**
     * 游戏剩余时间
     */
    public static final int PRIORITY_REMAIN_GAME_TIME = 50;

    /**
     * 防沉迷
     */
    public static final int PRIORITY_ANTI_ADDICTION = 60;

    /**
     * 实名认证通知
     */
    public static final int PRIORITY_CERTIFICATION_NOTICE = 70;
    /**
     * 用户加人实名认证成功
     */
    public static final int PRIORITY_USER_ADD_AUTH_SUCCESS = 80;
    /**
     * 实名认证
     */
    public static final int PRIORITY_USER_AUTH = 90;

    /**
     * 重置密码通知
     */
    public static final int PRIORITY_RESET_PASSWORD = 95;

    /**
     * Serves both as the ordering key and as the identity in the helper's SparseArray;
     * removeDialogPriority takes this same value.
     */
    public int priority;
    public BaseAlertDialog dialog;

    public DialogPriority(int priority, BaseAlertDialog dialog) {
        this.priority = priority;
        this.dialog = dialog;
    }
}
