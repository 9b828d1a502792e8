package com.garnorio.ccpay.sdk;

import android.app.Activity;

/**
 * What the game calls on the SDK.
 */
public class CCPaySdk {
    private static CCPaySdk sInstance;

    public static synchronized CCPaySdk getInstance() {
        if (sInstance == null) {
            sInstance = new CCPaySdk();
        }
        return sInstance;
    }

    /** Logs the user out and closes the SDK screen that asked for it. */
    public void logout(Activity activity) {
        SDK.getInstance().logout(activity);
    }
}
