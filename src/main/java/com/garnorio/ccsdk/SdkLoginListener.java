package com.garnorio.ccsdk;

/**
 * Told how a log in ended: with the user, refused with a message, or cancelled by the user.
 */
public interface SdkLoginListener {
    void onLoginSuccess(SdkUser sdkUser);

    void onLoginFail(String msg);

    void onLoginCancel();
}
