/*
 * Guards one MediaMuxer writing an MPEG-4 file at the given path, with every entry point
 * synchronized so that audio and video threads can share it. Each addTrack raises a track count,
 * and the muxer starts itself once that count equals the expected total (1 by default, 2 once
 * AudioEncoder sets it). isStart reports the started flag, stop only clears it, and release stops
 * and frees the muxer.
 */
package com.garnorio.ccpay.utils.record.mediarecorder.record22;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

public class MediaMuxerWrapper {

    private MediaMuxer mMediaMuxer;
    private int mCount;
    /**
     * With a total of 2, the first addTrack leaves the muxer waiting and the second starts it.
     */
    private int mTotalNum = 1;
    private boolean mIsRecord;


    public MediaMuxerWrapper(String path){
        try {
            mIsRecord = false;
            // The output format is read by reflection; on failure mMediaMuxer stays null.
            mMediaMuxer = new MediaMuxer(path, OutputFormatUtils.MUXER_OUTPUT_MPEG_4());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setTotalNum(int num){
        mTotalNum = num;
    }

    public synchronized boolean isStart(){
        return mIsRecord;
    }

    // Starts the muxer once all expected tracks have been added.
    public synchronized boolean start(){
        // Called after each addTrack; it does nothing until every expected track is added.
        if(mCount == mTotalNum){
            mIsRecord = true;
            try {
                mMediaMuxer.start();

            }catch (Exception e){
                mIsRecord = false;
                // The flag is cleared before throwing, so isStart stays false after a failed
                // start.
                throw new IllegalStateException("muxer can not be init");
            }
        }
        return mIsRecord;
    }

    /**
     * Clears only the flag; the muxer keeps running until release.
     */
    synchronized void stop(){
        mIsRecord = false;
    }

    public synchronized int addTrack(MediaFormat format) {
        if(mIsRecord) throw new IllegalStateException("muxer already started");
        int index;
        try {
            index = mMediaMuxer.addTrack(format);
        }catch (Exception e){
            e.printStackTrace();
            throw new IllegalStateException("muxer can not addTrack");
        }
        mCount++;
        // Starting here means the last added track starts the muxer without a separate call.
        start();
        return index;
    }

    public synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        try {
            // Write failures are logged and the sample is lost.
            mMediaMuxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public synchronized void release() {
        if (mMediaMuxer != null) {
            try {
                // Errors are logged, and the field is nulled anyway so a second release does
                // nothing.
                mMediaMuxer.stop();
                mMediaMuxer.release();
            }catch (Exception e){
                e.printStackTrace();
            }
            mMediaMuxer = null;
        }
    }
}
