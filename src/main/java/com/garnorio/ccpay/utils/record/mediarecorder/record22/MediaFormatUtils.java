/*
 * Builds an android MediaFormat through its static createVideoFormat or createAudioFormat
 * factories by reflection, keeps the result as a plain Object, and sets integer entries with
 * setInteger. Key names and codec constants come from the platform's own static fields, read on
 * each call, not from literal strings. getMediaFormat returns the raw object that
 * MediaCodecUtils.configure expects.
 */
package com.garnorio.ccpay.utils.record.mediarecorder.record22;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MediaFormatUtils {

    /**
     * Names of MediaFormat's static factories and setter.
     */
    private static final String createAudioFormat = "createAudioFormat";
    private static final String createVideoFormat = "createVideoFormat";
    private static final String setInteger = "setInteger";
    /**
     * The created MediaFormat, set once by a constructor.
     */
    private Object mMediaFormat;

    /**
     * Names of MediaFormat's static key fields; the matching KEY_ methods return their values.
     */
    private static final String KEY_MAX_INPUT_SIZE = "KEY_MAX_INPUT_SIZE";
    private static final String KEY_FRAME_RATE = "KEY_FRAME_RATE";
    private static final String KEY_CHANNEL_COUNT = "KEY_CHANNEL_COUNT";
    private static final String KEY_AAC_PROFILE = "KEY_AAC_PROFILE";
    private static final String KEY_I_FRAME_INTERVAL = "KEY_I_FRAME_INTERVAL";
    private static final String KEY_COLOR_FORMAT = "KEY_COLOR_FORMAT";
    private static final String KEY_BIT_RATE = "KEY_BIT_RATE";
    private static final String KEY_PROFILE = "KEY_PROFILE";
    private static final String KEY_LEVEL = "KEY_LEVEL";


    /**
     * Constants declared on MediaCodecInfo.CodecCapabilities and MediaCodecInfo.CodecProfileLevel,
     * not on MediaFormat.
     */
    private static final String COLOR_FormatSurface = "COLOR_FormatSurface";
    private static final String AACObjectLC = "AACObjectLC";

    /**
     * Resolved per instance; a lookup failure propagates from either constructor.
     */
    private Class<?> cls = getCls();

    /**
     * Width and height go straight to MediaFormat.createVideoFormat.
     */
    public MediaFormatUtils(String mime, int width, int height) throws Exception {
        Method method = cls.getDeclaredMethod(createVideoFormat, String.class, int.class, int.class);
        mMediaFormat = method.invoke(null, mime, width, height);
    }

    public static MediaFormatUtils createVideoFormat(String mime, int width, int height) throws Exception {

        return new MediaFormatUtils(mime, width, height);
    }

    public static MediaFormatUtils createAudioFormat(String mime, int sampleRate, int channelCount) throws Exception {
        // Arguments keep the platform order: sample rate, then channel count.
        return new MediaFormatUtils(mime, sampleRate, channelCount, "");
    }

    // The extra String parameter only distinguishes this audio-format constructor from the video one.
    public MediaFormatUtils(String mime, int sampleRate, int channelCount, String mime2) throws Exception {
        Method method = cls.getDeclaredMethod(createAudioFormat, String.class, int.class, int.class);
        mMediaFormat = method.invoke(null, mime, sampleRate, channelCount);
    }

    /**
     * Key should come from one of the KEY_ methods so it matches the platform's key string.
     */
    public void setInteger(String key, int value) throws Exception {
        Method method = cls.getMethod(setInteger, String.class, int.class);
        method.invoke(mMediaFormat, key, value);
    }

    public Object getMediaFormat() {
        return mMediaFormat;
    }

    /**
     * field.get returns the String constant, and toString yields that string itself.
     */
    public static String KEY_COLOR_FORMAT() throws Exception {
        Field field = getCls().getDeclaredField(KEY_COLOR_FORMAT);
        return field.get(null).toString();
    }

    public static String KEY_BIT_RATE() throws Exception {
        Field field = getCls().getDeclaredField(KEY_BIT_RATE);
        return field.get(null).toString();
    }

    public static String KEY_CHANNEL_COUNT() throws Exception {
        Field field = getCls().getDeclaredField(KEY_CHANNEL_COUNT);
        return field.get(null).toString();
    }

    public static String KEY_FRAME_RATE() throws Exception {
        Field field = getCls().getDeclaredField(KEY_FRAME_RATE);
        return field.get(null).toString();
    }

    public static String KEY_I_FRAME_INTERVAL() throws Exception {
        Field field = getCls().getDeclaredField(KEY_I_FRAME_INTERVAL);
        return field.get(null).toString();
    }

    public static String KEY_PROFILE() throws Exception {
        Field field = getCls().getDeclaredField(KEY_PROFILE);
        return field.get(null).toString();
    }

    public static String KEY_LEVEL() throws Exception {
        Field field = getCls().getDeclaredField(KEY_LEVEL);
        return field.get(null).toString();
    }

    public static String KEY_AAC_PROFILE() throws Exception {
        Field field = getCls().getDeclaredField(KEY_AAC_PROFILE);
        return field.get(null).toString();
    }

    public static String KEY_MAX_INPUT_SIZE() throws Exception {
        Field field = getCls().getDeclaredField(KEY_MAX_INPUT_SIZE);
        return field.get(null).toString();
    }


    /**
     * Read from CodecCapabilities, where the surface color format is declared.
     */
    public static int COLOR_FormatSurface() throws Exception {
        Class<?> CodecCapabilities = Class.forName(ClassName.CodecCapabilities);
        Field field = CodecCapabilities.getDeclaredField(COLOR_FormatSurface);
        return (int) field.getInt(null);
    }

    /**
     * Read from CodecProfileLevel; AudioEncoder uses it as the AAC profile value.
     */
    public static int AACObjectLC() throws Exception {
        Class<?> CodecProfileLevel = Class.forName(ClassName.CodecProfileLevel);
        Field field = CodecProfileLevel.getDeclaredField(AACObjectLC);
        return (int) field.getInt(null);
    }

    /**
     * Used by every static accessor and by each instance.
     */
    public static Class<?> getCls() throws Exception {
        Class<?> cls = Class.forName(ClassName.MediaFormat);
        return cls;
    }

}
