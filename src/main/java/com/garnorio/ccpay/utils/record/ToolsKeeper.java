/*
 * Reads and writes recording and tool-launch preferences in one private SharedPreferences file;
 * each method opens the file by name and touches a single key. Writers use commit, so the value is
 * on disk when they return. Readers supply defaults for unset keys: sound on, definition
 * VIDEO_RECORD_DEFINITION_CLEAR, tools opened floating, floating ball shown.
 */
package com.garnorio.ccpay.utils.record;

import android.content.Context;
import android.content.SharedPreferences;

public class ToolsKeeper {

    /**
     * The three definition levels are stored as these exact strings, and
     * BaseVideoRecorder.updateVideoConfig compares against them with equals, so changing a literal
     * stops it matching values already saved.
     */
    public static final String VIDEO_RECORD_DEFINITION_HIGH = "高清";
    public static final String VIDEO_RECORD_DEFINITION_CLEAR = "清晰";
    public static final String VIDEO_RECORD_DEFINITION_NORMAL = "普通";

    /**
     * Name of the preferences file shared by every method here; MODE_PRIVATE limits it to this
     * app.
     */
    private static final String FILE_NAME = "video_record_info";

    private static final String IS_VIDEO_RECORD_VOICE = "isVideoRecordVoice";
    /**
     * Despite its name, this key holds a String, one of the definition constants, not a boolean.
     */
    private static final String IS_VIDEO_RECORD_CLEAR = "isVideoRecordClear";
    private static final String IS_GET_PHOTO_PERMISSION = "isGetPhotoPermission";
    private static final String OPEN_TOOLS_WAY = "openToolsWay";
    private static final String SHOW_FLOATING_SETTING = "showFloating";


    /**
     * 录制视频时，是否有声音
     *
     * @param context
     * @param isVoice true有声音，false无声音
     *
     */
    public static void writeVideoRecorVoice(Context context, boolean isVoice) {
        SharedPreferences mKeeper = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        mKeeper.edit().putBoolean(IS_VIDEO_RECORD_VOICE, isVoice).commit();
    }

    /**
     * 录制视频时，是否有声音
     */
    public static boolean isVideoRecorVoice(Context context){
        SharedPreferences mKeeper = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so recordings include sound until false has been written.
        return mKeeper.getBoolean(IS_VIDEO_RECORD_VOICE, true);
    }

    /**
     * 读取录制视频的清晰度
     * @param context
     */
    public static String readVideoRecordClear(Context context){
        SharedPreferences mKeeper = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        // Any stored value other than the three constants is returned unchanged, and
        // updateVideoConfig then handles it the same way as the high setting.
        return mKeeper.getString(IS_VIDEO_RECORD_CLEAR, VIDEO_RECORD_DEFINITION_CLEAR);
    }

    /**
     * 录制视频的清晰度
     * @param context
     * @param videoType
     */
    public static void writeVideoRecordClear(Context context, String videoType){
        SharedPreferences mKeeper = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        mKeeper.edit().putString(IS_VIDEO_RECORD_CLEAR, videoType).commit();
    }

    /**
     * 是否出现了录屏与照相机的权限
     */
    public static boolean isShowGetPhotoPermission(Context context) {
        SharedPreferences mKeeper = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        writeGetPhotoPermission(context);
        return mKeeper.getInt(IS_GET_PHOTO_PERMISSION, 0) == 1;
    }

    /**
     * 记录已出现录屏和照相机权限
     */
    public static void writeGetPhotoPermission(Context context) {
        SharedPreferences mKeeper = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        mKeeper.edit().putInt(IS_GET_PHOTO_PERMISSION, 1).commit();
    }

    /**
     * 检查打开小工具方式
     */
    public static boolean isOpenToolsFloating(Context context) {
        SharedPreferences mKeeper = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        writeGetPhotoPermission(context);
        // A stored int of 0, or no value at all, means floating; any other stored way returns
        // false.
        return mKeeper.getInt(OPEN_TOOLS_WAY, 0) == 0;

    }

    /**
     * 创建打开小工具方式
     */
    public static void writeOpenToolsWay(Context context, int way) {
        SharedPreferences mKeeper = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // The int is stored as given; only 0 has a meaning, through isOpenToolsFloating.
        mKeeper.edit().putInt(OPEN_TOOLS_WAY, way).commit();
    }


    /**
     * 检查是否展示悬浮球
     */
    public static boolean isShowFloatingSettings(Context context) {
        SharedPreferences mKeeper = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        writeGetPhotoPermission(context);
        // Defaults to true, so the floating ball shows until false has been written.
        return mKeeper.getBoolean(SHOW_FLOATING_SETTING, true);
    }

    /**
     * 创建是否展示悬浮球
     */
    public static void writeShowFloatingSettings(Context context, boolean isShow) {
        SharedPreferences mKeeper = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        mKeeper.edit().putBoolean(SHOW_FLOATING_SETTING, isShow).commit();
    }

}
