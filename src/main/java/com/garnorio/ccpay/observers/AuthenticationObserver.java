/*
 * Singleton dispatcher that tells every listener in the inherited list that authentication was
 * triggered. It carries no data, and a listener's exception is printed without stopping the rest.
 */
package com.garnorio.ccpay.observers;

/**
 * 认证回调
 */
public class AuthenticationObserver extends
		Observers<AuthenticationObserver.OnAuthenticationAction> {

	private static AuthenticationObserver mInst = null;

	public interface OnAuthenticationAction {
		void onAuthentication();
	}

	public static AuthenticationObserver getInst() {
		synchronized (AuthenticationObserver.class) {
			if (mInst == null) {
				mInst = new AuthenticationObserver();
			}
		}
		return mInst;
	}

	public void onAuthentication() {
		if (mListeners != null) {
			// The count is fixed before looping, so a listener registered during dispatch is first
			// reached on the next call.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onAuthentication();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
