package com.garnorio.ccsdk;

/**
 * Told when the user's real-name authentication is sent for review, has passed or failed.
 */
public interface SdkAuthenticationSuccessListener {
    void onAuthIng(SdkUser sdkUser);

    void onAuthSuccess(SdkUser sdkUser);

    void onAuthFail(String reason);
}
