/*
 * Singleton dispatcher that tells every listener in the inherited list about a logout, calling
 * each in order.
 */
package com.garnorio.ccpay.observers;

/**
 * 
 * 登出相关的 动作回调
 *
 */
public class OnLogoutObserver extends Observers<OnLogoutObserver.OnLogoutAction> {

	/**
	 * Protected and not final, so subclasses and classes in this package can read or replace the
	 * shared instance.
	 */
	protected static volatile OnLogoutObserver mInst = null;

	public interface OnLogoutAction {
		void onLogout();
	}

	public static OnLogoutObserver getInst() {
		synchronized (OnLogoutObserver.class) {
			if (mInst == null) {
				mInst = new OnLogoutObserver();
			}
		}
		return mInst;
	}

	public void onLogout() {
		if (mListeners != null) {
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onLogout();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
