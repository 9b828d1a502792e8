/*
 * Fully qualified names of the Android media classes that the reflection helpers in this package
 * pass to Class.forName.
 */
package com.garnorio.ccpay.utils.record.mediarecorder.record22;

public class ClassName {
    public static final String MediaFormat = "android.media.MediaFormat";
    public static final String MediaCodec = "android.media.MediaCodec";
    public static final String MediaCrypto = "android.media.MediaCrypto";
    public static final String MediaMuxer = "android.media.MediaMuxer";
    /**
     * Nested classes use the binary name with "$", which Class.forName requires.
     */
    public static final String OutputFormat = "android.media.MediaMuxer$OutputFormat";
    public static final String MediaCodecInfo = "android.media.MediaCodecInfo";
    public static final String CodecCapabilities = "android.media.MediaCodecInfo$CodecCapabilities";
    public static final String CodecProfileLevel = "android.media.MediaCodecInfo$CodecProfileLevel";
    public static final String BufferInfo = "android.media.MediaCodec$BufferInfo";
}
