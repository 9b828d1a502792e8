/*
 * Splash ad callbacks; AdApplication.loadSplash calls onAdFail when no strategy is set.
 */
package com.garnorio.ad;

public interface OnSplashAdListener {
    void onCallback();
    void onAdLoadSuccess();
    void onAdClick();
    void onAdFail();
}
