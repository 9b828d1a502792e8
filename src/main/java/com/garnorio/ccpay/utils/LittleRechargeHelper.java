/*
 * Decides when to pop up the small-recharge dialog and the zero-cost purchase dialog, using a
 * server config and per-user counters kept in SharedPreferences. requestConfig fetches the config,
 * and when the request finishes, check looks at each part that is present. The small-recharge
 * dialog depends on a daily time window, a once-per-day flag, an ignore flag and a show count. The
 * zero dialog depends on accumulated play time or payment cancels, a per-day flag for one pop
 * type, and a 30-minute in-memory throttle. onHeartBeat adds play time and drives interval pops,
 * onPayResult counts cancels on the main thread, and onDestory resets the in-memory state of the
 * shared instance.
 */
package com.garnorio.ccpay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.garnorio.ccpay.bean.EntityLittleRecharge;
import com.garnorio.ccpay.bean.EntityRechargeConfig;
import com.garnorio.ccpay.bean.EntityZeroRecharge;
import com.garnorio.ccpay.dialog.DlgManager;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolLittleRechargeConfig;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.pay.OnPayAction;

/**
 * 小额充值、零元购公益关怀帮助信息
 */
public class LittleRechargeHelper implements OnPayAction {

    /**
     * Every key below is stored with the current user id appended, and the *_TODAY keys also with
     * a yyyyMMdd date, so each user and each day gets its own entry.
     */
    private static final String FILE_NAME = "c_recharge_config";
    private static final String KEY_LITTLE_SHOW_TODAY = "little_show_today";
    private static final String KEY_LITTLE_SHOW_IGNORE = "little_show_ignore";
    private static final String KEY_LITTLE_SHOW_COUNT = "little_show_count";
    private static final String KEY_ZERO_SHOW_TODAY = "zero_show_today";
    private static final String KEY_ZERO_CANCEL_COUNT = "zero_cancel_count";
    private static final String KEY_ZERO_PLAY_TIME_COUNT = "zero_play_time_count";

    /**
     * elapsedRealtime of the last zero dialog; 0 means none has been shown since creation or
     * onDestory, which lets the first one through.
     */
    private long mZeroRecentShowTime;

    private SharedPreferences mShareP;
    /**
     * Null until requestConfig succeeds, and null again after a failure or onDestory.
     */
    private EntityRechargeConfig mRechargeConfig;
    /**
     * Heartbeat time gathered toward the next interval pop; reset to 0 each time it reaches
     * popValue.
     */
    private long mZeroHeart;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private Handler mHandler;
    private static volatile LittleRechargeHelper sInstance;

    /**
     * Double-checked locking on the volatile sInstance creates at most one instance even with
     * concurrent callers.
     */
    public static LittleRechargeHelper getInstance() {
        if (sInstance == null) {
            synchronized (LittleRechargeHelper.class) {
                if (sInstance == null) {
                    sInstance = new LittleRechargeHelper();
                }
            }
        }
        return sInstance;
    }

    private static final long SHOW_INTERVAL = 30 * 60 * 1000; // 每间隔半小时只能展示一次

    private LittleRechargeHelper() {
        mHandler = new Handler(Looper.getMainLooper());
        // Mode 0 is Context.MODE_PRIVATE; SDK must already hold the application when the instance
        // is first requested.
        mShareP = SDK.getInstance().getApplication().getSharedPreferences(FILE_NAME, 0);
    }

    /**
     * 请求配置信息
     */
    public void requestConfig() {
        Context context = SDK.getInstance().getApplication();
        new ProtocolLittleRechargeConfig(context, new SimpleIProtocolListener() {
            @Override
            public void onFailure(int errorCode, String message) {
                // A failed request clears any earlier config, so check then does nothing.
                mRechargeConfig = null;
            }

            @Override
            public void onSuccess(Object obj) {
                // The config travels as the second item of the pair; the first item is not read
                // here.
                KeyValuePair<Integer, EntityRechargeConfig> config = (KeyValuePair<Integer, EntityRechargeConfig>) obj;
                mRechargeConfig = config.second;
            }

            @Override
            public void onFinish() {
                // check runs here and reads whatever mRechargeConfig holds at that point.
                check();
            }
        }).postRequest();
    }

    private void check() {
        // Each part is checked on its own, so when both are present both dialogs may be requested
        // in one pass.
        if (mRechargeConfig != null && (mRechargeConfig.little != null || mRechargeConfig.zero != null)) {
            if (mRechargeConfig.little != null) {
                checkLittle(mRechargeConfig.little);
            }

            if (mRechargeConfig.zero != null) {
                checkZero(mRechargeConfig.zero);
            }
        }

    }

    private void checkLittle(EntityLittleRecharge little) {
        if (little != null) {
            // Any exception, for example a null timeBegin, is swallowed and no dialog is shown.
            try {
                // Times are compared as zero-padded HH:mm strings, with the begin inclusive and
                // the end exclusive; now 09:30 with begin 09:00 and end 22:00 is inside, while a
                // window such as 22:00 to 02:00 never matches.
                String nowTime = DateUtil.simpleFormat(System.currentTimeMillis(), "HH:mm");
                if (nowTime.compareTo(little.timeBegin) >= 0 && nowTime.compareTo(little.timeEnd) < 0) {
                    if (littleCanShow(little.popCount)) {
                        DlgManager.getInstance().showLittleRecharge(SDK.getInstance().getCurrentActivity(), little);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Blocked once shown today or once the user chose to ignore it; otherwise allowed while the
     * stored count is at most popCountMax, so popCountMax 2 allows pops at counts 0, 1 and 2,
     * three in all.
     */
    private boolean littleCanShow(int popCountMax) {
        if (isShowToday(false)) {
            return false;
        } else {
            String uid = SDK.getInstance().getUserId();
            if (mShareP.getBoolean(KEY_LITTLE_SHOW_IGNORE + uid, false)) {
                return false;
            }
            int count = mShareP.getInt(KEY_LITTLE_SHOW_COUNT + uid, 0);
            return count <= popCountMax;
        }
    }

    private boolean isShowToday(boolean isZero) {
        String time = DateUtil.simpleFormat(System.currentTimeMillis(), "yyyyMMdd");
        String uid = SDK.getInstance().getUserId();
        SharedPreferences shareP = mShareP;
        return shareP.getBoolean((isZero ? KEY_ZERO_SHOW_TODAY : KEY_LITTLE_SHOW_TODAY) + uid + time, false);
    }

    private void checkZero(EntityZeroRecharge zero) {
        // advocacyOpen gates every zero pop type.
        if (zero != null && zero.advocacyOpen) {
            if (zero.popType == EntityZeroRecharge.TYPE_FIRST_START) { // 首次启动弹窗
                if (meetConditions(zero)) {
                    // Only the first-start type is limited to once a day through the zero-today
                    // flag; the other types rely on the 30-minute throttle in showZeroDialog.
                    if (!isShowToday(true)) {
                        showZeroDialog(zero, true);
                    }
                }
            } else if (zero.popType == EntityZeroRecharge.TYPE_INTERVAL) { // 时间间隔弹窗
                // At config time an interval pop shows at once when the conditions hold; later
                // ones come from onHeartBeat.
                if (meetConditions(zero)) {
                    showZeroDialog(zero, true);
                }
            } else if (zero.popType == EntityZeroRecharge.TYPE_START) { // 游戏启动就弹窗
                if (meetConditions(zero)) {
                    showZeroDialog(zero, true);
                }
            }
        }

    }

    /**
     * Either threshold is enough: a cancel count at or above advocacyCancelTotal, or play time at
     * or above timeTotal. With a threshold of 0 the condition holds from the start.
     */
    private boolean meetConditions(EntityZeroRecharge zero) {
        if (zero != null) {
            String uid = SDK.getInstance().getUserId();
            int cancelCount = mShareP.getInt(KEY_ZERO_CANCEL_COUNT + uid, 0);
            if (cancelCount >= zero.advocacyCancelTotal) {
                return true;
            }
            long timeCount = mShareP.getLong(KEY_ZERO_PLAY_TIME_COUNT + uid, 0);
            if (timeCount >= zero.timeTotal) {
                return true;
            }
        }

        return false;
    }

    private void showZeroDialog(final EntityZeroRecharge zero, final boolean isRecharge) {
        // Throttle shared by all zero pops: the first call passes because the time is 0, and later
        // ones need more than 30 minutes of elapsedRealtime since the last; if one showed at
        // 1,000,000 ms, the next may show only once 2,800,000 ms has passed.
        if (mZeroRecentShowTime <= 0 || SystemClock.elapsedRealtime() - mZeroRecentShowTime > SHOW_INTERVAL) {
            // The timestamp is set before the dialog appears, so a deferred show still counts
            // toward the throttle.
            mZeroRecentShowTime = SystemClock.elapsedRealtime();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    DlgManager.getInstance().showZeroRecharge(SDK.getInstance().getCurrentActivity(), zero, isRecharge);
                }
            };
            Activity activity = SDK.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                // With no usable activity, the show is posted once after 500 ms and uses whatever
                // activity is current then.
                HandlerUtils.postDelayed(mHandler, runnable, 500);
            } else {
                runnable.run();
            }
        }
    }

    public void onHeartBeat(long time) {
        String uid = SDK.getInstance().getUserId();
        long timeCount = mShareP.getLong(KEY_ZERO_PLAY_TIME_COUNT + uid, 0);
        timeCount += time;
        // Play time is saved on every heartbeat for the current user, whether or not a config is
        // loaded; commit writes synchronously.
        mShareP.edit().putLong(KEY_ZERO_PLAY_TIME_COUNT + uid, timeCount).commit(); // 累计游戏时长

        // Interval pops are counted only when the config has no small-recharge part and its zero
        // part is open.
        if (mRechargeConfig != null && mRechargeConfig.little == null && mRechargeConfig.zero != null && mRechargeConfig.zero.advocacyOpen) {
            mZeroHeart += time;
            // For example, with popValue 600 and heartbeats of 60 the check fires on every tenth
            // beat.
            if (mRechargeConfig.zero.popType == EntityZeroRecharge.TYPE_INTERVAL && mZeroHeart >= mRechargeConfig.zero.popValue) {
                // Reset even when the conditions fail or the throttle blocks the dialog.
                mZeroHeart = 0; // 时间到重置一次心跳
                if (meetConditions(mRechargeConfig.zero)) {
                    showZeroDialog(mRechargeConfig.zero, true);
                }
            }
        }
    }

    /**
     * Per-user flag that littleCanShow reads to stop the small-recharge dialog.
     */
    public void saveLittleIgnore(boolean isIgnore) {
        mShareP.edit().putBoolean(KEY_LITTLE_SHOW_IGNORE + SDK.getInstance().getUserId(), isIgnore).commit();
    }

    /**
     * Records a show: for small recharge it raises the count and sets today's flag, and for zero
     * it sets only today's flag, which only the first-start pop type reads.
     */
    public void saveShow(boolean isLittle) {
        String uid = SDK.getInstance().getUserId();
        if (isLittle) {
            int count = mShareP.getInt(KEY_LITTLE_SHOW_COUNT + uid, 0);
            String time = DateUtil.simpleFormat(System.currentTimeMillis(), "yyyyMMdd");
            mShareP.edit().putInt(KEY_LITTLE_SHOW_COUNT + uid, count + 1).putBoolean(KEY_LITTLE_SHOW_TODAY + uid + time, true).commit(); // 保存小额充值已经展示过
        } else {
            String time = DateUtil.simpleFormat(System.currentTimeMillis(), "yyyyMMdd");
            mShareP.edit().putBoolean(KEY_ZERO_SHOW_TODAY + uid + time, true).commit(); // 保存零元购已经展示过
        }
    }

    private void onPayCancel() {
        try {
            String uid = SDK.getInstance().getUserId();
            // The cancel count is per user and is never reset in this class.
            int cancelCount = mShareP.getInt(KEY_ZERO_CANCEL_COUNT + uid, 0);
            ++cancelCount;
            mShareP.edit().putInt(KEY_ZERO_CANCEL_COUNT + uid, cancelCount).commit(); // 取消+1
            // A null config or zero part throws here and is swallowed, after the cancel has
            // already been counted.
            if (mRechargeConfig.zero.cancelPayPopOpen) {
                // With cancelPayCount 3 it pops on the 3rd, 6th and 9th cancel; a cancelPayCount
                // of 0 throws ArithmeticException, which is also swallowed.
                if (cancelCount % mRechargeConfig.zero.cancelPayCount == 0) {
                    // false marks this pop as caused by a cancel rather than a recharge prompt.
                    showZeroDialog(mRechargeConfig.zero, false);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Persistent counters stay; only in-memory state is cleared, so requestConfig is needed again
     * before any pop.
     */
    public void onDestory() {
        mZeroHeart = 0;
        mZeroRecentShowTime = 0;
        mRechargeConfig = null;
    }

    @Override
    public void onPayResult(final int code) {
        // Handled on the main thread; 203 is the only result code acted on.
        HandlerUtils.post(mHandler, new Runnable() {
            @Override
            public void run() {
                if (code == 203) { // 支付取消
                    onPayCancel();
                }
            }
        });
    }
}
