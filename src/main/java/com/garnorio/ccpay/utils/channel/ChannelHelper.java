/*
 * Reads a channel string from the installed APK of a fixed package name. The package manager
 * supplies the APK path and ChannelReader parses that file. A package that is not installed, an
 * unreadable file, a failed parse or any exception ends as an empty channel string.
 */
package com.garnorio.ccpay.utils.channel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

/**
 * 渠道号读取类
 */
public class ChannelHelper {

    public static String getChannel(Context context) {
        String channel = "";
        try {
            String file = getAppApkDir(context, "com.garnorio.market");
            if (!TextUtils.isEmpty(file)) {
                ChannelInfo channelInfo = ChannelReader.get(new File(file));
                channel = channelInfo != null ? channelInfo.getChannel() : "";
            } else {
                channel = "";
            }
        } catch (Exception e) {
        }
        return channel;
    }

    /**
     * Returns the package's APK path (sourceDir), or the empty string when the package is not
     * installed; getChannel treats that empty string as "no APK".
     */
    private static String getAppApkDir(Context context, String packageName) {
        String dir = "";
        try {
            dir = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return dir;
    }
}
