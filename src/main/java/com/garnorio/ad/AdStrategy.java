/*
 * Contract an ad provider implements: two lifecycle hooks and one load call per ad format (splash,
 * reward video, banner, feed, interstitial), each reporting through its own listener or drawing
 * into a given container.
 */
package com.garnorio.ad;

import android.app.Activity;
import android.view.ViewGroup;

public interface AdStrategy {
     void onResume();

     void onDestroy();


     void loadSplash(Activity activity, ViewGroup root, OnSplashAdListener
             onSplashAdCallback);

     void loadRewardVideoAd(Activity activity, boolean isVideoOrientation,
                            OnAdRewardListener onAdRewardListener);

     void loadBannerAd(Activity activity, ViewGroup adContainer);

     void loadFeedAd(Activity activity, OnAdFeedListener onAdFeedListener);

     void loadInterstitialAd(Activity activity, OnAdListener onAdListener);
}
