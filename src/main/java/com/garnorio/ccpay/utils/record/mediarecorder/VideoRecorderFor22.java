/*
 * Records the screen, and audio when voice is enabled, into one file: frames and samples are
 * encoded separately and merged by a MediaMuxerWrapper. startRecord creates the muxer on the
 * caller's thread, then starts a worker thread with its own Looper. That thread builds the video
 * recorder and optional audio encoder, and posts the permission request to the UI handler. On
 * projection success, a virtual display is pointed at the video encoder's surface after 3000 ms,
 * and the encoders are started on the worker thread. The codec callbacks receive this object,
 * whose public methods expose the shared muxer, stop flag and timestamp. stopRecord sets mStop,
 * quits the worker looper and releases everything on that thread.
 */
package com.garnorio.ccpay.utils.record.mediarecorder;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.garnorio.ccpay.app.RequestSRCPerActivity;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.ReflectionUtils;
import com.garnorio.ccpay.utils.record.ScreenRecorderHelper;
import com.garnorio.ccpay.utils.record.ScreenRecorderService;
import com.garnorio.ccpay.utils.record.mediarecorder.record22.AudioEncoder;
import com.garnorio.ccpay.utils.record.mediarecorder.record22.AudioMediaCodecCallBack;
import com.garnorio.ccpay.utils.record.mediarecorder.record22.MediaMuxerWrapper;
import com.garnorio.ccpay.utils.record.mediarecorder.record22.VideoBufferRecorder;
import com.garnorio.ccpay.utils.record.mediarecorder.record22.VideoMediaCodecCallBack;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * 辅助硬编码录屏，音视频同步{@link VideoMediaCodecCallBack}和{@link AudioMediaCodecCallBack}
 */
public class VideoRecorderFor22 extends BaseVideoRecorder {
    /**
     * MediaMuxer
     */
    private MediaMuxerWrapper mMuxer;
    /**
     * 视频录制对象
     */
    private VideoBufferRecorder mVideoRecorder;
    /**
     * 音频采集对象
     */
    private AudioEncoder mAudioEncoder;
    /**
     * 子线程Handler
     */
    private Handler mThreadHandler;
    /**
     * MediaProjection
     */
    private Object mMediaProjection;
    /**
     * VirtualDisplay
     */
    private Object mVirtualDisplay;
    /**
     * 是否已停止录屏
     */
    private boolean mStop;
    /**
     * 分辨率
     */
    private int mScreenDensity;

    /**
     * Timestamp read and written only through the synchronized accessors below; this class itself
     * never uses it.
     */
    private long mCurrentTime;

    public VideoRecorderFor22(Context context, Handler uiHandler, OnRecordAction recordAction) {
        super(context, uiHandler, recordAction);
    }

    @Override
    public void init() {
        //无需处理
    }

    /**
     * 开始录屏
     */
    @Override
    public void startRecord(int displayWidth, int displayHeight, final int screenDensity, String filePath) {
        // Stored before the worker thread starts, since that thread reads the size and bitrate.
        this.mDisplayHeight = displayHeight;
        this.mDisplayWidth = displayWidth;
        this.mFilePath = filePath;
        this.mScreenDensity = screenDensity;
        updateVideoConfig();
        // Reset so isStop reports false for the new session.
        this.mStop = false;
        //创建MediaMuxer
        this.mMuxer = new MediaMuxerWrapper(filePath);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare must precede new Handler(), because a no-argument Handler binds
                // to the current thread's looper. Looper.loop at the end keeps the thread serving
                // posts until stopRecord quits it.
                Looper.prepare();
                //创建子线程Handler
                mThreadHandler = new Handler();
                //视频录屏后编码回调
                VideoMediaCodecCallBack codecCallBack = new VideoMediaCodecCallBack(VideoRecorderFor22.this);
                //创建视频录制对象
                mVideoRecorder = new VideoBufferRecorder(mDisplayWidth, mDisplayHeight, mBitrate, codecCallBack);
                // mAudioEncoder stays null when voice is off; startRecord() and release check for
                // null and skip it.
                if (mVoiceEnable) {
                    //音频编码回调
                    AudioMediaCodecCallBack audioCallBack = new AudioMediaCodecCallBack(VideoRecorderFor22.this);
                    //创建音频录制对象
                    mAudioEncoder = new AudioEncoder(audioCallBack, mMuxer);
                }

                // Posted to the UI handler so the listener and activity launch run on the main
                // thread; mThreadHandler is already set by then.
                HandlerUtils.post(mUiHandler, new Runnable() {
                    @Override
                    public void run() {
                        RecordVideoNotifier.lock();
                        RecordVideoNotifier.setProjectionListener(new RecordVideoNotifier.IOnNotify() {
                            @Override
                            public void onProjectionCreateSucceed() {
                                mMediaProjection = ScreenRecorderHelper.getIns().getMediaProjects(mContext);
                                HandlerUtils.postDelayed(mUiHandler, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (createVirtualDisplay()) {
                                            startRecord();
                                            if (mRecordAction != null) {
                                                mRecordAction.onStartSucceed();
                                            }
                                        } else {
                                            if (mRecordAction != null) {
                                                mRecordAction.onStartFailed(mContext.getString(R.string.lion_text_video_record_notice_1));
                                            }
                                        }
                                    }
                                }, 3000);
                                if (mRecordAction != null) {
                                    mRecordAction.onPreStartRecord(mContext.getString(R.string.lion_text_video_record_notice_2));
                                }
                            }

                            @Override
                            public void onProjectionCreateFailed() {
                                if (mRecordAction != null) {
                                    mRecordAction.onStartFailed(mContext.getString(R.string.lion_toast_video_fail));
                                }
                            }
                        });
                        Log("startActivity RequestSCR");
                        Intent intent = new Intent(mContext, RequestSRCPerActivity.class);
                        // From Android 11 (R) on, FLAG_ACTIVITY_NEW_DOCUMENT is added to NEW_TASK.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        } else {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(intent);
                    }
                });
                Looper.loop();
            }
        }).start();
    }

    /**
     * 停止录屏
     */
    @Override
    public void stopRecord() {
        // Set synchronously, so isStop returns true before the worker teardown has run.
        this.mStop = true;
        // Runs on the worker thread, so Looper.myLooper() is the worker's looper. Pending posts
        // are dropped and the looper is told to quit, and release then finishes inside this same
        // runnable on that thread.
        HandlerUtils.post(mThreadHandler, new Runnable() {
            @Override
            public void run() {
                HandlerUtils.removeCallbacksAndMessages(mThreadHandler);
                Looper.myLooper().quit();
                release();
            }
        });
        // The end is reported through the UI handler, so it may arrive before the worker's release
        // has finished.
        HandlerUtils.post(mUiHandler, new Runnable() {
            @Override
            public void run() {
                if (mRecordAction != null) {
                    mRecordAction.onRecordEndSucceed();
                }
            }
        });
        //关闭后台服务
        ScreenRecorderService.stopScreenRecorderService(mContext);
    }

    /**
     * 通过MediaProjection创建虚拟显示
     *
     * @return 是否创建成功
     */
    private boolean createVirtualDisplay() {
        try {
            //获取视频编码器输入Surface
            Surface surface = mVideoRecorder.getSurface();
            Class callback = Class.forName("android.hardware.display.VirtualDisplay$Callback");
            Method createVirtualDisplay = mMediaProjection.getClass().getMethod("createVirtualDisplay", String.class, int.class, int.class, int.class, int.class, Surface.class, callback, Handler.class);
            int flags = Integer.parseInt(ReflectionUtils.getStaticField("android.hardware.display.DisplayManager", "VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR").toString());
            // Same size, density and AUTO_MIRROR flag as the encoder setup, with no callback or
            // handler.
            mVirtualDisplay = createVirtualDisplay.invoke(mMediaProjection, VideoRecorderFor22.class.getName(), mDisplayWidth, mDisplayHeight, mScreenDensity, flags, surface, null, null);
            return true;
        } catch (Exception e) {
            // A failure returns false, which the caller reports as onStartFailed with notice_1.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 开启视频录制
     */
    public void startRecord() {
        // Overload with no arguments, separate from startRecord(int, int, int, String); it starts
        // video, then audio, on the worker thread.
        HandlerUtils.post(mThreadHandler, new Runnable() {
            @Override
            public void run() {
                if (null != mVideoRecorder) {
                    mVideoRecorder.start();
                }
                if (mAudioEncoder != null) {
                    mAudioEncoder.start();
                }
            }
        });
    }

    /**
     * 释放必要资源
     */
    private void release() {
        // Each resource has its own try, so one failure does not skip the rest. The order is audio
        // encoder, video recorder, muxer, then display and projection.
        try {
            if (mAudioEncoder != null) {
                mAudioEncoder.release();
                mAudioEncoder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mVideoRecorder != null) {
                mVideoRecorder.release();
                mVideoRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mMuxer != null) {
                mMuxer.release();
                mMuxer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mVirtualDisplay != null) {
                mVirtualDisplay.getClass().getMethod("release").invoke(mVirtualDisplay);
                mVirtualDisplay = null;
            }

            if (mMediaProjection != null) {
                mMediaProjection.getClass().getMethod("stop").invoke(mMediaProjection);
                mMediaProjection = null;
            }
        } catch (Exception e) {
            // Both references are cleared even when release or stop threw, and the projection is
            // then not stopped.
            mMediaProjection = null;
            mVirtualDisplay = null;
        }
    }

    /**
     * 写入音视频数据
     *
     * @param byteBuffer
     * @param bufferInfo
     */
    public void writeSampleData(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        // Once release has set mMuxer to null, samples arriving later are dropped silently.
        if (mMuxer != null) {
            mMuxer.writeSampleData(trackIndex, byteBuffer, bufferInfo);
        }
    }


    /**
     * Returns true from stopRecord until the next startRecord resets it.
     */
    public boolean isStop() {
        return mStop;
    }

    /**
     * Needs mMuxer to be non-null, which holds only between startRecord and release.
     */
    public boolean isMuxerStart() {
        return mMuxer.isStart();
    }

    /**
     * 添加音视频轨道
     *
     * @param mediaFormat
     * @return
     */
    public synchronized int addTrack(MediaFormat mediaFormat) {
        return mMuxer.addTrack(mediaFormat);
    }

    /**
     * Shares this object's lock with setCurrentTime and addTrack.
     */
    public synchronized long getCurrentTime() {
        return mCurrentTime;
    }

    public synchronized void setCurrentTime(long currentTime) {
        mCurrentTime = currentTime;
    }

    /**
     * Empty, so every message passed here is discarded.
     */
    private void Log(Object message) {
    }
}
