package com.garnorio.ccpay.utils.record.mediarecorder.record22;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.garnorio.ccpay.utils.record.mediarecorder.VideoRecorderFor22;

import java.nio.ByteBuffer;

/**
 * 录屏异步回调
 */
public class VideoMediaCodecCallBack extends MediaCodec.Callback {

    // 视频轨道标识
    private int mTrackIndex = 0;
    // 录制控制类
    private VideoRecorderFor22 mRecorderFor22;

    public VideoMediaCodecCallBack(VideoRecorderFor22 recorderFor22){
        this.mRecorderFor22 = recorderFor22;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        // 不需要处理
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        // Output that arrives before the muxer starts is discarded.
        if (mRecorderFor22.isMuxerStart()) {
            ByteBuffer byteBuffer = codec.getOutputBuffer(index);
            // 跳过编码器配置数据
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                long time = (System.nanoTime() / 1000);
                if (mRecorderFor22.getCurrentTime() == 0){
                    mRecorderFor22.setCurrentTime(time);
                }
                // Time is in microseconds from System.nanoTime. The first written sample sets the
                // base, and a sample older than the last written one is dropped, so written
                // timestamps never go backwards.
                if (time >= mRecorderFor22.getCurrentTime()){
                    info.presentationTimeUs = time;
                    byteBuffer.position(info.offset);
                    byteBuffer.limit(info.offset + info.size);
                    mRecorderFor22.writeSampleData(mTrackIndex, byteBuffer, info);
                    mRecorderFor22.setCurrentTime(time);
                }
            }
        }
        // Every output buffer goes back to the codec, whether or not it was written, so the
        // encoder does not run out of output buffers.
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        // 不需要处理
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        // The track index is taken only before the muxer starts. Later format changes keep the old
        // index.
        if (!mRecorderFor22.isMuxerStart()) {
            // 获取视频轨道标识
            mTrackIndex = mRecorderFor22.addTrack(format);
        }
    }
}
