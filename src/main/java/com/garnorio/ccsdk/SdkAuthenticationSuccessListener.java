package com.garnorio.ccsdk;

/**
 * Told when the user's real-name authentication is sent for review or has passed.
 */
public interface SdkAuthenticationSuccessListener {
    void onAuthIng(SdkUser sdkUser);

    void onAuthSuccess(SdkUser sdkUser);
}
