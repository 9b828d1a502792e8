/*
 * Tracks how much play time a logged-in user has left under anti-addiction limits and raises the
 * prompts tied to it. initApplication must run first, because it supplies the context, the
 * main-thread handler and the auth-observer registration that later calls depend on. After that,
 * loadUserConfig fetches the user config and then sends an initial sync (flag 0); each server
 * reply in syncGameTimeToServer sets mSurplusTime and can start a one-second Timer. Each tick
 * decrements the count, pushes it to RemainGameTimeHelper on the main thread, re-syncs every five
 * minutes, and reports time over (flag 2) at zero. Outcomes go out through OnSyncGameTimeListener,
 * and the show methods queue dialogs with DialogPriorityHelper at priorities 40, 50 and 60.
 */
package com.garnorio.ccpay.utils.gametime;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.bean.EntityUserConfig;
import com.garnorio.ccpay.bean.EntityUserSyncGameTime;
import com.garnorio.ccpay.dialog.CommonAlertDialog;
import com.garnorio.ccpay.dialog.DlgAntiAddiction;
import com.garnorio.ccpay.dialog.DlgRemainGameTime;
import com.garnorio.ccpay.interfaces.OnDialogDismissAction;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolUserConfig;
import com.garnorio.ccpay.network.protocols.ProtocolUserSyncGameTime;
import com.garnorio.ccpay.observers.OnUserAuthObserver;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.DateUtil;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.ccpay.utils.dialog.DialogPriority;
import com.garnorio.ccpay.utils.dialog.DialogPriorityHelper;
import com.garnorio.ccpay.utils.startactivity.UserModuleUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 同步游戏时间的帮助类
 */
public class SyncGameTimeHelper implements OnUserAuthObserver.OnUserAuthUpdateAction{

    // 游戏倒计时间隔 1s
    public static final long SECOND = 1000L;

    /**
     * MINUTE and HOUR count seconds, not milliseconds, because mSurplusTime and mSyncInterval each
     * move by one per SECOND-long timer tick.
     */
    public static final int MINUTE = 60;
    public static final int HOUR = 60 * MINUTE;

    // 剩余游戏时间开始提醒的秒数
    public static final int REMAIN_GAME_TIME = 5 * MINUTE;

    /**
     * 300 ticks; once mSyncInterval reaches this value the countdown forces a periodic sync with
     * the server.
     */
    public static final int MINUTE_FIVE = 5 * MINUTE;

    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread can see
     * a reference to a partly constructed instance.
     */
    private static volatile SyncGameTimeHelper sInstance;

    // 单例构建
    public static SyncGameTimeHelper getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (sInstance == null) {
            synchronized (SyncGameTimeHelper.class) {
                if (sInstance == null) {
                    sInstance = new SyncGameTimeHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * mInit is never cleared in this class, so initApplication runs its body at most once per
     * instance, even after notifyKillApp.
     */
    private boolean mInit;
    protected Context mContext;

    /**
     * Created in initApplication on the main looper; the Timer thread posts UI work and server
     * syncs through it.
     */
    private Handler mHandler;
    // 倒数计时器
    private Timer mTimer;
    // 标记计时器是否在运行
    private boolean mTimerRunning = false;

    // 用户配置实体类
    private EntityUserConfig mEntityUserConfig;
    // 是否是刚开始玩游戏的状态
    private boolean mIsInitGameTime = false;

    // 同步游戏时间的剩余时间统计
    private int mSurplusTime;
    // 同步游戏时间的间隔统计
    private int mSyncInterval = 0;
    // 同步游戏时间的实体类
    private EntityUserSyncGameTime mSyncGameTime;

    // 游戏时间结束提示框
    private CommonAlertDialog mDlgGameTimeOver;
    // 游戏剩余时间浮窗
    private DlgRemainGameTime mDlgRemainGameTime;
    // 防沉迷弹窗
    private DlgAntiAddiction mDlgAntiAddiction;
    // 认证通知弹窗
	private CommonAlertDialog mDlgCertificationNotice;

    // 标记游戏剩余时间浮窗是否展示过
    private boolean mDlgRemainGameTimeShown = false;
    // 记录游戏剩余时间是否提醒
    private boolean mHasReminderRemainGameTime = false;

    // 游戏时间回调
    private OnSyncGameTimeListener mOnSyncGameTimeListener;

    // 游戏剩余时间帮助类
    private RemainGameTimeHelper mRemainGameTimeHelper;

    // 游戏剩余时间结束提示框展示的时间戳
    private long mDlgGameTimeOverShowTime;

    /**
     * Remaining play time in seconds, as counted down locally; it is 0 before the first sync and
     * after cancelCountDown stops a running timer.
     */
    public int getSurplusTime() {
        return mSurplusTime;
    }

    public EntityUserSyncGameTime getSyncGameTime() {
        return mSyncGameTime;
    }

    /**
     * Receives the outcomes of syncs and dialog actions; only one listener is held, as set by
     * setOnSyncGameTimeListener.
     */
    public interface OnSyncGameTimeListener {
        void onGameTimeOver();

        void onLoadUserConfigFail();

        void onRemainGameTimeFiveMinutes(EntityUserSyncGameTime gameTimeBean);

        void onStartUserAntiAddictSystemActivity();

        void onShowAntiAddiction(EntityUserConfig entityUserConfig);

        void onCloseFWRemainGameTime();

        void onShowFWRemainGameTime();
    }

    @Override
    public void updateAction() {
        Logger.i("SyncGameTimeHelper", "===updateAction===");
        EntityAuthBean entityAuthBean = SDK.getInstance().getEntityAuthBean();
        if (entityAuthBean.overseas || entityAuthBean.isAuthing() || entityAuthBean.isAdult()) {
            // 停止游戏时间倒计时
            cancelCountDown();

            // 游戏浮窗剩余时间关闭
            if (mOnSyncGameTimeListener != null) {
                mOnSyncGameTimeListener.onCloseFWRemainGameTime();
            }

            // 认证成功后更新弹窗
            DialogPriorityHelper.getInstance().updateDialogForUserAuthSuccess();
        }
    }

    /**
     * Must be called before loadUserConfig or syncGameTime, since they use mContext and the timer
     * posts through mHandler.
     */
    public void initApplication(Context context) {
        if(!mInit){
            mInit = true;
            mContext = context;

            // 游戏剩余时长浮窗的标记
            mDlgRemainGameTimeShown = false;
            // 倒数计时器运行的标记
            mTimerRunning = false;
            // 刚开始玩游戏的标记
            mIsInitGameTime = false;
            // 标记游戏剩余时间浮窗剩余时间
            mSurplusTime = 0;
            // 同步游戏时间的间隔统计
            mSyncInterval = 0;
            // 相关数据实体
            mSyncGameTime = null;
            mEntityUserConfig = null;

            mHandler = new Handler(Looper.getMainLooper());
            // 游戏剩余时间帮助类
            mRemainGameTimeHelper = new RemainGameTimeHelper();

            // 添加认证状态监听
            OnUserAuthObserver.getInst().addOnUserAuthUpdateAction(this);
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored, and notifyLogout does not clear
     * it.
     */
    public void setOnSyncGameTimeListener(OnSyncGameTimeListener listener) {
        if (mOnSyncGameTimeListener == null) {
            mOnSyncGameTimeListener = listener;
        }
    }

    /**
     * -获取系统配置
     */
    public void loadUserConfig() {
        Logger.i("SyncGameTimeHelper", "===loadUserConfig===");
        // On success the config is stored, and the flag-0 sync is started only if initGameTime has
        // not run yet, so a config reload does not send a second init. On failure
        // mEntityUserConfig stays null, so the next syncGameTime call retries the load.
        ProtocolUserConfig protocol = new ProtocolUserConfig(mContext,
                SDK.getInstance().getAppId(), new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                // The protocol's result is cast on the assumption that it is a pair whose second
                // item is the config.
                KeyValuePair<Integer, EntityUserConfig> datas = (KeyValuePair<Integer, EntityUserConfig>) resultData;
                mEntityUserConfig = datas.second;
                if (!mIsInitGameTime) {
                    initGameTime();
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                if (mOnSyncGameTimeListener != null) {
                    mOnSyncGameTimeListener.onLoadUserConfigFail();
                }
            }
        });
        protocol.postRequest();
    }

    /**
     * mIsInitGameTime is set before the request returns, so syncGameTime calls made while it is in
     * flight do not start another init; the request is flag 0 with leaveTime 0.
     */
    public void initGameTime() {
        // 此时游戏刚进入
        mIsInitGameTime = true;
        Logger.i("SyncGameTimeHelper", "===initGameTime mIsInitGameTime:" + mIsInitGameTime);
        syncGameTimeToServer(0, 0);
    }

    /**
     * Nothing is sent unless a user is logged in. If no config is loaded, the config is loaded
     * first. If init has not run or has no reply yet, the init is sent again. Otherwise the local
     * count is sent as an update (flag 1), except when time is over, auth is needed and the
     * time-over dialog was already shown today, where no request goes out.
     */
    public void syncGameTime() {
        Logger.i("SyncGameTimeHelper", "===syncGameTime mIsInitGameTime:" + mIsInitGameTime);
        // 只有登录用户才同步游戏时间
        if(SDK.getInstance().isLogin()){
            // 系统配置没有加载到，需要重新加载
            if(mEntityUserConfig == null){
                loadUserConfig();
            }else{
                // mSyncGameTime is null while mIsInitGameTime is true when the init request has
                // not answered or has failed; in that case initGameTime resends flag 0.
                if(mIsInitGameTime && mSyncGameTime != null){
                    // 游戏时间已经进行过一次倒计时初始化后的操作
                    if(mSyncGameTime.isGameTimeOver()){
                        // 需要认证
                        if(mSyncGameTime.needAuth()){
                            // 游戏时间结束提示不在当天时，再次同步
                            if(! DateUtil.isInDay(mDlgGameTimeOverShowTime)){
                                // Clearing the timestamp keeps the day check from blocking later
                                // syncs until the dialog is shown again.
                                mDlgGameTimeOverShowTime = 0L;
                                // The local countdown value is reported as the time left.
                                syncGameTimeToServer(1, mSurplusTime);
                            }
                        }else{
                            syncGameTimeToServer(1, mSurplusTime);
                        }
                    }else{
                        // 同步当前的游戏时间
                        syncGameTimeToServer(1, mSurplusTime);
                    }
                }else{
                    initGameTime();
                }
            }
        }
    }

    /**
     * 游戏时间用完了
     */
    public void gameTimeOver() {
        // Flag 2 reports that the time is over, with 0 seconds left.
        syncGameTimeToServer(2, 0);
    }

    /**
     * Returns false before the first successful sync.
     */
    public boolean isNeedLimitTime() {
        return mSyncGameTime != null ? mSyncGameTime.isNeedLimitTime() : false;
    }

    public boolean isGameCountDownTimerRunning() {
        return mTimerRunning;
    }

    /**
     * 用户注销
     */
    public void notifyLogout() {
        Logger.i("SyncGameTimeHelper", "===notifyLogout===");
        // The timer is stopped first, so no tick runs against the fields while they are being
        // reset.
        cancelCountDown();

        // 游戏浮窗剩余时间关闭
        if (mOnSyncGameTimeListener != null) {
            mOnSyncGameTimeListener.onCloseFWRemainGameTime();
        }

        // 游戏剩余时长浮窗的标记
        mDlgRemainGameTimeShown = false;
        // 记录游戏剩余时间是否提醒
        mHasReminderRemainGameTime = false;
        // 倒数计时器运行的标记
        mTimerRunning = false;
        // 刚开始玩游戏的标记
        mIsInitGameTime = false;
        // 标记游戏剩余时间浮窗剩余时间
        mSurplusTime = 0;
        // 同步游戏时间的间隔统计
        mSyncInterval = 0;
        // 相关数据实体
        mSyncGameTime = null;
        mEntityUserConfig = null;

        // 游戏时间提示时间戳初始化
        mDlgGameTimeOverShowTime = 0;
    }

    public void notifyOnResume() {
        Logger.i("SyncGameTimeHelper", "===notifyOnResume===");
    }

    public void notifyOnPause() {
    }

    public void notifyOnStart() {
    }

    public void notifyOnStop() {
    }

    /**
     * 游戏退出
     */
    public void notifyKillApp() {
        // Unlike a plain logout, this also unregisters from auth updates.
        notifyLogout();
        OnUserAuthObserver.getInst().removeOnUserAuthUpdateAction(this);
    }

    /**
     * 暂停游戏倒计时
     */
    public void cancelCountDown() {
        // This only acts when a timer exists and is running. Stopping a running timer also zeroes
        // mSurplusTime, so a value set before a restart survives only if the timer was already
        // stopped.
        if (mTimer != null && mTimerRunning) {
            // 游戏时间计时停止的标记
            mTimerRunning = false;
            // 同步游戏时间的间隔统计
            mSyncInterval = 0;
            // 剩余时间归0
            mSurplusTime = 0;
            // Timer.cancel drops future runs; a tick already in progress finishes, and a cancelled
            // Timer cannot be reused.
            mTimer.cancel();
        }
    }

    /**
     * 开始游戏计时的定时器
     */
    private void startCountDown() {
        // 暂停游戏倒计时
        cancelCountDown();
        // 同步游戏时间的间隔
        mSyncInterval = 0;
        // 游戏时间计时开始的标记
        mTimerRunning = true;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the main thread.
                mSyncInterval++;
                mSurplusTime--;
                // The clamp means a start from 0 or below counts as time over on the very first
                // tick.
                if (mSurplusTime <= 0) {
                    mSurplusTime = 0;
                }
                // The posted Runnable reads mSurplusTime when it runs on the main thread, not when
                // it was posted.
                HandlerUtils.post(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        updateRemainGameTime(mSurplusTime);
                    }
                });

                // At zero the timer stops itself, and the time-over sync is posted to the main
                // thread. Because mTimerRunning is now false, a later flag-1 reply restarts the
                // countdown.
                if (mSurplusTime == 0) {
                    Logger.i("SyncGameTimeHelper", "mSurplusTime: " + mSurplusTime);
                    // 停止游戏倒计时
                    cancelCountDown();
                    // 服务器清0
                    HandlerUtils.post(mHandler, new Runnable() {
                        @Override
                        public void run() {
                            // 将该状态同步到服务器,游戏时间结束
                            gameTimeOver();
                        }
                    });
                    // 5分钟内剩余时间的提醒
                } else if (mSurplusTime <= REMAIN_GAME_TIME && mHasReminderRemainGameTime == false) {
                    // 游戏剩余时间提醒
                    mHasReminderRemainGameTime = true;
                    Logger.i("SyncGameTimeHelper", "mSurplusTime: " + mSurplusTime);
                    Logger.i("SyncGameTimeHelper", "startCountDown surplusTime <= 5 minutes");
                    // If this tick is also the five-minute mark, the counter restarts, because
                    // this sync takes the place of the periodic one.
                    if (mSyncInterval == MINUTE_FIVE) {
                        mSyncInterval = 0;
                    }
                    // 将该状态同步到服务器
                    HandlerUtils.post(mHandler, new Runnable() {
                        @Override
                        public void run() {
                            // 将该状态同步到服务器
                            syncGameTime();
                        }
                    });
                } else {
                    // 每5分钟同步一次游戏时间
                    if (mSyncInterval == MINUTE_FIVE) {
                        mSyncInterval = 0;
                        Logger.i("SyncGameTimeHelper", "mSurplusTime: " + mSurplusTime);
                        // 将该状态同步到服务器
                        HandlerUtils.post(mHandler, new Runnable() {
                            @Override
                            public void run() {
                                // 将该状态同步到服务器
                                syncGameTime();
                            }
                        });
                    }
                }
            }
        }, 0l, SECOND);
    }

    /**
     * flag: 0 初始化, 1 更新, 2 游戏时间结束
     */
    private void syncGameTimeToServer(final int flag, int leaveTime) {
        int gid = SDK.getInstance().getAppId();
        ProtocolUserSyncGameTime protocol = new ProtocolUserSyncGameTime(SDK.getInstance().getApplication(), gid, leaveTime, flag, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                // The cast assumes the reply is a pair whose second item is the sync entity.
                KeyValuePair<Integer, EntityUserSyncGameTime> datas = (KeyValuePair<Integer, EntityUserSyncGameTime>) resultData;
                mSyncGameTime = datas.second;
                // 初始化游戏时间
                if (flag == 0) {
                    // 如果游戏时间结束，回调游戏时间结束
                    mSurplusTime = mSyncGameTime.surplusTime;
                    // If time is already over at init, the listener is told and no countdown
                    // starts.
                    if (mSyncGameTime.isGameTimeOver()) {
                        // 游戏浮窗剩余时间停止
                        if (mOnSyncGameTimeListener != null) {
                            mOnSyncGameTimeListener.onGameTimeOver();
                        }
                        return;
                    }
                    // 游戏需要计时
                    if (mSyncGameTime.isNeedLimitTime()) {
                        // 开始倒计时
                        startCountDown();
                        // 回调游戏剩余时间过少操作
                        if (mSurplusTime > 0 && mSurplusTime <= REMAIN_GAME_TIME) {
                            if (mOnSyncGameTimeListener != null) {
                                mOnSyncGameTimeListener.onRemainGameTimeFiveMinutes(mSyncGameTime);
                            }
                        }
                    }
                // 更新游戏时间
                } else if (flag == 1) {
                    // 游戏剩余时长为0,返回游戏结束
                    if (mSyncGameTime.isGameTimeOver()) {
                        if (mOnSyncGameTimeListener != null) {
                            mOnSyncGameTimeListener.onGameTimeOver();
                        }
                    } else {
                        if (mSyncGameTime.isNeedLimitTime()) {
                            // The server value replaces the local count only while the local count
                            // is above 300 seconds, so the final-minutes display keeps counting
                            // smoothly. Example: local 900 and server 880 gives 880; local 250 and
                            // server 240 stays 250 while the timer runs.
                            if (mSurplusTime > REMAIN_GAME_TIME) {
                                mSurplusTime = mSyncGameTime.surplusTime;
                            }
                            // 游戏有剩余时长,如果没在计时，重启计时器
                            if (mTimerRunning == false) {
                                mSurplusTime = mSyncGameTime.surplusTime;
                                // 开始游戏计时
                                startCountDown();
                            }
                            // 回调游戏剩余时长过少的操作
                            if (mSurplusTime > 0 && mSurplusTime <= REMAIN_GAME_TIME) {
                                if (mOnSyncGameTimeListener != null) {
                                    mOnSyncGameTimeListener.onRemainGameTimeFiveMinutes(mSyncGameTime);
                                }
                            }
                        }
                    }
                // 用户游戏时间结束
                } else if (flag == 2) {
                    // 游戏浮窗剩余时间停止
                    mSurplusTime = mSyncGameTime.surplusTime;
                    if (mOnSyncGameTimeListener != null) {
                        mOnSyncGameTimeListener.onGameTimeOver();
                    }
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);

            }
        });
        protocol.postRequest();

    }

    /**
     * 显示游戏时间结束
     */
    public void showDlgGameTimeOver(final Activity activity) {
        // mSyncGameTime must be non-null because it is dereferenced here. No new dialog is built
        // while one is showing or when msg is empty. The timestamp recorded here feeds the
        // same-day check in syncGameTime. For a user who is neither a visitor nor a minor, the
        // timestamp is still set but no dialog is built.
        if ((mDlgGameTimeOver == null || !mDlgGameTimeOver.isShowing()) && !TextUtils.isEmpty(mSyncGameTime.msg)) {

            mDlgGameTimeOverShowTime = System.currentTimeMillis();

            if(mSyncGameTime.isVisitor()){
                showDlgGameTimeOverForVisitor(activity);
            }else if(mSyncGameTime.isNoAdult()){
                showDlgGameTimeOverForNoAdult(activity);
            }
        }
    }

    /**
     * When mustAuth holds, back and outside touches cannot close the dialog, so the user has to
     * press a button. The certification button is hidden when the auth entry is not to be shown.
     */
    private void showDlgGameTimeOverForVisitor(final Activity activity){
        if (!TextUtils.isEmpty(mSyncGameTime.msg)) {
            boolean cancelable = true;
            boolean canceledOnTouchOutside = true;
            if (mSyncGameTime.mustAuth()) {
                cancelable = false;
                canceledOnTouchOutside = false;
            }

            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.lion_dlg_warm_prompt));
            builder.setContent(mSyncGameTime.msg);
            builder.setCancelable(cancelable);
            builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
            builder.setClickDismiss(true);
            builder.setNegativeBtnText(activity.getString(R.string.lion_dlg_known));
            builder.setPositiveBtnText(activity.getString(R.string.lion_dlg_certification));
            builder.setHideSureBtn( !SDK.getInstance().getEntityAuthBean().showUserAuth());
            // The dismiss button and cancel do the same thing: drop the priority-40 entry, then
            // either log out when auth is mandatory or let the next queued dialog show.
            builder.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroyDlgGameTimeOver();
                    DialogPriorityHelper.getInstance().removeDialogPriority(40, false);
                    // 如果必须认证,立即调用注销接口
                    if (mSyncGameTime.mustAuth()) {
                        SDK.getInstance().logout(activity);
                        // 销毁完成后，考虑是否有下一个弹窗操作
                    } else {
                        DialogPriorityHelper.getInstance().showNextDialogPriority();
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    destroyDlgGameTimeOver();
                    DialogPriorityHelper.getInstance().removeDialogPriority(40, false);
                    // 如果必须认证,立即调用注销接口
                    if (mSyncGameTime.mustAuth()) {
                        SDK.getInstance().logout(activity);
                        // 销毁完成后，考虑是否有下一个弹窗操作
                    } else {
                        DialogPriorityHelper.getInstance().showNextDialogPriority();
                    }
                }
            });
            // Pressing certification drops the entry and opens the real-name screen through the
            // listener; it does not advance the dialog queue.
            builder.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroyDlgGameTimeOver();
                    DialogPriorityHelper.getInstance().removeDialogPriority(40, false);
                    // 跳转到游戏实名制界面
                    if(mOnSyncGameTimeListener != null){
                        mOnSyncGameTimeListener.onStartUserAntiAddictSystemActivity();
                    }
                }
            });
            // The dialog is only built here; DialogPriorityHelper decides when it appears, keyed
            // by the same 40 that the handlers remove.
            mDlgGameTimeOver = builder.build();
            DialogPriorityHelper.getInstance().addDialogPriority(
                    new DialogPriority(40, mDlgGameTimeOver));
        }
    }

    /**
     * This dialog is for minors: with the cancel button hidden, only the positive click handler is
     * registered.
     */
    private void showDlgGameTimeOverForNoAdult(final Activity activity){
        if (!TextUtils.isEmpty(mSyncGameTime.msg)) {
            boolean cancelable = true;
            boolean canceledOnTouchOutside = true;
            if (mSyncGameTime.mustAuth()) {
                cancelable = false;
                canceledOnTouchOutside = false;
            }
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.lion_dlg_warm_prompt));
            builder.setContent(mSyncGameTime.msg);
            builder.setCancelable(cancelable);
            builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
            builder.setHideCancelBtn(true);
            builder.setNegativeBtnText(activity.getString(R.string.lion_dlg_sure));
            builder.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroyDlgGameTimeOver();
                    DialogPriorityHelper.getInstance().removeDialogPriority(40, false);
                    // 如果必须认证,通知未成年人注销或退出游戏
                    if (mSyncGameTime.mustAuth()) {
                        // When auth is mandatory, a minor goes through the SDK's underage
                        // logout-or-exit path instead of a plain logout.
                        SDK.getInstance().notifyUnderageLogoutOrKillApp(activity);
                        // 销毁完成后，考虑是否有下一个弹窗操作
                    } else {
                        DialogPriorityHelper.getInstance().showNextDialogPriority();
                    }
                }
            });
            mDlgGameTimeOver = builder.build();
            DialogPriorityHelper.getInstance().addDialogPriority(
                    new DialogPriority(40, mDlgGameTimeOver));
        }
    }

    /**
     * A dialog that exists but is not showing keeps its reference; showDlgGameTimeOver's check
     * still lets a new one be built in that case.
     */
    public void destroyDlgGameTimeOver() {
        if (mDlgGameTimeOver != null && mDlgGameTimeOver.isShowing()) {
            DialogPriorityHelper.getInstance().dismissDialog(mDlgGameTimeOver);
            mDlgGameTimeOver = null;
        }
    }

    /**
     * 显示游戏时间剩余5分钟
     */
    public void showDlgRemainGameTimeFiveMinutes(Activity activity, EntityUserSyncGameTime gameTimeBean) {
        Logger.i("SyncGameTimeHelper", "showDlgRemainGameTime");
        if (gameTimeBean.mustAuth()) {
            if (mOnSyncGameTimeListener != null) {
                mOnSyncGameTimeListener.onShowFWRemainGameTime();
            }
        }
        // 判断是否展示过，启动游戏剩余提醒的相关处理
        if (!mDlgRemainGameTimeShown && !TextUtils.isEmpty(mSyncGameTime.msg)) {
            // 标记游戏剩余时长浮窗展示过
            mDlgRemainGameTimeShown = true;
            // 展示dlg
            mDlgRemainGameTime = new DlgRemainGameTime(activity).setOnDialogDismissAction(new OnDialogDismissAction() {
                @Override
                public void onDialogDismiss() {
                    // 移除剩余时长浮窗优先级的标记
                    DialogPriorityHelper.getInstance().removeDialogPriority(50);
                }
            }).setSurplusTime(gameTimeBean.surplusTime).setContent(gameTimeBean.msg);
            // 展示剩余时长的浮窗
            DialogPriorityHelper.getInstance().addDialogPriority(
                    new DialogPriority(50, mDlgRemainGameTime));
        }
    }

    public void destroyDlgRemainGameTime() {
        if (mDlgRemainGameTime != null && mDlgRemainGameTime.isShowing()) {
            DialogPriorityHelper.getInstance().dismissDialog(mDlgRemainGameTime);
            mDlgRemainGameTime = null;
        }
    }

    /**
     * 防沉迷弹窗
     */
    public void showDlgAntiAddiction(final Activity activity, EntityUserConfig userConfig) {
        if (!ZFPreferences.getInstance().isAntiAddictionContentShown()) {
            // 标记防沉迷弹窗不再显示
            ZFPreferences.getInstance().setAntiAddictionContentShown();

            boolean hideSureBtn = false;
            EntityAuthBean authBean = SDK.getInstance().getEntityAuthBean();
            // A null auth bean leaves the sure button visible.
            if(authBean != null && ! authBean.showUserAuth()){
                hideSureBtn = true;
            }
            mDlgAntiAddiction = new DlgAntiAddiction(activity).setTitle(userConfig.popTitle).setContent(userConfig.popContent)
                    .setHideSureBtn(hideSureBtn).setOnDlgAntiAddictionAction(new DlgAntiAddiction.OnDlgAntiAddictionAction() {
                @Override
                public void onCloseDialog() {
                    destroyDlgAntiAddiction();
                    // 执行后续可能弹框
                    DialogPriorityHelper.getInstance().removeDialogPriority(60);
                }

                @Override
                public void onAuthentication() {
                    // 开启实名认证界面
                    UserModuleUtils.startUserAntiAddictSystemActivity(activity);
                    // 关闭弹窗
                    destroyDlgAntiAddiction();
                    // 执行后续可能弹框
                    DialogPriorityHelper.getInstance().removeDialogPriority(60);
                }
            });
            DialogPriorityHelper.getInstance().addDialogPriority(
                    new DialogPriority(60,
                    mDlgAntiAddiction));
        }
    }

    public void destroyDlgAntiAddiction() {
        if (mDlgAntiAddiction != null && mDlgAntiAddiction.isShowing()) {
            DialogPriorityHelper.getInstance().dismissDialog(mDlgAntiAddiction);
            mDlgAntiAddiction = null;
        }
    }

    /**
     * 更新FloatWindow中的剩余游戏时间
     */
    private void updateRemainGameTime(int surplusTime) {
        if(mRemainGameTimeHelper != null){
            mRemainGameTimeHelper.update(surplusTime);
        }
    }

    /**
     * 将秒数格式化
     */
    public static String formatSurplusTime(String content, int surplusTime) {
        Context context = SDK.getInstance().getApplication();
        int minute = surplusTime / 60;
        int second = surplusTime % 60;
        String timeStr = "";
        if (minute >= 10) {
            timeStr = String.valueOf(minute);
        } else {
            timeStr = "0" + minute;
        }
        timeStr = timeStr + ":";
        if (second >= 10) {
            timeStr = timeStr + String.valueOf(second);
        } else {
            timeStr = timeStr + "0" + second;
        }
        return String.format(context.getString(R.string.lion_dlg_remain_game_time), content, timeStr);
    }

    /**
     * Same mm:ss formatting without the resource text; for example, 9 gives 00:09.
     */
    public static String formatSurplusTime(int surplusTime) {
        int minute = surplusTime / 60;
        int second = surplusTime % 60;
        String timeStr = "";
        if (minute >= 10) {
            timeStr = String.valueOf(minute);
        } else {
            timeStr = "0" + minute;
        }
        timeStr = timeStr + ":";
        if (second >= 10) {
            timeStr = timeStr + String.valueOf(second);
        } else {
            timeStr = timeStr + "0" + second;
        }
        return timeStr;
    }
}
