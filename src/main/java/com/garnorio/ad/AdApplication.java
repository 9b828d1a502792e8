/*
 * Holds one static instance that routes ad calls to an optional AdStrategy. Every static entry
 * point checks that the strategy is set and then forwards to it. With no strategy, loadSplash
 * reports failure through its listener and the other calls do nothing. attachApplication gives the
 * instance a base context and runs its onCreate by hand, because the instance is created with new
 * rather than by the platform.
 */
package com.garnorio.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

public class AdApplication extends Application {
    /**
     * Created by the class initializer rather than by the system, so it has no context until
     * attachApplication runs.
     */
    private static final AdApplication mApplication = new AdApplication();
    private AdStrategy adStrategy;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static void onResume() {
        if (mApplication.adStrategy != null) {
            mApplication.adStrategy.onResume();
        }
    }

    public static void onDestroy() {
        if (mApplication.adStrategy != null) {
            mApplication.adStrategy.onDestroy();
        }
    }


    public static void loadSplash(Activity activity, ViewGroup root,
                                  OnSplashAdListener onSplashAdCallback) {
        if(mApplication.adStrategy != null) {
            mApplication.adStrategy.loadSplash(activity, root, onSplashAdCallback);
        } else {
            // Failing at once lets a splash caller move on instead of waiting for a callback that
            // would never come.
            onSplashAdCallback.onAdFail();
        }
    }

    public static void loadRewardVideoAd(Activity activity, boolean isVideoOrientation, OnAdRewardListener onAdRewardListener) {
        if (mApplication.adStrategy != null) {
            mApplication.adStrategy.loadRewardVideoAd(activity, isVideoOrientation, onAdRewardListener);
        }

    }

    public static void loadBannerAd(Activity activity, ViewGroup adContainer) {
        if (mApplication.adStrategy != null) {
            mApplication.adStrategy.loadBannerAd(activity, adContainer);
        }
    }

    public static void loadFeedAd(Activity activity, OnAdFeedListener onAdFeedListener) {
        if (mApplication.adStrategy != null) {
            mApplication.adStrategy.loadFeedAd(activity, onAdFeedListener);
        }
    }

    public static void loadInterstitialAd(Activity activity, OnAdListener onAdListener) {
        if (mApplication.adStrategy != null) {
            mApplication.adStrategy.loadInterstitialAd(activity, onAdListener);
        }
    }

    public static void attachApplication(Context context) {
        try {
            mApplication.attachBaseContext(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Separate try blocks mean onCreate still runs when attaching the base context throws, for
        // example when a base context is already set.
        try {
            mApplication.onCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
