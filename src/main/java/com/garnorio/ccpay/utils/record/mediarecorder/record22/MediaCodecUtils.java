/*
 * Holds a MediaCodec as a plain Object and calls its methods by reflection, looking up each Method
 * by name and exact parameter types on every call. Instances come only from createEncoderByType,
 * which calls the static factory with a null receiver. The instance methods follow MediaCodec's
 * usual order: configure, then optionally createInputSurface, then start, dequeue and queue
 * buffers, stop and release. Static accessors read the codec's integer constants from their public
 * static fields. Exceptions thrown by the codec arrive wrapped in InvocationTargetException.
 */
package com.garnorio.ccpay.utils.record.mediarecorder.record22;

import android.view.Surface;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * Reflection wrapper around {@code MediaCodec}.
 */
public class MediaCodecUtils {

    /**
     * Method names looked up on MediaCodec.
     */
    private static final String configure = "configure";
    private static final String start = "start";
    private static final String stop = "stop";
    private static final String release = "release";
    private static final String dequeueInputBuffer = "dequeueInputBuffer";
    private static final String queueInputBuffer = "queueInputBuffer";
    private static final String dequeueOutputBuffer = "dequeueOutputBuffer";
    private static final String releaseOutputBuffer = "releaseOutputBuffer";
    private static final String getInputFormat = "getInputFormat";
    private static final String getOutputFormat = "getOutputFormat";
    private static final String getInputBuffer = "getInputBuffer";
    private static final String getOutputBuffer = "getOutputBuffer";
    private static final String signalEndOfInputStream = "signalEndOfInputStream";
    private static final String createInputSurface = "createInputSurface";
    private static final String createEncoderByType = "createEncoderByType";
    private static final String getCodecInfo = "getCodecInfo";

    /**
     * Names of MediaCodec's public static int constants.
     */
    private static final String CONFIGURE_FLAG_ENCODE = "CONFIGURE_FLAG_ENCODE";
    private static final String INFO_TRY_AGAIN_LATER = "INFO_TRY_AGAIN_LATER";
    private static final String INFO_OUTPUT_BUFFERS_CHANGED = "INFO_OUTPUT_BUFFERS_CHANGED";
    private static final String INFO_OUTPUT_FORMAT_CHANGED = "INFO_OUTPUT_FORMAT_CHANGED";
    private static final String BUFFER_FLAG_CODEC_CONFIG = "BUFFER_FLAG_CODEC_CONFIG";
    private static final String BUFFER_FLAG_END_OF_STREAM = "BUFFER_FLAG_END_OF_STREAM";

    /**
     * Resolved when the instance is created; a lookup failure propagates from the constructor.
     */
    private Class<?> cls = getCls();
    private Object mMediaCodec;

    /**
     * Private, so createEncoderByType is the only way in; invoke with null calls the static
     * factory.
     */
    private MediaCodecUtils(String type) throws Exception {
        Method method = cls.getDeclaredMethod(createEncoderByType, String.class);
        mMediaCodec = method.invoke(null, type);
    }

    public static MediaCodecUtils createEncoderByType(String type) throws Exception {
        return new MediaCodecUtils(type);
    }

    /**
     * Parameter types must match MediaFormat, Surface, MediaCrypto and int exactly; format must be
     * the raw object from MediaFormatUtils.getMediaFormat, and null surface or crypto is passed
     * through unchanged.
     */
    public void configure(Object format, Surface surface, Object crypto, int flags) throws Exception {
        Class<?> MediaFormat = Class.forName(ClassName.MediaFormat);
        Class<?> MediaCrypto = Class.forName(ClassName.MediaCrypto);
        Method method = cls.getMethod(configure, MediaFormat, Surface.class, MediaCrypto, int.class);
        method.invoke(mMediaCodec, format, surface, crypto, flags);
    }

    /**
     * MediaCodec allows this only after configure and before start.
     */
    public Surface createInputSurface() throws Exception {
        Method method = cls.getMethod(createInputSurface);
        Surface surface = (Surface) method.invoke(mMediaCodec);
        return surface;
    }

    public void start() throws Exception {
        cls.getMethod(start).invoke(mMediaCodec);
    }

    public void signalEndOfInputStream() throws Exception {
        cls.getMethod(signalEndOfInputStream).invoke(mMediaCodec);
    }

    /**
     * info must be the raw object from BufferInfoUtils.getBufferInfo; the result is a buffer index
     * or a negative INFO_ code, unboxed from the Integer that invoke returns.
     */
    public int dequeueOutputBuffer(Object info, long timeoutUs) throws Exception {
        Method method = cls.getMethod(dequeueOutputBuffer, BufferInfoUtils.getCls(), long.class);
        return (int) method.invoke(mMediaCodec, info, timeoutUs);
    }

    public Object getOutputFormat() throws Exception {
        Object mediaFormat = cls.getMethod(getOutputFormat).invoke(mMediaCodec);
        return mediaFormat;
    }

    /**
     * The per-buffer overload taking an output buffer index.
     */
    public Object getOutputFormat(int index) throws Exception {
        Object mediaFormat = cls.getMethod(getOutputFormat, int.class).invoke(mMediaCodec, index);
        return mediaFormat;
    }

    public Object getInputFormat() throws Exception {
        Object mediaFormat = cls.getMethod(getInputFormat).invoke(mMediaCodec);
        return mediaFormat;
    }

    public Object getCodecInfo() throws Exception {
        Object mediaCodecInfo = cls.getMethod(getCodecInfo).invoke(mMediaCodec);
        return mediaCodecInfo;
    }

    /**
     * Index-based buffer access, so there is no buffer array to refresh.
     */
    public ByteBuffer getOutputBuffer(int index) throws Exception {
        Method method = cls.getMethod(getOutputBuffer, int.class);
        return (ByteBuffer) method.invoke(mMediaCodec, index);
    }

    /**
     * Returns -1 (INFO_TRY_AGAIN_LATER) when no buffer frees up within the timeout; 0 returns at
     * once and a negative timeout waits indefinitely.
     */
    public int dequeueInputBuffer(long timeoutUs) throws Exception {
        Method method = cls.getMethod(dequeueInputBuffer, long.class);
        return (int) method.invoke(mMediaCodec, timeoutUs);
    }

    public void releaseOutputBuffer(int index, boolean render) throws Exception {
        Method method = cls.getMethod(releaseOutputBuffer, int.class, boolean.class);
        method.invoke(mMediaCodec, index, render);
    }

    public ByteBuffer getInputBuffer(int index) throws Exception {
        Method method = cls.getMethod(getInputBuffer, int.class);
        return (ByteBuffer) method.invoke(mMediaCodec, index);
    }

    /**
     * Arguments are boxed by invoke and unboxed to the exact primitive types given to getMethod.
     */
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) throws Exception {
        Method method = cls.getMethod(queueInputBuffer, int.class, int.class, int.class, long.class, int.class);
        method.invoke(mMediaCodec, index, offset, size, presentationTimeUs, flags);
    }

    public void stop() throws Exception{
        cls.getMethod(stop).invoke(mMediaCodec);
    }

    public void release() throws Exception {
        cls.getMethod(release).invoke(mMediaCodec);
    }

    /**
     * Static fields read with a null receiver; getDeclaredField finds them because they are
     * declared on MediaCodec itself.
     */
    public static int CONFIGURE_FLAG_ENCODE() throws Exception {
        return getCls().getDeclaredField(CONFIGURE_FLAG_ENCODE).getInt(null);
    }

    public static int INFO_TRY_AGAIN_LATER() throws Exception {
        return getCls().getDeclaredField(INFO_TRY_AGAIN_LATER).getInt(null);
    }

    public static int INFO_OUTPUT_BUFFERS_CHANGED() throws Exception {
        return getCls().getDeclaredField(INFO_OUTPUT_BUFFERS_CHANGED).getInt(null);
    }

    public static int INFO_OUTPUT_FORMAT_CHANGED() throws Exception {
        return getCls().getDeclaredField(INFO_OUTPUT_FORMAT_CHANGED).getInt(null);
    }

    public static int BUFFER_FLAG_CODEC_CONFIG() throws Exception {
        return getCls().getDeclaredField(BUFFER_FLAG_CODEC_CONFIG).getInt(null);
    }

    public static int BUFFER_FLAG_END_OF_STREAM() throws Exception {
        return getCls().getDeclaredField(BUFFER_FLAG_END_OF_STREAM).getInt(null);
    }

    /**
     * Looked up again on each call, with no caching.
     */
    public static Class<?> getCls() throws Exception {
        Class<?> cls = Class.forName(ClassName.MediaCodec);
        return cls;
    }
}
