/*
 * Singleton dispatcher that notifies every listener in the inherited list about the floating
 * window icon badge, with no payload.
 */
package com.garnorio.ccpay.observers;

/**
 * 悬浮窗图标角标回调
 */
public class FWIconBadgeObserver extends
		Observers<FWIconBadgeObserver.OnFWIconBadgeAction> {

	private static FWIconBadgeObserver mInst = null;

	public interface OnFWIconBadgeAction {
		void onFWIconBadge();
	}

	public static FWIconBadgeObserver getInst() {
		synchronized (FWIconBadgeObserver.class) {
			if (mInst == null) {
				mInst = new FWIconBadgeObserver();
			}
		}
		return mInst;
	}

	/**
	 * The public name differs in case from the listener method onFWIconBadge that it calls. A
	 * throwing listener is logged and skipped.
	 */
	public void onFwIconBadge() {
		if (mListeners != null) {
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onFWIconBadge();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
