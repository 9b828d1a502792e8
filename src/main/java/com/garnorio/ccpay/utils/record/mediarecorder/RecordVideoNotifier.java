/*
 * Process-wide static hub for capture-permission events and a start counter. ScreenRecorderService
 * calls onProjectionCreateSucceed after storing the capture result, and the single registered
 * IOnNotify, if there is one, receives it. Registering a listener replaces the previous one.
 */
package com.garnorio.ccpay.utils.record.mediarecorder;

import android.content.Context;
import android.content.Intent;

public class RecordVideoNotifier {
    private static Object mProjection = null;
    private static Object mMediaProjectionManager = null;

    private static int mStartCount = 0;

    private static IOnNotify mListener = null;

    public static boolean createProjection(Context context, int resultCode, Intent data) {
        return false;
    }

    public static void onProjectionCreateSucceed() {
        if (mListener != null) {
            mListener.onProjectionCreateSucceed();
        }
    }

    public static void onProjectionCreateFailed() {
        if (mListener != null) {
            mListener.onProjectionCreateFailed();
        }
    }

    public static void setProjectionListener(IOnNotify listener) {
        mListener = listener;
    }

    public static void lock() {
        synchronized (RecordVideoNotifier.class) {
            // Incremented under the class lock, the same lock tryUnLock uses, so concurrent calls
            // can't lose a count.
            mStartCount = mStartCount + 1;
        }
    }

    /**
     * Returns false and changes nothing when the count is already 0, so it never goes negative;
     * for example, after two lock calls, two tryUnLock calls succeed and a third fails.
     */
    public static boolean tryUnLock() {
        synchronized (RecordVideoNotifier.class) {
            if (mStartCount == 0) {
                return false;
            }
            mStartCount--;
        }
        return true;
    }

    public interface IOnNotify {
        void onProjectionCreateSucceed();
        void onProjectionCreateFailed();
    }
}
