package com.garnorio.ccpay.utils.channel;

/**
 * Thrown when an APK has no APK Signing Block.
 */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
