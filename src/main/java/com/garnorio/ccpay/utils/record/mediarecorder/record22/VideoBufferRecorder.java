package com.garnorio.ccpay.utils.record.mediarecorder.record22;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * 基于MediaCodec异步回调的视频录制类，输入内容来自编码器创建的Surface
 */
public class VideoBufferRecorder {

    private static final String MIME_TYPE = "video/avc"; // H.264
    private static final int FRAME_RATE = 24; // 帧频率
    private static final int IFRAME_INTERVAL = 10;  // 10 seconds between I-frames  视频关键帧间隔

    // 视频编码器
    private MediaCodec mVideoEncoder;
    // 从编码器创建的surface
    private Surface mSurface;

    /**
     * If any step throws, the exception is only logged, so mVideoEncoder and mSurface can be left
     * null and getSurface then returns null.
     */
    public VideoBufferRecorder(int videoWidth, int videoHeight, int bitRate, VideoMediaCodecCallBack videoMediaCodecCallBack) {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, videoWidth, videoHeight);
            // Set some properties.  Failing to specify some of these can cause the MediaCodec
            // configure() call to throw an unhelpful exception.
            // 内容必须来自Surface
            format.setInteger(MediaFormatUtils.KEY_COLOR_FORMAT(),
                    MediaFormatUtils.COLOR_FormatSurface());
            format.setInteger(MediaFormatUtils.KEY_BIT_RATE(), bitRate);
            format.setInteger(MediaFormatUtils.KEY_FRAME_RATE(), FRAME_RATE);
            format.setInteger(MediaFormatUtils.KEY_I_FRAME_INTERVAL(), IFRAME_INTERVAL);
            // Create a MediaCodec encoder, and configure it with our format.
            // 获取一个视频编码器
            mVideoEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            // Surface and crypto are null, and the encode flag is set, so this codec is an encoder
            // fed only through the input surface created below.
            mVideoEncoder.configure(format, null, null, MediaCodecUtils.CONFIGURE_FLAG_ENCODE());
            // The input surface can only be created after configure and before start, which is why
            // it comes last here.
            mVideoEncoder.setCallback(videoMediaCodecCallBack);
            // 从编码器创建输入surface
            mSurface = mVideoEncoder.createInputSurface();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始录制
     */
    public void start() {
        mVideoEncoder.start();
    }

    /**
     * 停止录制
     */
    public void stop(){
        // stop keeps the codec object; only release frees it.
        mVideoEncoder.stop();
    }

    /**
     * 获取此录制所需的surface
     *
     * @return Surface
     */
    public Surface getSurface(){
        return mSurface;
    }

    /**
     * 释放
     */
    public void release(){
        // Errors from stop or release are only logged. The field is cleared either way, so a
        // second call does nothing.
        if (mVideoEncoder != null){
            try {
                mVideoEncoder.stop();
                mVideoEncoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mVideoEncoder = null;
        }
    }
}
