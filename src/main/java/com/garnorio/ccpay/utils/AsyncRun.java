package com.garnorio.ccpay.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread.
 */
public class AsyncRun {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void run(Runnable runnable) {
        sHandler.post(runnable);
    }
}
