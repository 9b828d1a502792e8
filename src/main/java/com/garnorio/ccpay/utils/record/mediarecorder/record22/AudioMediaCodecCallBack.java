/*
 * Asynchronous MediaCodec callback that feeds microphone PCM into the AAC encoder and passes
 * encoded frames to VideoRecorderFor22 for muxing. Each input buffer is filled by a blocking read
 * from the AudioEncoder's recorder and stamped with the current time. Output frames are written
 * only after the muxer has started, with wall-clock timestamps kept in order through the
 * recorder's shared current time. setAudioEncoder must be called before the codec starts.
 */
package com.garnorio.ccpay.utils.record.mediarecorder.record22;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.garnorio.ccpay.utils.record.mediarecorder.VideoRecorderFor22;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioMediaCodecCallBack extends MediaCodec.Callback {

    /**
     * Stays 0 until onOutputFormatChanged registers the audio track.
     */
    private int mTrackIndex = 0;
    private AudioEncoder mAudioEncoder;
    private VideoRecorderFor22 mRecorderFor22;

    public AudioMediaCodecCallBack(VideoRecorderFor22 videoRecorderFor22) {
        mRecorderFor22 = videoRecorderFor22;
    }

    public void setAudioEncoder(AudioEncoder audioEncoder) {
        this.mAudioEncoder = audioEncoder;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec mediaCodec, int id) {
        ByteBuffer byteBuffer = mediaCodec.getInputBuffer(id);
        // Read size is the smaller of the recorder's minimum buffer and this input buffer's
        // capacity, e.g. 3584 against a capacity of 4096 reads 3584 bytes.
        int size = mAudioEncoder.getBufferSize();
        if(size > byteBuffer.capacity())
            size = byteBuffer.capacity();
        byte[] stringByteLit = new byte[size];
        // read in this form blocks until data is available, so the codec callback thread waits on
        // the microphone.
        mAudioEncoder.getAudioRecord().read(stringByteLit, 0, size);
        Log.e("AudioMediaCoder", "byteBuffer.capacity();" + byteBuffer.capacity() + "; size: " + size + "; index: " + id);
        ((Buffer) byteBuffer).clear();
        // The buffer was cleared just above, so put writes from position 0 and offset 0 in the
        // queue call matches.
        byteBuffer.put(stringByteLit);
        // Presentation time in microseconds, taken when the buffer is queued.
        long ptsUsec = System.nanoTime()/1000;
        mediaCodec.queueInputBuffer(id, 0, stringByteLit.length, ptsUsec, 0);
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec mediaCodec, int id, MediaCodec.BufferInfo bufferInfo) {
        ByteBuffer byteBuffer = mediaCodec.getOutputBuffer(id);
        // Codec-config buffers are skipped because the muxer gets that data from the track format,
        // and frames produced before the muxer starts are dropped.
        if (mRecorderFor22.isMuxerStart() && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
            long mPts = System.nanoTime()/1000;
            // A current time of 0 means no sample has been written yet, so it is seeded with this
            // frame's time.
            if(mRecorderFor22.getCurrentTime() == 0) mRecorderFor22.setCurrentTime(mPts);
            // Frames earlier than the last written time are dropped, e.g. last 5,000,000 and now
            // 4,999,990 skips this frame.
            if(mPts >= mRecorderFor22.getCurrentTime()){
                // The codec's own timestamp is replaced by the output time.
                bufferInfo.presentationTimeUs = mPts;
                ((Buffer) byteBuffer).position(bufferInfo.offset);
                ((Buffer) byteBuffer).limit(bufferInfo.offset + bufferInfo.size);
                // Position and limit were set above so only the encoded bytes of this frame are
                // written.
                mRecorderFor22.writeSampleData(mTrackIndex, byteBuffer, bufferInfo);
                mRecorderFor22.setCurrentTime(mPts);
            }
        }
        // Released on every path, including dropped frames, so the codec can reuse the buffer.
        mediaCodec.releaseOutputBuffer(id, false);
    }

    @Override
    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
    }

    @Override
    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        // Tracks can only be added before the muxer starts; the wrapper throws after that.
        if(!mRecorderFor22.isMuxerStart()) mTrackIndex = mRecorderFor22.addTrack(mediaFormat);
    }
}
