/*
 * Singleton dispatcher that broadcasts whether a binding succeeded to every listener in the
 * inherited list, calling each in turn.
 */
package com.garnorio.ccpay.observers;

/**
 * 绑定结果回调
 */
public class BindResultObserver extends
		Observers<BindResultObserver.BindResultObserverAction> {

	private static BindResultObserver mInst = null;

	public interface BindResultObserverAction {
		void onBindResult(boolean isBindSuccess);
	}

	public static BindResultObserver getInst() {
		synchronized (BindResultObserver.class) {
			if (mInst == null) {
				mInst = new BindResultObserver();
			}
		}
		return mInst;
	}

	public void onBindResult(boolean isBindSuccess) {
		// A null inherited list skips dispatch entirely. Otherwise each listener gets the same
		// flag, and one that throws does not block the rest.
		if (mListeners != null) {
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onBindResult(isBindSuccess);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
