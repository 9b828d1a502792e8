/*
 * Loads service URLs from the "v3.config.nginxCacheLoad" action and keeps them in their own
 * SharedPreferences file, CONFIG_CCPLAYSDK_NET, separate from the general SDK config. parseResult
 * writes the URLs only when the response reports isSuccess and carries a results object, so a
 * failed or malformed response leaves the previously stored URLs untouched. Each getter returns a
 * built-in value until its key has been stored. The writers are private, so only parseResult
 * changes the stored URLs, and once they are saved it calls HttpConstants.setConstantApi with an
 * empty string.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.ccpay.utils.JsonUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取接口地址
 */
public class ProtocolConfigLoadImpl extends ProtocolBase {

    /**
     * 本地存储的文件名
     */
    private static final String FILE_NAME = "CONFIG_CCPLAYSDK_NET";
    /**
     * h5的访问接口地址
     */
    private static String H5_BASE = "H5_BASE";

    /**
     * 防沉迷提示地址
     */
    public static String USER_ANTI_ADDICT_SYSTEM = "USER_ANTI_ADDICT_SYSTEM";

    /**
     * 防沉迷家长监督提示地址
     */
    public static String USER_PARENT_2_SUPERVISE = "USER_PARENT_2_SUPERVISE";

    /**
     * 联系我们地址
     */
    public static String CONTACT_US_URL = "CONTACT_US_URL";

    /**
     * 隐私协议地址
     */
    public static String USER_PRIVACY_URL = "USER_PRIVACY_URL";

    /**
     * 子账号待处理的消息数量被动通知地址
     */
    private static String SUBSIDIARY_PENDING_MSG_URL = "transfer_account_center_url";
    /**
     * 用户申请子账号
     */
    private static String USER_SUBSIDIARY_URL = "user_subsidiary_url";

    public ProtocolConfigLoadImpl(Context context, IProtocolListener protocolListener) {
        super(context, protocolListener);
        // mActionName is also the key that parseResult unwraps from the response.
        mActionName = "v3.config.nginxCacheLoad";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        // Exceptions are printed and swallowed, and commits already made are not rolled back, so a
        // failure partway through leaves some URLs new and others old.
        try {
            // 解析results
            jsonObject = jsonObject.getJSONObject(mActionName);
            // 解析数据
            if (jsonObject.optBoolean("isSuccess")) {
                jsonObject = jsonObject.optJSONObject("results");
                if (jsonObject != null) {
                    // 获取h5的接口地址
                    writeH5_BASE(SDK.getInstance().getApplication(), jsonObject.optString(H5_BASE));
                    // 获取防沉迷地址
                    writeUSER_ANTI_ADDICT_SYSTEM(SDK.getInstance().getApplication(), jsonObject.optString(USER_ANTI_ADDICT_SYSTEM));
                    // 获取家长监督地址
                    writeUSER_PARENT_2_SUPERVISE(SDK.getInstance().getApplication(), jsonObject.optString(USER_PARENT_2_SUPERVISE));
                    // 联系我们地址
                    writeCONTACT_US_URL(SDK.getInstance().getApplication(), jsonObject.optString(CONTACT_US_URL));
                    // 隐私协议地址
                    writeUSER_PRIVACY_URL(SDK.getInstance().getApplication(), jsonObject.optString(USER_PRIVACY_URL));
                    // 子账号通知
                    writeSubsidiaryPendingMsgUrl(SDK.getInstance().getApplication(), JsonUtils.optString(jsonObject, SUBSIDIARY_PENDING_MSG_URL));
                    // 用户申请子账号地址
                    writeUserSubsidiaryUrl(SDK.getInstance().getApplication(), JsonUtils.optString(jsonObject, USER_SUBSIDIARY_URL));
                    // 更新
                    HttpConstants.setConstantApi("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ERROR;
    }


    /**
     * No extra request parameters are sent for this action.
     */
    @Override
    public void setupKeyValues(TreeMap<String, Object> map) {

    }

    public static final String getH5_BASE(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        // The fallback is used only while H5_BASE has never been stored in this file.
        return sp.getString(H5_BASE, "http://resource.example/purchase/#");
    }

    private static final void writeH5_BASE(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(H5_BASE, value).commit();
    }

    public static final String getUSER_ANTI_ADDICT_SYSTEM(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        return sp.getString(USER_ANTI_ADDICT_SYSTEM, "https://resource.example/media/packages/2021/05/17/1518-33-099/paySDK_fatigue.html");
    }

    private static final void writeUSER_ANTI_ADDICT_SYSTEM(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(USER_ANTI_ADDICT_SYSTEM, value).commit();
    }

    public static final String getUSER_PARENT_2_SUPERVISE(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        return sp.getString(USER_PARENT_2_SUPERVISE, "https://resource.example/media/packages/2021/05/17/1518-33-099/paySDK_family.html");
    }

    private static final void writeUSER_PARENT_2_SUPERVISE(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(USER_PARENT_2_SUPERVISE, value).commit();
    }

    public static final String getCONTACT_US_URL(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        return sp.getString(CONTACT_US_URL, "https://resource.example/media/images/common/2019/11/28/1439-31-630/contact.html");
    }

    private static final void writeCONTACT_US_URL(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(CONTACT_US_URL, value).commit();
    }

    public static final String getUSER_PRIVACY_URL(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        return sp.getString(USER_PRIVACY_URL, "https://resource.example/media/packages/2021/05/17/1518-33-099/paySDK_privacy.html");
    }

    private static final void writeUSER_PRIVACY_URL(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(USER_PRIVACY_URL, value).commit();
    }

    public static final String getSubsidiaryPendingMsgUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        // Returns "" until a successful load stores the field; unlike the URLs above, it has no
        // built-in fallback.
        return sp.getString(SUBSIDIARY_PENDING_MSG_URL, "");
    }

    private static final void writeSubsidiaryPendingMsgUrl(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(SUBSIDIARY_PENDING_MSG_URL, value).commit();
    }

    public static final String getUserSubsidiaryUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        return sp.getString(USER_SUBSIDIARY_URL, "");
    }

    private static final void writeUserSubsidiaryUrl(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
        sp.edit().putString(USER_SUBSIDIARY_URL, value).commit();
    }


}
