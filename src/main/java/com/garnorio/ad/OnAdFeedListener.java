/*
 * Feed ad callbacks: the caller supplies the container and receives the ad view.
 */
package com.garnorio.ad;

import android.view.View;
import android.view.ViewGroup;

public interface OnAdFeedListener {
    void onAdShow(View ad);
    ViewGroup getAdContainer();
    void onAdClose();
    void onAdFail();
}
