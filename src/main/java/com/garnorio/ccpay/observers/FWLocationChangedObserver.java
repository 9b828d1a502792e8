/*
 * Singleton dispatcher for floating window position events. One method relays a move with float
 * coordinates and the other an auto-hide with int coordinates, and both pass width, height and the
 * hidden flag to every listener in the inherited list. The two events share one listener
 * interface, so each listener must implement both methods.
 */
package com.garnorio.ccpay.observers;

/**
 * 悬浮窗位置发生改变时回调
 */
public class FWLocationChangedObserver extends Observers<FWLocationChangedObserver.OnFWLocationChangedAction> {

    private static FWLocationChangedObserver mInst = null;

    public interface OnFWLocationChangedAction {
        void onAutoHide(int x, int y, int width, int height, boolean isHide);

        /**
         * Unlike onAutoHide, x and y here are floats, so a caller holding int positions has them
         * widened automatically.
         */
        void onFWLocationChanged(float x, float y, int width, int height, boolean isHide);
    }

    public static FWLocationChangedObserver getInst() {
        synchronized (FWLocationChangedObserver.class) {
            if (mInst == null) {
                mInst = new FWLocationChangedObserver();
            }
        }
        return mInst;
    }

    public void onFWLocationChanged(float x, float y, int width, int height, boolean isHide) {
        if (mListeners != null) {
            // size is read once, so a listener added during this loop is reached only on the next
            // change.
            int size = mListeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    mListeners.get(i).onFWLocationChanged(x, y, width, height, isHide);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same loop as onFWLocationChanged but with int coordinates. Each listener's exception is
     * printed and dispatch continues.
     */
    public void onAutoHide(int x, int y, int width, int height, boolean isHide) {
        if (mListeners != null) {
            int size = mListeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    mListeners.get(i).onAutoHide(x, y, width, height, isHide);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
