/*
 * Singleton dispatcher that tells every OnUpdatePasswordAction in the inherited list that a
 * password update succeeded.
 */
package com.garnorio.ccpay.observers;

import com.garnorio.ccpay.interfaces.OnUpdatePasswordAction;

/**
 * 用户更改密码时的动作反馈
 */
public class UserUpdatePasswordObserver extends
		Observers<OnUpdatePasswordAction> {

	private static UserUpdatePasswordObserver mInst = null;

	public static UserUpdatePasswordObserver getInst() {
		synchronized (UserUpdatePasswordObserver.class) {
			if (mInst == null) {
				mInst = new UserUpdatePasswordObserver();
			}
		}
		return mInst;
	}

	public void onUpdatePasswordSuccess() {
		if (mListeners != null) {
			// Size is taken once before the loop. A listener that throws is printed and the rest
			// are still notified.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onUpdatePasswordSuccess();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
