/*
 * Singleton dispatcher that tells every listener in the inherited list that a login succeeded,
 * with no payload.
 */
package com.garnorio.ccpay.observers;

/**
 * 用户登录成功回调
 */
public class UserLoginObserver extends Observers<UserLoginObserver.UserLoginObserverAction> {

	private static UserLoginObserver mInst = null;

	public interface UserLoginObserverAction {
		void onLoginSuccess();
	}

	public static UserLoginObserver getInst() {
		synchronized (UserLoginObserver.class) {
			if (mInst == null) {
				mInst = new UserLoginObserver();
			}
		}
		return mInst;
	}

	public void onLoginSuccess() {
		if (mListeners != null) {
			// The count is read once, so a listener registered during dispatch is first called on
			// the next login.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onLoginSuccess();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
