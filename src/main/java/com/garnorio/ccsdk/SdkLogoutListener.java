package com.garnorio.ccsdk;

/**
 * Told when the user is logged out, so that the game can return to its start.
 */
public interface SdkLogoutListener {
    void onLoginOut();
}
