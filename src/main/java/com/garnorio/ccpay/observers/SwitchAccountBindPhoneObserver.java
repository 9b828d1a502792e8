/*
 * Singleton dispatcher that tells every listener in the inherited list that a phone binding
 * succeeded during account switching.
 */
package com.garnorio.ccpay.observers;

/**
 * 切换帐号时绑定手机成功的回调
 * 
 */
public class SwitchAccountBindPhoneObserver
		extends
		Observers<SwitchAccountBindPhoneObserver.OnSwitchAccountBindPhoneAction> {

	private static SwitchAccountBindPhoneObserver mInst = null;

	public interface OnSwitchAccountBindPhoneAction {
		void onSwitchAccountBindPhoneSuccess();
	}

	public static SwitchAccountBindPhoneObserver getInst() {
		synchronized (SwitchAccountBindPhoneObserver.class) {
			if (mInst == null) {
				mInst = new SwitchAccountBindPhoneObserver();
			}
		}
		return mInst;
	}

	public void onSwitchAccountBindPhoneSuccess() {
		if (mListeners != null) {
			// Size is fixed before the loop, so listeners added mid-dispatch wait for the next
			// success. One listener's exception is printed without stopping the others.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onSwitchAccountBindPhoneSuccess();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
