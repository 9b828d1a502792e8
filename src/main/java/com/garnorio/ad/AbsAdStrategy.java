/*
 * Base class for ad strategies: onResume and reward-video loading do nothing, both constructors
 * ignore their arguments, and subclasses supply the other AdStrategy methods.
 */
package com.garnorio.ad;

import android.app.Activity;
import android.content.Context;

public abstract class AbsAdStrategy implements AdStrategy {

    public AbsAdStrategy() {
    }

    public AbsAdStrategy(Context context){

    }


    @Override
    public void onResume() {

    }

    @Override
    public void loadRewardVideoAd(Activity activity, boolean isVideoOrientation, OnAdRewardListener
            onAdRewardListener) {

    }
}
