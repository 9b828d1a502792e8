/*
 * Adds load start, a cancel query and reward delivery to OnAdListener.
 */
package com.garnorio.ad;

public interface OnAdRewardListener extends OnAdListener{

    void onAdLoadStart();

    /**
     * 广告是否取消
     */
    boolean isAdCancel();
    void onAdReward();

}
