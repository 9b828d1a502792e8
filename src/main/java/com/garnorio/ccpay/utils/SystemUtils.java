/*
 * Reads system details about the running app: the current process name by API level and the list
 * of running processes. It also writes a max aspect entry into the app's meta-data bundle.
 */
package com.garnorio.ccpay.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机的一些系统信息
 */
public class SystemUtils {

    /**
     * 设置手机宽高比
     * @param context
     */
    public static void setMaxAspect(Context context) {
        ApplicationInfo appInfo = null;
        try {
            //PackageManager.GET_META_DATA  这里一定要设置 GET_META_DATA 标记，否则获取不到 metaData 数据。
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The entry is written into the metaData bundle of the ApplicationInfo object returned
        // just above.
        if (appInfo != null) {
            appInfo.metaData.putString("android.max_aspect", "2.3");
        } else {
            // Reached only when the package lookup threw NameNotFoundException.
            throw new IllegalArgumentException(" get application info = null, has no meta data! ");
        }
    }

    /**
     * 获取当前进程名
     * @return
     */
    public static String getCurrentProcessName(Context context) {
        // Stays "" if no running process matches this pid on API 23 to 27.
        String currentProcessName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 9.0 及以后的版本，可以使用 Application#getProcessName() 获取
            if (Build.VERSION.SDK_INT >= 28) {
                currentProcessName = Application.getProcessName();
            } else {
                int pid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = getRunningAppProcesses(context);
                // The current process is found by matching its own pid.
                for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                    if (runningAppProcess.pid == pid) {
                        currentProcessName = runningAppProcess.processName;
                        break;
                    }
                }
            }
        }
        // Android M 之前可以使用packageName
        else {
            // 获取当前进程名
            currentProcessName = context.getPackageName();
        }
        return currentProcessName;
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        List<ActivityManager.RunningAppProcessInfo> appProcesses;
        // Below API 23 an empty list is returned without querying ActivityManager.
        if (Build.VERSION.SDK_INT < 23) {
            appProcesses = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            appProcesses = activityManager.getRunningAppProcesses();
        }
        return appProcesses;
    }

}
