/*
 * Fetches the SDK-wide settings from the "v3.config.load" action and saves them into the private
 * SharedPreferences file CONFIG_CCPLAYSDK, from which the static readers later serve them to the
 * rest of the SDK. parseResult first sets up locals that start as empty strings or zero ints. It
 * fills them only when the response reports isSuccess with a results object, and then writes them
 * out whether the call succeeded or not, so an unsuccessful response overwrites the stored values
 * with blanks. The market link is the exception: it is written only inside the success branch.
 * Every read and write goes through the application context from SDK.getInstance().
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.BindPhoneSwitchManager;
import com.garnorio.ccpay.utils.JsonUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取整个SDK的配置信息
 */
public class ProtocolConfigLoad extends ProtocolBase {

    /**
     * 本地存储的文件名
     */
    private static final String FILE_NAME = "CONFIG_CCPLAYSDK";

    /**
     * QQ号
     */
    private static final String QQ = "QQ";
    /**
     * 账号中心QQ
     */
    private static final String ACCOUNT_QQ = "accountQQ";
    /**
     * 关注公众号key
     */
    private static final String QQ_GZH_KEY = "gzhKey";
    /**
     * 关注公众号加入链接
     */
    private static final String QQ_GZH_URL = "gzhUrl";

    /**
     * 关闭
     */
    public static final String CLOSE = "close";
    /**
     * 开启状态
     */
    public static final String OPEN = "open";

    /**
     * 开启实名认证提醒
     */
    private static final String AUTHENTICATION_REMINDER = "sdkRealNameAuthenticationReminder";

    /**
     * sdk返回游戏后台,计时器间隔时间
     */
    private static final String CLIENT_SDK_BACKGROUND_TIME = "clientSdkBackgroundTime";
    /**
     * sdk心跳时间间隔
     */
    private static final String CLIENT_HEART_BEAT_DURATION = "clientHeartbeatDuration";

    /**
     * 客户端充值结果回调延迟的时间
     */
    private static final String CLIENT_CALLBACK_DELAY = "sdkTimeDelay";

    /**
     * 是否开启首次登录的手机号码登录的安全验证
     */
    public static final String FLASH_LOGIN_SIGN = "flashLoginSign";

    /**
     * 是否需要走手机验证码验证
     */
    public static final String TURN_GAME_CHECK_PHONE = "turnGameCheckPhone";

    /**
     * 内购会员卡购买页面URL链接
     */
    public static final String URL_WELFARE_CARD_BUY = "welfare_card_buy_page_url";

    /**
     * 平台分享或更新链接
     */
    private static final String MARKET_DOWNLOAD_URL = "shareOrUpdateChongchongLink";

    public ProtocolConfigLoad(Context context, IProtocolListener protocolListener) {
        super(context, protocolListener);
        // The same action name is the key under which parseResult finds this call's response
        // object.
        mActionName = "v3.config.load";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair<Integer, Object> result;
        // Any exception, including a missing action key thrown by getJSONObject, is printed and
        // turns the result into the shared ERROR value instead of 200.
        try {
            // 解析results
            jsonObject = jsonObject.getJSONObject(mActionName);
            // 解析数据
            String QQInfo = "";
            String accountQQ = "";
            String authenticationReminder = "";
            String gzhKey = "";
            // These blank values are what gets stored when the call fails. For example, if
            // isSuccess is false, clientSdkBackgroundTime stays 0 and is written, so
            // getClientSdkBackgroundTime later returns 0 rather than its fallback of 5.
            int clientSdkBackgroundTime = 0;
            int clientHeartbeatDuration = 0;
            String clientCallbackDelay = "";
            String flashLoginSign = "";
            String turnGameCheckPhone = "";
            String welfareCardUrl = "";
            // optBoolean gives false when isSuccess is absent or not boolean-like, so a malformed
            // response takes the blank path rather than throwing.
            if (jsonObject.optBoolean("isSuccess")) {
                jsonObject = jsonObject.optJSONObject("results");
                // A success response without a results object also leaves every local blank, and
                // those blanks are stored.
                if (jsonObject != null) {
                    // 获取qq
                    QQInfo = jsonObject.optString(QQ);
                    accountQQ = jsonObject.optString(ACCOUNT_QQ);
                    authenticationReminder = jsonObject.optString(AUTHENTICATION_REMINDER);
                    gzhKey = jsonObject.optString(QQ_GZH_KEY);
                    // optInt returns 0 for a missing or non-numeric value, the same value the
                    // failure path stores.
                    clientSdkBackgroundTime = jsonObject.optInt(CLIENT_SDK_BACKGROUND_TIME);
                    clientHeartbeatDuration = jsonObject.optInt(CLIENT_HEART_BEAT_DURATION);
                    clientCallbackDelay = jsonObject.optString(CLIENT_CALLBACK_DELAY);
                    flashLoginSign = jsonObject.optString(FLASH_LOGIN_SIGN);
                    turnGameCheckPhone = jsonObject.optString(TURN_GAME_CHECK_PHONE);
                    welfareCardUrl = jsonObject.optString(URL_WELFARE_CARD_BUY);
                    // This is the only value written inside the success branch, so a failed call
                    // keeps the previously stored market link.
                    writeMarketUrl(SDK.getInstance().getApplication(),
                            JsonUtils.optString(jsonObject, MARKET_DOWNLOAD_URL));
                }
            }
            // 保存qq号和客服qq
            writeQQ(SDK.getInstance().getApplication(), QQInfo);
            writeAccountQQ(SDK.getInstance().getApplication(), accountQQ);
            writeAuthenticationReminder(SDK.getInstance().getApplication(), authenticationReminder);
            writeQqGzhKey(SDK.getInstance().getApplication(), gzhKey);
            writeClientSdkBackgroundTime(SDK.getInstance().getApplication(), clientSdkBackgroundTime);
            writeClientHeartbeatDuration(SDK.getInstance().getApplication(), clientHeartbeatDuration);
            writeClientCallbackDelay(SDK.getInstance().getApplication(), clientCallbackDelay);
            // 是否开启安全验证
            BindPhoneSwitchManager.getInstance().writeFlashLoginSwitch(flashLoginSign);
            // 是否需要验证手机号
            writeTurnGameCheckPhone(SDK.getInstance().getApplication(), turnGameCheckPhone);
            // 购买会员卡页面地址
            writeWelfareCardBuyUrl(SDK.getInstance().getApplication(), welfareCardUrl);
            // 构建result
            result = new KeyValuePair<Integer, Object>(200, null);
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }
        return result;
    }


    /**
     * No extra request parameters are sent for this action.
     */
    @Override
    public void setupKeyValues(TreeMap<String, Object> map) {

    }

    /**
     * 获取客服QQ信息
     *
     * @param context
     * @return
     */
    public static final String readQQ(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        // The fixed fallback applies only while the key has never been written; after a failed
        // load the stored empty string is returned instead.
        return sp.getString(QQ, "123456789");
    }

    /**
     * 设置客服QQ信息
     *
     * @param context
     * @param value
     */
    public static final void writeQQ(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(QQ, value).commit();
    }

    public static final void writeAccountQQ(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(ACCOUNT_QQ, value).commit();
    }

    public static final String readAccountQQ(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        return sp.getString(ACCOUNT_QQ, "");
    }

    public static final boolean readAuthenticationReminder(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        // Returns true only when the stored text is exactly "open"; the default "close", an empty
        // string or any other value gives false.
        return sp.getString(AUTHENTICATION_REMINDER, CLOSE).equals(OPEN);
    }

    public static final void writeAuthenticationReminder(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(AUTHENTICATION_REMINDER, value).commit();
    }


    public static final String getQqGzhKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        return sp.getString(QQ_GZH_KEY, "");
    }

    public static final String getQqGzhUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        // This value is filled only by writeQqGzhKey, from the url half of the gzhKey field; the
        // response has no separate field for it.
        return sp.getString(QQ_GZH_URL, "");
    }

    // 格式为"key#url"，格式不符时清除已保存的值
    public static final void writeQqGzhKey(Context context, String gzhKey) {
        // String.split drops trailing empty pieces, so "key#url" gives two parts and both are
        // stored. Inputs such as "key", "key#", "" and "a#b#c" give one or three parts and remove
        // both entries.
        String[] split = gzhKey.split("#");
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        if (split.length == 2) {
            // Each edit commits separately, so a reader that runs between the two commits can see
            // the new key paired with the old url.
            sp.edit().putString(QQ_GZH_KEY, split[0]).commit();
            sp.edit().putString(QQ_GZH_URL, split[1]).commit();
        } else {
            sp.edit().remove(QQ_GZH_KEY).commit();
            sp.edit().remove(QQ_GZH_URL).commit();
        }
    }


    public static void writeClientSdkBackgroundTime(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putInt(CLIENT_SDK_BACKGROUND_TIME, value).commit();
    }

    public static int getClientSdkBackgroundTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        // The fallback of 5 applies only before the first parseResult that gets past unwrapping
        // the response, since every such call writes this key.
        return sp.getInt(CLIENT_SDK_BACKGROUND_TIME, 5);

    }

    public static void writeClientHeartbeatDuration(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putInt(CLIENT_HEART_BEAT_DURATION, value).commit();
    }

    public static int getClientHeartbeatDuration(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        // Same rule as the background time: 300 is returned only until a load has stored a value,
        // even a stored 0.
        return sp.getInt(CLIENT_HEART_BEAT_DURATION, 300);

    }

    public static void writeClientCallbackDelay(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(CLIENT_CALLBACK_DELAY, value).commit();
    }

    public static String getClientCallbackDelay(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        // Unlike the other two timing values this one is kept as a string, so callers must parse
        // it; the default is "5".
        return sp.getString(CLIENT_CALLBACK_DELAY, "5");

    }

    /**
     * 保存是否需要验证手机号码的标记
     *
     * @param context
     * @param value
     */
    public static final void writeTurnGameCheckPhone(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(TURN_GAME_CHECK_PHONE, value).commit();
    }

    /**
     * 是否需要验证手机号码的标记
     *
     * @param context
     */
    public static final boolean readTurnGameCheckPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        // The default is an empty string, so the check stays off until the server has stored
        // "open".
        return sp.getString(TURN_GAME_CHECK_PHONE, "").equals(OPEN);
    }

    /**
     * 获取购买会员卡的URL连接地址
     *
     * @param context
     */
    public static final String getWelfareCardBuyUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        return sp.getString(URL_WELFARE_CARD_BUY, "");
    }

    /**
     * Private because only parseResult updates this value.
     */
    private static final void writeWelfareCardBuyUrl(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(URL_WELFARE_CARD_BUY, value).commit();
    }

    /**
     * 获取平台下载链接地址
     *
     * @param context
     */
    public static final String getMarketUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        // Returns an empty string until a successful load supplies the link.
        return sp.getString(MARKET_DOWNLOAD_URL, "");
    }

    private static final void writeMarketUrl(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(MARKET_DOWNLOAD_URL, value).commit();
    }

}
