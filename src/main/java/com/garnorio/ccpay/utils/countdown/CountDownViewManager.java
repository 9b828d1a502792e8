/*
 * Process-wide ticker that, once started, passes the current wall-clock time to onTimeChange on
 * every registered listener. It fires immediately and then once a minute until onDestroy.
 * Listeners are held in mListeners, inherited from Observers; an exception in one listener is
 * printed and does not stop the rest.
 */
package com.garnorio.ccpay.utils.countdown;

import android.os.Handler;

import com.garnorio.ccpay.observers.Observers;

public class CountDownViewManager extends Observers<OnDataChangeListener> implements Runnable {

    /**
     * 1000 * 60 ms = one minute between ticks.
     */
    private static final int MSG_DELAY = 1000 * 60;

    private static CountDownViewManager mIns = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInst, so every
     * tick runs on that thread.
     */
    private Handler mHandler = new Handler();

    private CountDownViewManager() {
    }

    public static CountDownViewManager getInst() {
        synchronized (CountDownViewManager.class) {
            if (mIns == null) {
                mIns = new CountDownViewManager();
            }
        }
        return mIns;
    }

    /**
     * 开始
     */
    public void start() {
        // Removing first keeps repeated start calls from queuing a second chain of ticks.
        mHandler.removeCallbacks(this);
        mHandler.post(this);
    }

    /**
     * 通知改变
     */
    private void notifyDataChange() {
        long time = System.currentTimeMillis();
        for (int j = 0; j < mListeners.size(); j++) {
            try {
                mListeners.get(j).onTimeChange(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        notifyDataChange();
        // Reposting itself after each tick keeps the loop alive; removeCallbacks in onDestroy
        // breaks the chain.
        mHandler.postDelayed(this, MSG_DELAY);
    }

    /**
     * 关闭
     */
    public void onDestroy() {
        mHandler.removeCallbacks(this);
    }
}
