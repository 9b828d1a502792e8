/*
 * Reports accumulated play time together with a stored crash log and device details. Both values
 * are kept between sessions in SharedPreferences named after TAG. writePlayTime and writeErrorLog
 * store the values, the constructor reads the error log and sets the crash flag, setupKeyValues
 * builds the request fields, and postRequest sends only when there is time to report. parseResult
 * returns null, so the reply yields no result object.
 */
package com.garnorio.ccpay.network.protocols;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.utils.BuildPropertiesUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.MachineInfoUtil;
import com.garnorio.ccpay.utils.NetworkUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 上传用户玩游戏时长，接口已经不用
 * 同时上传一个异常 Log
 *
 */
@Deprecated
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ProtocolUploadUserPlayLogNet extends ProtocolBase {

    public static final String TAG = "ProtocolUploadUserPlayLogNet";

    public String msg;
    public int error;
    long playTime;

    public ProtocolUploadUserPlayLogNet(Context context, long playTime, SimpleIProtocolListener listener) {
        super(context, listener);
        // The crash log is read at construction, not at send time. error becomes 1 when a
        // non-empty log is stored and 0 otherwise.
        msg = readErrorLog(context);
        error = TextUtils.isEmpty(msg) ? 0 : 1;
        this.playTime = playTime;
        mActionName = "reportLog.developGame.uploadUserPlayLog";
    }

    /**
     * 自定义解析结果
     */
    @Override
    public Object parseResult(JSONObject response) {
        return null;
    }

    @Override
    public void setupKeyValues(TreeMap kvs) {
        kvs.put("report_package_name", mContext.getPackageName());
        kvs.put("report_version_code", MachineInfoUtil.getVersionCode(mContext));
        kvs.put("report_version_name", MachineInfoUtil.getVersionName(mContext));
        String manufacturer = Build.MANUFACTURER;
        // An empty manufacturer, or likewise an empty model, is sent as unknown.
        manufacturer = TextUtils.isEmpty(manufacturer) ? "unknown" : manufacturer;
        kvs.put("report_manufacturer", manufacturer);

        String model = Build.MODEL;
        model = TextUtils.isEmpty(model) ? "unknown" : model;
        kvs.put("report_model_name", model);

        kvs.put("report_os_version", Build.VERSION.RELEASE);

        String system_ui = BuildPropertiesUtils.getSystemUiVersion();
        // The system UI version is cut to its first 64 characters; for an 80-character value, only
        // characters 0 to 63 are sent.
        if (system_ui.length() > 64) {
            system_ui = system_ui.substring(0, 64);
        }
        kvs.put("system_ui_name", system_ui);

        // PLAY_TIME is both the preference key and the request field name.
        kvs.put(PLAY_TIME, playTime);
        kvs.put("crash_flag", error);
        kvs.put("crash_bug_log", msg);
    }

    // 不需要请求头
    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public void postRequest() {
        Logger.i("playTime >>>> " + playTime);
        Logger.i("playTime >>>> " + NetworkUtils.__isNetworkAvailable(mContext));
        // Nothing is sent when playTime is 0 or no network is available. Otherwise the stored time
        // and log are reset before super.postRequest runs. This means they are cleared even if the
        // request later fails; their values were already captured by the constructor.
        if (playTime != 0 && NetworkUtils.__isNetworkAvailable(mContext)) {
            writePlayTime(mContext, 0);
            writeErrorLog(mContext, "");
            super.postRequest();
        }
    }

    public static final String PLAY_TIME = "play_time";//游戏时长
    public static final String ERROR = "error";//异常堆栈信息

    /**
     * 读取游戏时长
     */
    public static long readPlayTime(Context context) {
        SharedPreferences share = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored, which postRequest treats as nothing to report.
        return share.getLong(PLAY_TIME, 0);
    }

    /**
     * 发起游戏时长请求
     */
    public static void postLog(final Context context, final long playTime) {
        // 该接口已经不用
    }

    /**
     * 写入游戏时长
     */
    public static void writePlayTime(Context context, long playTime) {
        SharedPreferences share = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        share.edit().putLong(PLAY_TIME, playTime).apply();
    }


    /**
     * 写入游戏异常记录
     */
    public static void writeErrorLog(Context context, String log) {
        Logger.i("log):" + log);
        SharedPreferences share = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        share.edit().putString(ERROR, log).apply();
        Logger.i("readErrorLog(context):" + readErrorLog(context));
    }

    /**
     * 读取游戏异常记录
     */
    public static String readErrorLog(Context context) {
        SharedPreferences share = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return share.getString(ERROR, "");
    }

}
