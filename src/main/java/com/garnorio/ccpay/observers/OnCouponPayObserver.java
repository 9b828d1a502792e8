/*
 * Singleton dispatcher that relays an integer pay status from a coupon payment to every
 * OnPayAction in the inherited list.
 */
package com.garnorio.ccpay.observers;

import com.garnorio.ccpay.utils.pay.OnPayAction;

/**
 * 优惠券支付结果回调
 */
public class OnCouponPayObserver extends Observers<OnPayAction> {

    private static OnCouponPayObserver mInst = null;

    public static OnCouponPayObserver getInst() {
        synchronized (OnCouponPayObserver.class) {
            if (mInst == null) {
                mInst = new OnCouponPayObserver();
            }
        }
        return mInst;
    }

    /**
     * status goes to each listener unchanged, with no check of its value. A listener that throws
     * is logged and the remaining ones still run.
     */
    public void onPayResult(int status) {
        if (mListeners != null) {
            int size = mListeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    mListeners.get(i).onPayResult(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
