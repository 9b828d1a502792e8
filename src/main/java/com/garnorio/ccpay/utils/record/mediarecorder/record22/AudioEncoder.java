/*
 * Records microphone PCM with an AudioRecord and encodes it to AAC with a MediaCodec running in
 * asynchronous callback mode. The constructor starts the recorder at once and configures the
 * encoder for mono 44.1 kHz AAC-LC at 64 kbit/s. It then hands itself to the
 * AudioMediaCodecCallBack, which pulls PCM through getAudioRecord and getBufferSize, and tells the
 * muxer wrapper to wait for two tracks. Callers then call start() to run the codec, after which
 * the callback drives all input and output; release() stops the codec before the recorder.
 */
package com.garnorio.ccpay.utils.record.mediarecorder.record22;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;

public class AudioEncoder {

    /**
     * Channel count given to the encoder format; the recorder itself is opened with
     * CHANNEL_IN_DEFAULT.
     */
    private static final int CHANNEL_COUNT = 1;

    // 音频格式
    private static final String AUDIO_MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;

    private int mSampleRate;
    private int mAudioFormat;
    private int mChannelConfig;
    /**
     * Minimum recorder buffer size in bytes; the callback also uses it as the size of each PCM
     * read, clamped to the codec input buffer capacity.
     */
    private int mBufferSize;

    private MediaCodec mAudioCodec;
    private AudioRecord mAudioRecord;


    public AudioEncoder(AudioMediaCodecCallBack callBack,
                        MediaMuxerWrapper muxerWrapper) {
        try {
            // 创建采集音频所用的AudioRecord
            mSampleRate = 44100;
            mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
            mChannelConfig = AudioFormat.CHANNEL_IN_DEFAULT;
            // For an unsupported combination this returns a negative error code, the AudioRecord
            // constructor then throws, and the catch below leaves the recorder and codec fields
            // null.
            mBufferSize = AudioRecord.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, mChannelConfig, mAudioFormat, mBufferSize);
            // Recording starts before the codec, so PCM gathers in the recorder's buffer until the
            // first input callback reads it.
            mAudioRecord.startRecording();

            // 创建录制所用的音频编码器MediaCodec
            MediaFormat audioFormat = MediaFormat.createAudioFormat(AUDIO_MIME_TYPE, mSampleRate, CHANNEL_COUNT);
            // The key name and the AAC-LC value are read from the platform's static fields through
            // the reflection helpers.
            audioFormat.setInteger(MediaFormatUtils.KEY_AAC_PROFILE(), MediaFormatUtils.AACObjectLC());
            audioFormat.setInteger(MediaFormatUtils.KEY_BIT_RATE(), 64000);
            mAudioCodec = MediaCodec.createEncoderByType(AUDIO_MIME_TYPE);
            // No output surface and no crypto; the encode flag is also read by reflection.
            mAudioCodec.configure(audioFormat, null, null, MediaCodecUtils.CONFIGURE_FLAG_ENCODE());

            // 设置AudioCallback
            callBack.setAudioEncoder(this);
            // The callback needs this encoder reference before its first input buffer arrives, and
            // the callback must be set before start() puts the codec in asynchronous mode.
            mAudioCodec.setCallback(callBack);

            // The muxer starts only once two tracks have been added, so audio samples are dropped
            // until the second track arrives.
            muxerWrapper.setTotalNum(2);
        }catch (Exception e){
            // Any failure is only logged, and later calls such as start() then meet null fields.
            e.printStackTrace();
        }
    }

    public int getBufferSize() {
        return mBufferSize;
    }

    /**
     * 获取当前的AudioRecord
     * @return AudioRecord
     */
    public AudioRecord getAudioRecord() {
        return mAudioRecord;
    }

    /**
     * Must follow the constructor; a failure to start is silently ignored.
     */
    public void start(){
        try {
            mAudioCodec.start();
        }catch (Exception e){
        }
    }

    /**
     * 释放当前的编码器和AudioRecord
     */
    public void release() {
        // The codec is stopped first so no callback can still read from the recorder after it is
        // released.
        if (mAudioCodec != null) {
            try {
                mAudioCodec.stop();
                mAudioCodec.release();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Nulled even when stop or release threw, so a repeated release skips the codec.
            mAudioCodec = null;
        }
        if (mAudioRecord != null) {
            mAudioRecord.setRecordPositionUpdateListener(null);
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    /**
     * When any of the four fields is not positive, searches for a working setup: each sample rate
     * from 8000 to 47250 in ascending order, mono, 16-bit, taking the first whose minimum buffer
     * is at least 2048 bytes and whose recorder reaches STATE_INITIALIZED; otherwise builds the
     * recorder straight from the stored fields.
     */
    private void createAudioRecord() {
        if(mSampleRate <= 0 || mAudioFormat <= 0 || mChannelConfig <= 0 || mBufferSize <= 0){
            // 音频数据格式
            for (final int sampleRate : new int[]{8000, 11025, 16000, 22050, 32000, 44100, 47250}) {
                for (final short audioFormat : new short[]{ AudioFormat.ENCODING_PCM_16BIT }) {
                    for (final short channelConfig : new short[]{ AudioFormat.CHANNEL_IN_MONO }) {
                        try {
                            mBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                            // Also rejects negative error codes; for example a minimum of 1024
                            // bytes at one rate moves on to the next rate.
                            if (mBufferSize >= 2048) {
                                mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, mBufferSize);
                                if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                    mSampleRate = sampleRate;
                                    mAudioFormat = audioFormat;
                                    mChannelConfig = channelConfig;
                                    return;
                                }else{
                                    // A recorder that failed to initialize is released before the
                                    // next candidate is tried.
                                    mAudioRecord.release();
                                    mAudioRecord = null;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Reached only after every candidate rate failed or threw.
            throw new IllegalStateException("getInstance() failed : no suitable audio configurations on this device.");
        }else{
            // Unlike the search above, this path does not check the recorder state.
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, mChannelConfig, mAudioFormat, mBufferSize);
        }
    }
}
