/*
 * Watches every activity start and stop in the app to tell when it has gone to the background.
 * When the count of started activities falls to zero while a user is logged in, a timer is set for
 * a delay read from config, and when it fires it sends one offline record through
 * OnlineHeartBeatPollingHelper. If an activity starts again first, that pending record is
 * cancelled and heartbeat polling restarts. release() cancels any pending countdown.
 */
package com.garnorio.ccpay.utils.gametime;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 监听进入后台，停留一段时间（由接口下发）后发起一次下线记录
 *
 */
public class BackgroundOfflineHelper {
    private static final String TAG = "BackgroundOfflineHelper";
    /**
     * Delay in milliseconds; startCountDown replaces it with the configured seconds times 1000, so
     * a config value of 30 gives 30000.
     */
    private long BACKGROUND_STAY_TIME = 5000;
    /**
     * Number of activities started but not yet stopped.
     */
    private int mCount = 0;
    /**
     * Set when the count reaches zero and cleared by the next start, so only the first start after
     * going to the background restarts polling.
     */
    private boolean mIsGotoBackground = false;
    /**
     * Lets cancelCountDown cancel and log only when a countdown is actually pending.
     */
    private boolean mTimerRunning = false;
    private Timer mTimer;

    @TargetApi(14)
    public void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mCount++;
                Logger.i(TAG, "onActivityStarted mCount=" + mCount);
                // Starts that happen while the app is still in the foreground skip this block.
                if (mIsGotoBackground) {
                    mIsGotoBackground = false;
                    if (SDK.getInstance().isLogin()) {
                        // Returning before the delay ends drops the pending offline record.
                        cancelCountDown();
                        OnlineHeartBeatPollingHelper.getInst().startCountDown();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mCount--;
                Logger.i(TAG, "onActivityStopped mCount=" + mCount);
                // Zero means no activity is visible, which is treated as entering the background.
                if (mCount == 0) {
                    mIsGotoBackground = true;
                    if (SDK.getInstance().isLogin()) {
                        startCountDown();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void release() {
        Logger.i(TAG, "release");
        cancelCountDown();
    }

    private void cancelCountDown() {
        if (mTimer != null && mTimerRunning) {
            Logger.i(TAG, "cancelCountDown");
            mTimerRunning = false;
            mTimer.cancel();
        }
    }


    private void startCountDown() {
        cancelCountDown();
        Logger.i(TAG, "startCountDown");
        // The config value is in seconds.
        BACKGROUND_STAY_TIME = ProtocolConfigLoad.getClientSdkBackgroundTime(SDK.getInstance().getApplication()) * 1000L;
        mTimerRunning = true;
        mTimer = new Timer();
        // The timer is scheduled to repeat, but the task cancels it after its first run, so at
        // most one offline record is sent per background stay.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                OnlineHeartBeatPollingHelper.getInst().postOfflineData(SDK.getInstance().getApplication(), SDK.getInstance().getUserId());
                cancelCountDown();
            }

        }, BACKGROUND_STAY_TIME, BACKGROUND_STAY_TIME);
    }
}
