package com.garnorio.ccpay.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.garnorio.ccpay.receivers.ClickNotificationReceiver;

/**
 * 系统的notification工具类
 */
public class NotificationUtils {
    public static final int NOTICE_RECORD_SUCCESS = 1; // 录制成功
    public static final int NOTICE_SCREEN_SHOT_SUCCESS = 2;//截图成功


    /**
     * 显示录制成功的notice
     *
     * @param context
     * @param title    标题
     * @param content  内容
     * @param ticker   滑动通知栏时现实的文字
     */
    public static void noticeRecordSuccess(Context context, String title, String content, String ticker) {
        // Uses a fixed id per notice type, so a new success notice replaces the previous one
        // instead of stacking.
        cancel(context, NOTICE_RECORD_SUCCESS);          // 隐藏notice
        Notification notification = createNotification(context, title, content, ticker);

        // 广播接受者
        Intent intent = new Intent(context, ClickNotificationReceiver.class);
        // Tells ClickNotificationReceiver which kind of media was saved.
        intent.putExtra("type", "video");
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The time-based request code gives each post its own PendingIntent, so
            // FLAG_UPDATE_CURRENT does not overwrite an earlier one. FLAG_IMMUTABLE is added only
            // from API 23, where the flag exists.
            contentIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notification.contentIntent = contentIntent;

        notify(context, NOTICE_RECORD_SUCCESS, notification); // 显示notice
    }

    /**
     * 显示截图成功的Notification
     */
    public static void noticeScreenShotSuccess(Context context, String title, String content, String ticker) {
        cancel(context, NOTICE_SCREEN_SHOT_SUCCESS);          // 隐藏notice
        Notification notification = createNotification(context, title, content, ticker);

        // 广播接受者
        Intent intent = new Intent(context, ClickNotificationReceiver.class);
        // Tells ClickNotificationReceiver which kind of media was saved.
        intent.putExtra("type", "image");
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notification.contentIntent = contentIntent;

        notify(context, NOTICE_SCREEN_SHOT_SUCCESS, notification); // 显示notice

    }

    /**
     * 创建Notification
     */
    public static Notification createNotification(Context context, String title, String content, String ticker) {
        Notification n = new NotificationCompat.Builder(context)
                .setSmallIcon(getLogo(context))
                .setContentTitle(title)
                .setContentText(content).build();
        // The icon is also set on the built object, with the same value as the builder's small
        // icon.
        n.icon = getLogo(context);
        // Dismisses the notice when tapped.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        //滑动通知栏时显示的文字内容
        n.tickerText = ticker;
        return n;
    }

    /**
     * 显示notice
     */
    private static void notify(Context context, int id, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);    // 显示notice
    }

    /**
     * 隐藏notice
     */
    private static void cancel(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);    // 隐藏notice
    }

    /**
     * 获得用户app的logo图标
     */
    private static int getLogo(Context context) {
        // Falls back from the app logo to its icon, then the system default icon; stays 0 if the
        // package lookup fails.
        int logo = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            logo = packageInfo.applicationInfo.logo;
            if (logo == 0)
                logo = packageInfo.applicationInfo.icon;
            if (logo == 0)
                logo = android.R.mipmap.sym_def_app_icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return logo;
    }
}
