package com.garnorio.ccpay.observers;

/**
 * 海外实名信息更新的回调
 */
public class OnUserAuthInfoObserver extends Observers<OnUserAuthObserver.OnUserAuthUpdateAction> {

	private static OnUserAuthInfoObserver mInst;

	public static synchronized OnUserAuthInfoObserver getInst() {
		if (mInst == null) {
			mInst = new OnUserAuthInfoObserver();
		}
		return mInst;
	}

	public void updateAction() {
		for (OnUserAuthObserver.OnUserAuthUpdateAction action : new java.util.ArrayList<OnUserAuthObserver.OnUserAuthUpdateAction>(mListeners)) {
			action.updateAction();
		}
	}
}
