package com.garnorio.ccpay.utils;

/**
 * AESUtil with the SDK's storage key, for the files that it keeps on the device.
 */
public class AESUtils {
    private static final String KEY = "YOUR_AES_KEY";

    public static String encrypt(String content) throws Exception {
        return AESUtil.encrypt(content, KEY);
    }

    public static String decrypt(String content) throws Exception {
        return AESUtil.decrypt(content, KEY);
    }
}
