/*
 * Converts a customer-service type string from server data into an int code, and keeps it with a
 * link, a display name and toast text. It then acts on that code when the user asks for support.
 * toCustomerServiceType only returns the code, so the caller must assign it to type, which every
 * is* predicate and contactCustomerService read. The from field records where the request started
 * and defaults to the floating ball.
 */
package com.garnorio.ccpay.bean;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.AppManager;
import com.garnorio.ccpay.utils.ClipBoardUtil;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.startactivity.ActivityUtils;

/**
 * 联系客服的客服类
 */
public class EntityCustomerServiceBean {

    /** 跳转来源-悬浮球 */
    public static final String FROM_FLOATING = "SDK_" + "悬浮球";

    /** 跳转来源 -返利 */
    public static final String FROM_REBATE = "SDK_" + "返利";

    /**
     * Int codes stored in type. TYPE_UN_KNOW marks a string that matched no known value and is
     * kept apart from TYPE_NONE, the explicit "none" that isClose treats as closed. A type never
     * assigned stays 0 and matches none of these codes.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_SEVEN_FISH = 1;
    public static final int TYPE_LINK_BROWSER = 2;
    public static final int TYPE_LINK_INNER = 3;
    public static final int TYPE_COPY = 4;
    public static final int TYPE_TOAST = 5;
    public static final int TYPE_UN_KNOW = -2;

    public static final String TYPE_NONE_STRING = "none";

    private static final String TYPE_SEVEN_FISH_STRING = "qiyu";

    private static final String TYPE_LINK_STRING = "webUrl";

    private static final String TYPE_LINK_INNER_STRING = "inWebUrl";

    private static final String TYPE_TOAST_STRING = "tip";

    private static final String TYPE_COPY_STRING = "copy";

    /**
     * Matching is exact and case-sensitive, and the constant is the receiver, so a null type falls
     * through to TYPE_UN_KNOW. For example, "inWebUrl" returns 3 while "INWEBURL" returns -2; the
     * result is not stored in type.
     */
    public int toCustomerServiceType(String type) {
        if (TYPE_SEVEN_FISH_STRING.equals(type)) {
            return TYPE_SEVEN_FISH;
        }

        if (TYPE_LINK_STRING.equals(type)) {
            return TYPE_LINK_BROWSER;
        }

        if (TYPE_LINK_INNER_STRING.equals(type)) {
            return TYPE_LINK_INNER;
        }

        if (TYPE_COPY_STRING.equals(type)) {
            return TYPE_COPY;
        }

        if (TYPE_TOAST_STRING.equals(type)) {
            return TYPE_TOAST;
        }

        if (TYPE_NONE_STRING.equals(type)) {
            return TYPE_NONE;
        }

        return TYPE_UN_KNOW;
    }

    /**客服来源*/
    public String from = FROM_FLOATING;

    /**
     * 是否是关闭
     */
    public boolean isClose() {
        return TYPE_NONE == type;
    }

    /** 客服类型 */
    public int type;

    /** 客服链接 */
    public String url;

    /** 显示的名称 */
    public String name;

    /** 弹框文字 */
    public String toast;

    /**
     * 是否是七鱼
     */
    public boolean isSevenFish() {
        return TYPE_SEVEN_FISH == type;
    }

    /**
     * 是否是链接
     */
    public boolean isLink() {
        return isOpenBrowser() || isOpenCC();
    }

    /**
     * 是否是在CC内部打开
     */
    public boolean isOpenCC() {
        return TYPE_LINK_INNER == type;
    }

    /**
     * 是否是在浏览器打开
     */
    public boolean isOpenBrowser() {
        return TYPE_LINK_BROWSER == type;
    }

    /**
     * 是否是复制
     */
    public boolean isCopy() {
        return TYPE_COPY == type;
    }

    /**
     * 是否是toast
     */
    public boolean isToast() {
        return TYPE_TOAST == type;
    }

    /**
     * 是否是未知类型
     */
    public boolean isUnKnow() {
        return TYPE_UN_KNOW == type;
    }

    public void toast(Context context) {
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showLongToast(context, toast);
        }
    }

    /**
     * 复制信息
     * @param context
     */
    public void copy(Context context) {
        // Copies url, so for a copy entry the url field carries the text that goes to the
        // clipboard.
        ClipBoardUtil.setClipBoardContent(context,url);
    }


    /**
     * 联系客服
     * @param context
     */
    public void contactCustomerService(Context context){
        // Branches are tested in this order and at most one runs; TYPE_NONE, TYPE_TOAST and an
        // unassigned 0 run no action and reach only the toast below.
        if (isSevenFish()) {
            SDK.getInstance().startCustomerServiceActivity(context,url);
        } else if (isLink()) {
            if (isOpenBrowser()) {
                AppManager.openUrl(context, url);
            } else {
                ActivityUtils.startWebViewActivity(context, "", url);
            }
        } else if (isCopy()) {
            copy(context);
        } else if (isUnKnow()) {
            SDK.getInstance().startHelpActivity(context, 2);
        }
        // Runs after every branch, so a copy or link action is also followed by the toast whenever
        // toast text is set.
        toast(context);
    }
}
