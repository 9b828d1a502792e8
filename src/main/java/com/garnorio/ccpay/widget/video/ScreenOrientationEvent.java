/*
 * Watches device tilt through OrientationEventListener and, after a one-second delay, asks the
 * host Activity to switch between portrait and the two landscape orientations. Portrait is chosen
 * in the three angle bands nearest upright unless the screen is locked. Landscape is chosen only
 * when the ScreenOrientationEventAction reports landscape video and no back-and-lock state.
 * Requests are posted to a Handler that runs this object; disable and the exit-activity callback
 * both cancel pending requests and drop the Activity reference.
 */
package com.garnorio.ccpay.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;

import com.garnorio.ccpay.observers.ExitActivityObserver;
import com.garnorio.ccpay.utils.MyHandler;

public class ScreenOrientationEvent extends OrientationEventListener implements Runnable, ExitActivityObserver.ExitActivityObserverAction {

    /**
     * Last requested or scheduled orientation constant; new targets are compared against it to
     * avoid posting again, and run reads it.
     */
    private int mOrientation;
    private Handler mHandler = new MyHandler(this);

    public ScreenOrientationEvent(Context context) {
        super(context);
        if (context instanceof Activity)
            mActivity = (Activity) context;
        // Registers for onActivityDestroy, which releases the handler, the action and the
        // Activity.
        ExitActivityObserver.getInst().addExitActivityObserverAction(context,this);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Zero and negative angles are skipped; the listener reports -1 when the orientation is
        // unknown.
        if (orientation > 0) {
            // Bands: 1-59, 150-239 and 330-359 map to portrait, 60-149 to reverse landscape and
            // 240-329 to landscape; for example, 90 picks reverse landscape.
            if (orientation < 60) {
                if (!isScreenLock() && !isCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                    updateOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            } else if (orientation < 150) {
                if (isVideoLandscape() && !isBackAndScreenLock() && !isCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                    updateOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }

            } else if (orientation < 240) {
                if (!isScreenLock() && !isCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                    updateOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            } else if (orientation < 330) {
                if (isVideoLandscape() && !isBackAndScreenLock() && !isCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                    updateOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            } else {
                if (!isScreenLock() && !isCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                    updateOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

        }
    }

    /** 停止 */
    @Override
    public void disable() {
        super.disable();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // With the handler gone, later band changes only record the target, and no request
            // reaches the Activity.
            mHandler = null;
        }
        mActivity = null;
    }

    private void updateOrientationChanged(int orientation) {
        // Stored at once, so later sensor events in the same band find it current and post
        // nothing; the delayed run reads the value when it runs, so the last target chosen within
        // the second wins.
        this.mOrientation = orientation;
        if (mHandler != null) {
            mHandler.postDelayed(this, 1000);
        }
    }

    private ScreenOrientationEventAction mAction;

    public void setScreenOrientationEventAction(ScreenOrientationEventAction action) {
        mAction = action;
    }

    private boolean isScreenLock() {
        return mAction != null && mAction.isScreenLock();
    }

    private boolean isBackAndScreenLock() {
        return mAction != null && mAction.isBackAndScreenLock();
    }

    /**
     * Compares against the stored target, not the Activity's actual orientation, and is false
     * whenever no action is set.
     */
    private boolean isCurrentOrientation(int status) {
        return mAction != null && status == mOrientation;
    }

    private boolean isVideoLandscape() {
        return mAction != null && mAction.isVideoLandscape();
    }

    public void handleMessage(Message msg) {
    }

    /** 延时设置屏幕方向 */
    @Override
    public void run() {
        setRequestedOrientation(mOrientation);
    }

    private Activity mActivity;

    public void setRequestedOrientation(int requestedOrientation) {
        if (mActivity != null) {
            mActivity.setRequestedOrientation(requestedOrientation);
        }
        // Also updated when this method is called directly, so later comparisons match an
        // orientation set from outside.
        mOrientation = requestedOrientation;
    }

    @Override
    public void onActivityDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mAction = null;
        mActivity = null;
    }

    public interface ScreenOrientationEventAction {

        boolean isScreenLock();

        boolean isBackAndScreenLock();

        boolean isVideoLandscape();
    }

}
