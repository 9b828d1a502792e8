package com.garnorio.ccsdk;

/**
 * Told how a log in ended: with the user, or cancelled by the user.
 */
public interface SdkLoginListener {
    void onLoginSuccess(SdkUser sdkUser);

    void onLoginCancel();
}
