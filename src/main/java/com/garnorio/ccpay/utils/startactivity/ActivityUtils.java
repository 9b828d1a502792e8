/*
 * Static launch helpers for payment, web, QQ pay, real-name auth and photo-picker screens. Each
 * builds an Intent, fills extras under fixed string keys and starts it: plain launches go through
 * the inherited ModuleUtils.startActivity, while those that need a result call
 * startActivityForResult on the given Activity with a caller-supplied or fixed request code.
 * Receiving screens must read the same key names and value types written here.
 */
package com.garnorio.ccpay.utils.startactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.ChoicePhotoActivity;
import com.garnorio.ccpay.app.FullScreenWebViewActivity;
import com.garnorio.ccpay.app.WebViewActivity;
import com.garnorio.ccpay.app.user.QQPayActivity;
import com.garnorio.ccpay.app.user.UserAuthActivity;
import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccsdk.SdkOrderInfo;

/**
 * 通用跳转工具类
 *
 */
public class ActivityUtils extends ModuleUtils {

    /**
     * 启动我的钱包页面-充币
     *
     * @param activity
     */
    public static void startMyWalletOrderInfoPayActivity(Context activity, String className, EntityOrderInfoBean data) {
        Intent intent = new Intent();
        // The target is resolved by name inside this app's own package, so className must be the
        // fully qualified name of an activity declared in this app, or no activity matches.
        intent.setClassName(activity.getPackageName(), className);
        intent.putExtra("data", data);
        startActivity(activity, intent);
    }

    /**
     * Stores num under the key "money", while the longer overload below writes num under "num" and
     * a separate money value under "money".
     */
    public static void startMyWalletOrderInfoPActivity(Context activity, String className, String welfare, String num) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), className);
        intent.putExtra("welfare", welfare);
        intent.putExtra("money", num);
        startActivity(activity, intent);
    }

    /**
     * tn goes under the key "partnerTransactionNo"; the result returns to activity's
     * onActivityResult with the given code.
     */
    public static void startMyWalletOrderInfoPActivity(Activity activity, String className, EntityOrderInfoBean data, String tn, String productId, String productName, String ext, String num, String money, int code) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), className);
        intent.putExtra("data", data);
        intent.putExtra("partnerTransactionNo", tn);
        intent.putExtra("num", num);
        intent.putExtra("money", money);
        activity.startActivityForResult(intent, code);
    }

    /**
     * The SDK order object uses the same "data" key as the EntityOrderInfoBean overloads, so the
     * receiver must know which type it gets.
     */
    public static void startMyWalletOrderInfoPActivity(Activity activity, String className, SdkOrderInfo orderInfo, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), className);
        intent.putExtra("data", orderInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动网页
     *
     * @param context
     * @param title
     * @param url
     */
    public static void startWebViewActivity(Context context, String title, String url) {
        // This three-argument overload opens WebViewActivity with a title; the two-argument one
        // below opens FullScreenWebViewActivity without one, so the argument count picks the
        // screen.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(context, intent);
    }

    /**
     * 使用全屏网页显示
     *
     * @param context
     * @param url
     */
    public static void startWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, FullScreenWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(context, intent);
    }

    /**
     * 启动wap页面来请求qq支付
     *
     * @param context
     * @param url
     */
    public static void startQQPayActivity(Context context, String url) {
        Intent intent = new Intent(context, QQPayActivity.class);
        intent.putExtra("pay_info", url);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context; the URL travels under "pay_info".
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(context, intent);
    }

    /**
     * 启动实名制认证页面
     *
     * @param context
     */
    public static void startUserAuthActivity(Activity context) {
        Intent intent = new Intent(context, UserAuthActivity.class);
        // Request code 1296 is shared with startUserAuthActivityFromPay, so onActivityResult
        // cannot tell the two launches apart by code alone.
        context.startActivityForResult(intent, 1296);
    }

    /**
     * 启动实名制认证页面-从支付中过来
     *
     * @param context
     */
    public static void startUserAuthActivityFromPay(Activity context) {
        Intent intent = new Intent(context, UserAuthActivity.class);
        // This boolean extra is the only difference from the plain auth launch.
        intent.putExtra("EXTRAN_NAME_FORM_PAY", true);
        context.startActivityForResult(intent, 1296);
    }

    /**
     * 启动图片选择器
     *
     * @param context
     */
    public static void startChoicePhotoActivity(Activity context) {
        Intent intent = new Intent(context, ChoicePhotoActivity.class);
        // The chosen photo comes back under the fixed request code 1300.
        context.startActivityForResult(intent, 1300);
    }
}
