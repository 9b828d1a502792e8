package com.garnorio.ccpay.observers;

/**
 * 实名认证信息更新的回调
 */
public class OnUserAuthObserver extends Observers<OnUserAuthObserver.OnUserAuthUpdateAction> {

	private static OnUserAuthObserver mInst;

	public interface OnUserAuthUpdateAction {
		void updateAction();
	}

	public static synchronized OnUserAuthObserver getInst() {
		if (mInst == null) {
			mInst = new OnUserAuthObserver();
		}
		return mInst;
	}

	public void addOnUserAuthUpdateAction(OnUserAuthUpdateAction action) {
		addListener(action);
	}

	public void removeOnUserAuthUpdateAction(OnUserAuthUpdateAction action) {
		removeListener(action);
	}

	public void updateAction() {
		for (OnUserAuthUpdateAction action : new java.util.ArrayList<OnUserAuthUpdateAction>(mListeners)) {
			action.updateAction();
		}
	}
}
