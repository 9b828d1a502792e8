/*
 * Foreground service that keeps screen capture running, driven by Intents whose action is "start"
 * or "stop". Each command first posts the ongoing notification through startForeground. A start
 * then hands the carried capture-result Intent to ScreenRecorderHelper and fires
 * RecordVideoNotifier's success callback. A stop removes the notification. The channel is created
 * in onCreate, which runs before the first onStartCommand, so it exists when the notification is
 * built on O and later.
 */
package com.garnorio.ccpay.utils.record;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.record.mediarecorder.RecordVideoNotifier;

public class ScreenRecorderService extends Service {
    private static final String CHANNEL_ID = "cc_pay";
    private static final String START = "start";
    private static final String STOP = "stop";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the action is checked because, on O and later, both static helpers launch
        // through startForegroundService, and such a service must call startForeground promptly,
        // stop commands included.
        startForegroundService();

        String action = intent.getAction();
        Intent data = intent.getParcelableExtra("data");
        if (START.equals(action)) {
            // The Intent is stored before the callback fires, so a listener reacting to success
            // can already get a projection from ScreenRecorderHelper.
            ScreenRecorderHelper.getIns().makeMediaProjection(data);
            RecordVideoNotifier.onProjectionCreateSucceed();
        } else if (STOP.equals(action)) {
            stopForeground(true);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public static void startScreenRecorderService(Context context, Intent data) {
        // The action must equal the START constant matched in onStartCommand, and the extra key
        // "data" must match the key read there.
        Intent intent = new Intent(START);
        intent.putExtra("data", data);
        intent.setClass(context, ScreenRecorderService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopScreenRecorderService(Context context) {

        Intent intent = new Intent(STOP);
        intent.setClass(context, ScreenRecorderService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel must exist before builder.setChannelId uses CHANNEL_ID;
            // IMPORTANCE_LOW keeps the ongoing notification quiet.
            CharSequence name = "screen_record";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            manager.createNotificationChannel(mChannel);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startForegroundService() {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.lion_ccplay_icon)
                .setContentTitle("屏幕录制")
                .setDefaults(0)
                .setContentText("录制中");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.build();

        // Id 1 names this ongoing notification; stopForeground(true) on the stop action removes it
        // again.
        startForeground(1, notification);
    }
}
