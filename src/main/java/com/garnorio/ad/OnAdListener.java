/*
 * Show, close and fail callbacks, which OnAdRewardListener extends for reward videos.
 */
package com.garnorio.ad;

public interface OnAdListener {
    void onAdShow();
    void onAdClose();
    void onAdFail();
}
