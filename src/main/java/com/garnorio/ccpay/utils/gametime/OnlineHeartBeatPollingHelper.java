/*
 * Keeps the logged-in user's online heartbeat going from one lazily created shared instance. init
 * creates a main-looper handler and starts a one-second Timer. Each tick increments mSyncInterval
 * on the timer thread. Every fifth tick reports five seconds to LittleRechargeHelper, and every
 * PERIOD ticks a heartbeat with an empty action is posted to the handler. startCountDown also
 * sends one heartbeat straight away. postOfflineData stops the timer and sends an "offline" action
 * instead. The handler is created only in init, and every posted task goes through it.
 */
package com.garnorio.ccpay.utils.gametime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.network.protocols.ProtocolOnlineHeartBeatPolling;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.LittleRechargeHelper;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.MachineInfoUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮询上线 (时间由接口下发 默认300s)
 */
public class OnlineHeartBeatPollingHelper {
    private static final String TAG = "OnlineHeartBeatPollingHelper";
    /**
     * volatile makes the double-checked locking in getInst publish a fully built instance.
     */
    private static volatile OnlineHeartBeatPollingHelper sInstance;
    private Timer mTimer;
    private boolean mInit;
    private boolean mTimerRunning = false;
    /**
     * Counted in timer ticks of one second, so it is a heartbeat period in seconds; startCountDown
     * replaces it from config.
     */
    private int PERIOD = 300;
    private Handler mHandler;

    public static OnlineHeartBeatPollingHelper getInst() {
        if (sInstance == null) {
            synchronized (OnlineHeartBeatPollingHelper.class) {
                if (sInstance == null) {
                    sInstance = new OnlineHeartBeatPollingHelper();
                }
            }
        }
        return sInstance;
    }


    /**
     * Ticks since the last periodic heartbeat. It is reset to zero by init, unInit and each
     * startCountDown.
     */
    private int mSyncInterval = 0;

    public void init() {
        Logger.i(TAG, "init");
        // Repeat calls do nothing until unInit clears the flag.
        if (!mInit) {
            mInit = true;
            mSyncInterval = 0;
            mHandler = new Handler(Looper.getMainLooper());
            startCountDown();
        }
    }

    public void unInit() {
        Logger.i(TAG, "unInit");
        mInit = false;
        mSyncInterval = 0;
        cancelCountDown();
    }

    /**
     * 离线数据上报
     */
    public void postOfflineData(final Context context, final String userId) {
        Logger.i(TAG, "postOfflineData");
        // Stops the tick timer so no further periodic heartbeats follow the offline record.
        cancelCountDown();
        HandlerUtils.post(mHandler, new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "postOnlineHeartBeatData ACTION_OFFLINE");
                postOnlineHeartBeatData(context, userId, "offline");
            }
        });
    }

    /**
     * 上传上线时长和离线记录操作
     */
    private void postOnlineHeartBeatData(final Context context, String userId, String action) {
        Logger.i(TAG, "postOnlineHeartBeatData userId:" + userId);
        Logger.i(TAG, "postOnlineHeartBeatData action:" + action);
        String packageId = String.valueOf(SDK.getInstance().getAppId());
        // The device field is the encoded MAC address reported by MachineInfoUtil.
        String device = MachineInfoUtil.encode(MachineInfoUtil.getInstance(context).macAddress);
        ProtocolOnlineHeartBeatPolling heartBeatPolling = new ProtocolOnlineHeartBeatPolling(context, userId, packageId, device, action, new SimpleIProtocolListener() {

            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                Logger.i(TAG, "postOnlineHeartBeatData onUpdatePasswordSuccess");
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                Logger.i(TAG, "postOnlineHeartBeatData onFailure errMsg:" + errMsg);
            }
        });

        // The outcome is only logged, and a failed request is not retried here.
        heartBeatPolling.postRequest();
    }

    public void cancelCountDown() {
        if (mTimer != null && mTimerRunning) {
            Logger.i(TAG, "cancelCountDown");
            mTimerRunning = false;
            mTimer.cancel();
        }
    }

    public void startCountDown() {
        cancelCountDown();
        Logger.i(TAG, "startCountDown");
        // Read again on each start, so a changed config takes effect at the next restart.
        PERIOD = ProtocolConfigLoad.getClientHeartbeatDuration(SDK.getInstance().getApplication());
        mTimerRunning = true;
        mSyncInterval = 0;
        mTimer = new Timer();
        // A delay of 0 runs the first tick at once, with the counter going to 1.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 每秒计数一次，满一个周期上报一次心跳
                mSyncInterval++;
                onFiveSecond(mSyncInterval);
                // Exact equality is used, so with PERIOD 300 heartbeats go out at ticks 300, 600
                // and so on. A value of zero or less is never reached by the counter.
                if (mSyncInterval == PERIOD) {
                    mSyncInterval = 0;
                    HandlerUtils.post(mHandler, new Runnable() {
                        @Override
                        public void run() {
                            postOnlineHeartBeatData(SDK.getInstance().getApplication(), SDK.getInstance().getUserId(), "");
                        }
                    });
                }
            }
        }, 0, 1000);

        // This first heartbeat is sent directly on the caller's thread rather than through the
        // handler.
        postOnlineHeartBeatData(SDK.getInstance().getApplication(), SDK.getInstance().getUserId(), "");
    }

    private void onFiveSecond(int syncInterval) {
        // True on ticks 5, 10, 15 and so on, and each one reports 5 seconds.
        if (syncInterval % 5 == 0) {
            HandlerUtils.post(mHandler, new Runnable() {
                @Override
                public void run() {
                    LittleRechargeHelper.getInstance().onHeartBeat(5L);
                }
            });
        }

    }
}
