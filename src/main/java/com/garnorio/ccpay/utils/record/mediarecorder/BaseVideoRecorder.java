/*
 * Base for the screen recorders: it holds the context, UI handler and callback, and
 * createVideoRecorder picks a concrete recorder by API level. updateVideoConfig turns the saved
 * definition and sound preferences into a bitrate, a capped frame size and the voice flag. It only
 * reduces mDisplayWidth and mDisplayHeight, so those must already hold the screen size when it
 * runs. OnRecordAction is how a recorder reports start and end results back to its owner.
 */
package com.garnorio.ccpay.utils.record.mediarecorder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.garnorio.ccpay.utils.record.ToolsKeeper;

public abstract class BaseVideoRecorder {
    protected Handler mUiHandler;
    protected Context mContext;
    protected OnRecordAction mRecordAction;

    protected String mFilePath;
    protected int mBitrate;
    protected boolean mVoiceEnable = true;
    protected int mDisplayHeight;
    protected int mDisplayWidth;

    public BaseVideoRecorder(Context context, Handler handler, OnRecordAction action) {
        mContext = context;
        mRecordAction = action;
        mUiHandler = handler;
    }

    public static BaseVideoRecorder createVideoRecorder(Context context, Handler handler,
                                                        OnRecordAction action) {
        // API 22 and up gets VideoRecorderFor22 and API 21 gets VideoRecorderFor21; below 21 no
        // recorder exists and callers receive null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return new VideoRecorderFor22(context, handler, action);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new VideoRecorderFor21(context, handler, action);
        } else {
            return null;
        }
    }

    public abstract void init();

    public abstract void startRecord(int displayWidth, int displayHeight, int densityDpi, String filePath);

    public abstract void stopRecord();

    public void updateVideoConfig() {
        String vidoeLevel = ToolsKeeper.readVideoRecordClear(mContext);
        // 2560000 stays for the high setting or any unrecognised value, and the frame size is then
        // left uncapped.
        mBitrate = 2560000;
        if (vidoeLevel.equals(ToolsKeeper.VIDEO_RECORD_DEFINITION_CLEAR)) {
            mBitrate = 2048000;
            // Portrait and landscape are capped separately per side: for example, portrait
            // 1080x1920 becomes 540x960 and landscape 1920x1080 becomes 960x540.
            if (mDisplayHeight > mDisplayWidth) {
                if (mDisplayHeight > 960) {
                    mDisplayHeight = 960;
                }
                if (mDisplayWidth > 540) {
                    mDisplayWidth = 540;
                }
            } else {
                if (mDisplayHeight > 540) {
                    mDisplayHeight = 540;
                }
                if (mDisplayWidth > 960) {
                    mDisplayWidth = 960;
                }
            }

        } else if (vidoeLevel.equals(ToolsKeeper.VIDEO_RECORD_DEFINITION_NORMAL)) {
            // Same scheme at a lower level: portrait caps at 320 wide by 480 high, landscape at
            // 480 wide by 320 high.
            mBitrate = 1024000;
            if (mDisplayHeight > mDisplayWidth) {
                if (mDisplayHeight > 480) {
                    mDisplayHeight = 480;
                }
                if (mDisplayWidth > 320) {
                    mDisplayWidth = 320;
                }
            } else {
                if (mDisplayHeight > 320) {
                    mDisplayHeight = 320;
                }
                if (mDisplayWidth > 480) {
                    mDisplayWidth = 480;
                }
            }
        }

        // Re-read on every call, so a change to the sound setting applies from the next
        // configuration.
        mVoiceEnable = ToolsKeeper
                .isVideoRecorVoice(mContext);
    }

    public interface OnRecordAction {
        /*
         * @检查本地权限  执行权限前回调
         */
        void onPreStartRecord(String prompMsg);

        /**
         * @启动录制视频
         */
        void onStartSucceed();

        /**
         * @启动失败
         */
        void onStartFailed(String errorMsg);

        /**
         * @结束录制视频
         */
        void onRecordEndSucceed();


        /**
         * @结束录制失败
         */
        void onRecordEndFailed(String errMsg);

    }

}
