/*
 * Keeps one shared dispatcher that tells every listener in the inherited mListeners list, in list
 * order, that a rebate application succeeded.
 */
package com.garnorio.ccpay.observer;

import com.garnorio.ccpay.observers.Observers;

/**
 * 返利申请成功回调
 */
public class RebateObservers extends Observers<RebateObservers.OnRebateApplyAction> {

    private static RebateObservers mInst = null;

    public interface OnRebateApplyAction {
        void onApplySuccess();
    }

    public static RebateObservers getInst() {
        synchronized (RebateObservers.class) {
            if (mInst == null) {
                mInst = new RebateObservers();
            }
        }
        return mInst;
    }

    public void onApplySuccess() {
        if (mListeners != null) {
            // The count is read once before the loop, so a listener added while dispatching is
            // first called on the next notification. An exception from one listener is printed and
            // the loop goes on.
            int size = mListeners.size();
            for (int i = 0; i < size; i++) {
                try {
                    mListeners.get(i).onApplySuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
