/*
 * Singleton dispatcher that forwards an authentication status and a message, both as plain
 * strings, to every listener in the inherited list, in order.
 */
package com.garnorio.ccpay.observers;

/**
 * 认证结果回调
 */
public class AuthenticationResultObserver extends
		Observers<AuthenticationResultObserver.OnAuthenticationResultAction> {

	private static AuthenticationResultObserver mInst = null;

	public interface OnAuthenticationResultAction {
		void onAuthenticationResult(String userAuthStatus, String msg);
	}

	public static AuthenticationResultObserver getInst() {
		synchronized (AuthenticationResultObserver.class) {
			if (mInst == null) {
				mInst = new AuthenticationResultObserver();
			}
		}
		return mInst;
	}

	public void onAuthenticationResult(String userAuthStatus, String msg) {
		if (mListeners != null) {
			// Both strings reach each listener exactly as given, null included, with no parsing
			// here. A listener's exception is printed and the next listener is still called.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onAuthenticationResult(userAuthStatus, msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
