/*
 * Singleton dispatcher that sends a no-argument receive signal to every listener in the inherited
 * list.
 */
package com.garnorio.ccpay.observers;

public class OnReceivceSubsidiaryObserver extends
		Observers<OnReceivceSubsidiaryObserver.OnReceiveListener> {

	private static OnReceivceSubsidiaryObserver mInst = null;

	public interface OnReceiveListener {
		void onReceive();
	}
	
	public static OnReceivceSubsidiaryObserver getInst() {
		synchronized (OnReceivceSubsidiaryObserver.class) {
			if (mInst == null) {
				mInst = new OnReceivceSubsidiaryObserver();
			}
		}
		return mInst;
	}

	public void onReceive() {
		if (mListeners != null) {
			// The count is taken once before looping. A listener that throws is printed and the
			// next one still runs.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onReceive();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
