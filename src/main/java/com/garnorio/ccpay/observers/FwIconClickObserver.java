/*
 * Singleton dispatcher for icon click events. It hands a login type and an SdkLoginListener
 * callback to every listener in the inherited list, in order.
 */
package com.garnorio.ccpay.observers;

import com.garnorio.ccsdk.SdkLoginListener;

/**
 * 悬浮窗图标点击时回调
 */
public class FwIconClickObserver extends Observers<FwIconClickObserver.OnFwIconClickAction> {

    private static FwIconClickObserver mInst = null;

    public interface OnFwIconClickAction {
        void onFwIconClick(int loginType, SdkLoginListener loginCallBack);
    }

    public static FwIconClickObserver getInst() {
        synchronized (FwIconClickObserver.class) {
            if (mInst == null) {
                mInst = new FwIconClickObserver();
            }
        }
        return mInst;
    }

    /**
     * The same callback object goes to every listener, so with several listeners it may be invoked
     * more than once for one click. Each listener's exception is printed and dispatch goes on.
     */
    public void onFwIconClick(int loginType, SdkLoginListener loginCallBack) {
        if (mListeners != null) {
            int size = mListeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    mListeners.get(i).onFwIconClick(loginType, loginCallBack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
