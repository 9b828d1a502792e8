/*
 * Singleton dispatcher that forwards the remaining play time countdown value, surplusTime, to
 * every listener in the inherited list.
 */
package com.garnorio.ccpay.observers;

/**
 * 剩余游戏时间倒计时回调
 */
public class RemainGameTimeCountDownObserver extends
		Observers<RemainGameTimeCountDownObserver.OnRemainGameTimeCountDownAction> {

	private static RemainGameTimeCountDownObserver mInst = null;

	public interface OnRemainGameTimeCountDownAction {
		void onRemainGameTimeCountDown(int surplusTime);
	}

	public static RemainGameTimeCountDownObserver getInst() {
		synchronized (RemainGameTimeCountDownObserver.class) {
			if (mInst == null) {
				mInst = new RemainGameTimeCountDownObserver();
			}
		}
		return mInst;
	}

	public void onRemainGameTimeCountDown(int surplusTime) {
		if (mListeners != null) {
			// surplusTime is passed as is, with no range check, so zero or negative values reach
			// listeners. Each listener's exception is printed and the loop continues.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onRemainGameTimeCountDown(surplusTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
