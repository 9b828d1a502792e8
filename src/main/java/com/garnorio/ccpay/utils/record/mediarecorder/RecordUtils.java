/*
 * Drives recording sessions for one caller. It creates a recorder through BaseVideoRecorder,
 * checks free storage, builds a timestamped .mp4 path in the given directory and starts capture at
 * the display's pixel size. Recorder callbacks update the recording flag and period counter, show
 * toasts and a notification, then pass the results on to the optional RecordAction. release clears
 * the recorder, context, handler and action references.
 */
package com.garnorio.ccpay.utils.record.mediarecorder;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.NotificationUtils;
import com.garnorio.ccpay.utils.StorageUtil;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.record.ToolsCacheUtils;
import com.garnorio.ccpay.utils.record.ToolsHelper;

import java.io.File;

public class RecordUtils {
    public static final String TYPE_MP4 = ".mp4";

    // 录制功能控制
    private BaseVideoRecorder mVideoRecorder;

    private Context mContext;
    private Handler mUiHandler;

    /**
     * Count of ticks added through addPeriod; it is reset to 0 whenever a recording starts, fails
     * to start or ends.
     */
    private long mPeriod;

    private String mDirectory;

    private boolean mIsRecording;
    /**
     * Set by startRecord when space is low, so onStartSucceed skips its start toast and only the
     * low-space warning appears.
     */
    private boolean mShowToast;
    private boolean mInited;

    private RecordAction mAction;

    public RecordUtils(Context context, Handler uiHandler, String directory) {
        mContext = context;
        mUiHandler = uiHandler;
        mDirectory = directory;
        mIsRecording = false;
        mPeriod = 0;
        initRecord();
    }

    public void initRecord() {
        // Prevents rebuilding a recorder that exists; if the factory returned null below API 21, a
        // later call tries again.
        if (mInited && mVideoRecorder != null) {
            return;
        }
        mInited = true;
        mVideoRecorder = BaseVideoRecorder.createVideoRecorder(mContext, mUiHandler,
                new BaseVideoRecorder.OnRecordAction() {

                    @Override
                    public void onStartSucceed() {
                        mIsRecording = true;
                        mPeriod = 0;
                        // While a low-space warning has just been shown, the plain start toast is
                        // skipped so two toasts don't stack.
                        if (!mShowToast) {
                            ToastUtils.popupToast(mUiHandler, mContext, "开始录制视频", 1);
                        }
                        startRecordResult(true);
                    }

                    @Override
                    public void onStartFailed(String errorMsg) {
                        mIsRecording = false;
                        mPeriod = 0;
                        ToastUtils.popupToast(mUiHandler, mContext, "视频录制失败，请确认是否授予权限!", 1);
                        startRecordResult(false);
                    }

                    @Override
                    public void onRecordEndSucceed() {
                        stopRecordResult(true);
                    }

                    @Override
                    public void onRecordEndFailed(String errMsg) {
                        stopRecordResult(false);
                    }

                    @Override
                    public void onPreStartRecord(String prompMsg) {
                        // A null message means there is no toast to show; the RecordAction is
                        // still notified either way.
                        if (prompMsg != null) {
                            ToastUtils.popupToast(mUiHandler, mContext, prompMsg, 0);
                        }
                        if(mAction != null){
                            mAction.onPreStartRecord();
                        }

                    }

                });
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * 启动视频录制
     */
    public void startRecord() {
        // Divides by 1024*1024 and truncates. Below 100 the recording is refused with a toast, 100
        // to 499 starts after a warning, and 500 or more starts quietly.
        long availableSpace = StorageUtil.recordAvailableSpace() / (1024 * 1024);
        if (availableSpace < 100) {
            ToastUtils.showLongToast(mContext, mContext.getString(R.string.lion_toast_floating_record_notice_slow));
        } else {
            if (availableSpace < 500) {
                mShowToast = true;
                String prompt = mContext.getString(R.string.lion_toast_floating_record_notice,
                        String.valueOf(availableSpace),
                        String.valueOf(availableSpace / 30));
                ToastUtils.popupToast(mUiHandler, mContext, prompt, 1, 1000L);
            } else {
                mShowToast = false;
            }
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            String timeStamp = ToolsHelper.getCurrentTimeStamp();
            File directory = new File(mDirectory);
            // Creates the target directory when it is missing, so the recorder has a folder to
            // write the file into.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, timeStamp + TYPE_MP4);
            String filePath = file.getAbsolutePath();
            mVideoRecorder.startRecord(dm.widthPixels, dm.heightPixels, dm.densityDpi, filePath);
        }
    }

    /**
     * @停止视频录制
     */
    public void stopRecord() {
        if (mVideoRecorder != null) {
            mVideoRecorder.stopRecord();
        }
    }

    /**
     * @标记录制周期
     */
    public void addPeriod() {
        // Nothing in this class advances the counter; the caller has to call addPeriod on its own
        // schedule.
        mPeriod += 1;
    }

    /**
     * @获取录制周期
     */
    public long getPeriod() {
        return mPeriod;
    }

    public void startRecordResult(boolean isSuccess){
        if (mAction != null) {
            mAction.startRecordResult(isSuccess);
        }
    }

    public void stopRecordResult(boolean isSuccess) {
        // Cleared for success and failure alike, so isRecording turns false once any end result
        // arrives.
        mIsRecording = false;
        mPeriod = 0;
        String prompt;
        if (isSuccess) {
            prompt = "游戏视频保存在：" + ToolsCacheUtils.readVideoRecordPath() + "，点击通知栏打开";
        } else {
            prompt = "视频录制失败，请确认是否授予权限!";
        }
        // The same prompt text is used for the notification and for the toast below it.
        NotificationUtils.noticeRecordSuccess(mContext, prompt, mContext.getString(R.string.lion_text_click_view), prompt);
        ToastUtils.popupToast(mUiHandler, mContext, prompt, 1);

        if (mAction != null) {
            mAction.stopRecordResult(isSuccess);
        }
    }

    public void setRecordAction(RecordAction action) {
        mAction = action;
    }

    /**
     * Drops the held references, so this object no longer keeps the context, handler or listener
     * alive.
     */
    public void release() {
        mVideoRecorder = null;
        mContext = null;
        mUiHandler = null;
        mAction = null;
    }

    /**
     * Optional listener registered with setRecordAction; each forwarding call is skipped while it
     * is null.
     */
    public interface RecordAction {

        /**
         * 加载权限前回调
         */
        void onPreStartRecord();
        /**
         * @开始录制
         */
        void startRecordResult(boolean isSuccess);
        /**
         * @视频录制完成回调
         */
        void stopRecordResult(boolean isSuccess);
    }

}
