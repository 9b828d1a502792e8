/*
 * Singleton dispatcher that passes an auth switch tag to every listener in the inherited list, in
 * list order. Any listener that throws is logged and skipped.
 */
package com.garnorio.ccpay.observers;

/**
 * 认证切换通知
 */
public class AuthSwitchObserver extends Observers<AuthSwitchObserver.AuthSwitchObserverAction> {

	private static AuthSwitchObserver mInst = null;

	public interface AuthSwitchObserverAction {
		void onAuthSwitch(String tag);
	}

	public static AuthSwitchObserver getInst() {
		synchronized (AuthSwitchObserver.class) {
			if (mInst == null) {
				mInst = new AuthSwitchObserver();
			}
		}
		return mInst;
	}

	public void onAuthSwitch(String tag) {
		if (mListeners != null) {
			// size is read once, so listeners added mid-dispatch wait until the next switch.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onAuthSwitch(tag);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
