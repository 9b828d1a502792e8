/*
 * Reads MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4 by reflection on each call, for the
 * MediaMuxerWrapper constructor.
 */
package com.garnorio.ccpay.utils.record.mediarecorder.record22;

public class OutputFormatUtils {

    final private static String MUXER_OUTPUT_MPEG_4 = "MUXER_OUTPUT_MPEG_4";

    public OutputFormatUtils() throws Exception {
    }

    public static Class<?> getCls() throws Exception {
        Class<?> cls = Class.forName(ClassName.OutputFormat);
        return cls;
    }

    public static int MUXER_OUTPUT_MPEG_4() throws Exception {
        return getCls().getDeclaredField(MUXER_OUTPUT_MPEG_4).getInt(null);
    }
}
