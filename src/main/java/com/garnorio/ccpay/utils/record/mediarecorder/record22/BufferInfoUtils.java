/*
 * Creates a MediaCodec.BufferInfo by reflection and reads or writes its public fields by name. The
 * object is kept as a plain Object so it can be passed to MediaCodecUtils.dequeueOutputBuffer via
 * getBufferInfo. Each accessor looks up its Field again on every call.
 */
package com.garnorio.ccpay.utils.record.mediarecorder.record22;

/**
 * Reflection wrapper around {@code MediaCodec.BufferInfo}.
 */
final public class BufferInfoUtils {

    /**
     * Names of BufferInfo's public fields, used in getField lookups.
     */
    private static final String outint = "offset";
    private static final String size = "size";
    private static final String presentationTimeUs = "presentationTimeUs";
    private static final String flags = "flags";

    private Object mBufferInfo;
    /**
     * Resolved in a field initializer; this is legal only because the constructor declares throws
     * Exception.
     */
    private Class<?> cls = getCls();

    public BufferInfoUtils() throws Exception {
        // Uses the public no-argument constructor, so every field starts at zero.
        mBufferInfo = cls.newInstance();
    }

    public int getOffset() throws Exception {
        return cls.getField(outint).getInt(mBufferInfo);
    }

    public int getSize() throws Exception {
        return cls.getField(size).getInt(mBufferInfo);
    }

    public void setSize(int sizeNums) throws Exception {
        cls.getField(size).setInt(mBufferInfo, sizeNums);
    }

    public long getPresentationTimeUs() throws Exception {
        return cls.getField(presentationTimeUs).getLong(mBufferInfo);
    }

    public void setPresentationTimeUs(long pts) throws Exception {
        cls.getField(presentationTimeUs).setLong(mBufferInfo, pts);
    }

    public int getFlags() throws Exception {
        return cls.getField(flags).getInt(mBufferInfo);
    }

    public static Class<?> getCls() throws Exception {
        Class<?> cls = Class.forName(ClassName.BufferInfo);
        return cls;
    }

    /**
     * The raw BufferInfo to hand to MediaCodecUtils.dequeueOutputBuffer.
     */
    public Object getBufferInfo(){
        return mBufferInfo;
    }

}
