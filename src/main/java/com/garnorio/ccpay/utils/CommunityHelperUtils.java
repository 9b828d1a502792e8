/*
 * Helpers for a community feature: relative reply-time text, capped counters, a stored user id,
 * creating a JPEG file for camera photos and launching the camera, and length checks on post title
 * and content that toast and recolour the field on failure. The user id lives on one lazily
 * created shared instance; everything else is static.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;

import com.garnorio.pay.sdk.community.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommunityHelperUtils {

    /**
     * Created by getIns under a class lock; being public, it can also be read or replaced
     * directly.
     */
    public static CommunityHelperUtils mIns;

    /**
     * 最大解析次数
     */
    public static final int MAX_PARSE_TIMES = 999;
    /**
     * Durations in milliseconds, compared in formatReplyTime against the current time minus the
     * reply time.
     */
    public static final long MINUTE_TIME = 1000 * 60;
    public static final long HOUR_TIME = 1000 * 60 * 60;
    public static final long DAY_TIME = 1000 * 60 * 60 * 24;

    public static final int MAX_MSG_TIMES = 999;
    /**
     * Empty until setUserId is called; held only in memory, so it is lost with the process.
     */
    private String mUserId = "";

    private CommunityHelperUtils() {
    }

    public static CommunityHelperUtils getIns() {
        synchronized (CommunityHelperUtils.class) {
            if (mIns == null) {
                mIns = new CommunityHelperUtils();
            }
        }
        return mIns;
    }

    public static String formatReplyTime(long replyTime) {
        long current = System.currentTimeMillis();
        // A reply time in the future gives a negative difference and so "刚刚".
        current = current - replyTime;
        String msg;
        if (current < MINUTE_TIME) {
            msg = "刚刚";
        } else if (current < HOUR_TIME) {
            // Whole minutes, rounded down: 150000 ms ago gives 150000 / 60000 = "2分钟前".
            msg = String.format("%d分钟前", current / MINUTE_TIME);
        } else if (current < DAY_TIME) {
            msg = String.format("%d小时前", current / HOUR_TIME);
        } else {
            // From 24 hours on, shows the calendar date of replyTime in the device's default time
            // zone.
            msg = new SimpleDateFormat("yyyy-MM-dd").format(new Date(replyTime));
        }
        return msg;
    }

    public static String formatMaxTimes(int times, int maxTime) {
        String msg = "";
        // A count equal to maxTime still shows the number: 999 with maxTime 999 gives "999", while
        // 1000 gives "999+".
        if (times > maxTime) {
            msg = maxTime + "+";
        } else {
            msg = times + "";
        }
        return msg;
    }
    
    public void setUserId(String uId ){
        mUserId = uId;
    }

    public String getUserId(){
        return mUserId;
    }

    /** 头像拍照的文件名字前缀*/
    public static final String CAMERA_PHOTO_NAME = "big_avatar_";

    /** 拍照文件所在的二级目录*/
    public static final String CAMERA = "camera";

    /**
     * 拍照的requestCode
     */
    public static final int CAMERA_CODE = 10;

    /**
     * 拍照后，下一步的requestCode
     */
    public static final int CAMERA_SURE = 11;

    /**
     * 裁剪的requestCode
     */
    public static final int CROP_CODE = 30;

    /**
     * 获取指定位置的文件对象
     *
     * @param context
     * @param type
     * @param secondPath
     * @param name
     * @return
     */
    @TargetApi(11)
    public static File createFile(Context context, String type, String secondPath, String name) {
        // 文件的创建需要存储卡是否被识别
        if (Environment.isExternalStorageEmulated()) {
            // The file lands in Pictures/camera/<name>.jpg under the app's external files folder
            // when called from createCameraFile.
            File file = context.getExternalFilesDir(type);
            if (!file.exists()) {
                file.mkdirs();
            }
            // 如果需要的话 在该目录下创建二级目录
            if (!TextUtils.isEmpty(secondPath)) {
                file = new File(file, secondPath);
                // 如果累文件不存在 那么创建
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
            // 在该路径下创建文件
            file = new File(file, name + ".jpg");
            try {
                // An existing file is reused without being emptied.
                if (!file.exists()) {
                    file.createNewFile();
                }
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 如果存储卡不可用 那么提示用户 并且下面的功能都无法使用
        // 显示提示
        ToastUtils.showLongToast(context, context.getString(R.string.lion_toast_community_sdcard_unavailable));
        // Reached when storage is not emulated or createNewFile throws; callers must handle null.
        return null;
    }

    /**
     * 获取头像拍照文件对象
     *
     * @param context
     * @param name
     * @return
     */
    public static File createCameraFile(Context context, String name) {
        return createFile(context, Environment.DIRECTORY_PICTURES, CAMERA, name);
    }

    /**
     * Any failure, including a null targetFile or no camera app, is swallowed and nothing is
     * launched.
     */
    public static void openCamera(Activity activity, File targetFile) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(targetFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The result comes back to the activity's onActivityResult with CAMERA_CODE, and the
            // full image is written to targetFile.
            activity.startActivityForResult(intent, CAMERA_CODE);
        } catch (Exception e) {
        }
    }

    /**
     * 发帖-内容
     * @param inputView
     * @return
     */
    public static boolean matchingPostContent(TextView inputView) {
        boolean result = true;
        // Fewer than 15 characters fails; length counts UTF-16 units, so each Chinese character
        // counts as one.
        if(inputView.getText().length() < 15) {
            showNotice(inputView, inputView.getResources().getString(R.string.lion_toast_community_post_subject_content_length), Color.RED);
            result = false;
            return result;
        }
        return result;
    }

    /**
     * 发帖-标题
     * @param inputView
     * @return
     */
    public static boolean matchingPostTitle(TextView inputView) {
        int length = inputView.getText().length();
        boolean result = true;
        // Titles must be 8 to 25 characters long, both ends included.
        if(length < 8 || length > 25) {
            showNotice(inputView, inputView.getResources().getString(R.string.lion_toast_community_post_subject_title_length), Color.RED);
            result = false;
            return result;
        }
        return result;
    }

    /**
     * Makes the field focusable and sets its text colour; nothing here restores the colour once
     * the input becomes valid.
     */
    private static void showNotice(TextView inputView, String noticeMsg, int color) {
        // 显示提示
        ToastUtils.showShortToast(inputView.getContext(), noticeMsg);
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.setTextColor(color);
    }
}
