package com.garnorio.ccpay.config;

/**
 * Whether the SDK may read device identifiers. Nothing in the SDK turns collection on, so the
 * IMEI/IMSI and MAC readers return "".
 */
public class CCPayCollectionControl {

    public static boolean collectionImeiAndImsiEnable() {
        return false;
    }

    public static boolean collectionMacEnable() {
        return false;
    }
}
