/*
 * Singleton dispatcher that forwards a user center profile bean to every listener in the inherited
 * list, in order.
 */
package com.garnorio.ccpay.observers;

import com.garnorio.ccpay.bean.EntityUserCenterBean;

/**
 * 用户中心资料回调
 */
public class UserCenterProfileObserver extends
		Observers<UserCenterProfileObserver.OnUserCenterProfileAction> {

	private static UserCenterProfileObserver mInst = null;

	public interface OnUserCenterProfileAction {
		void onUserCenterProfile(EntityUserCenterBean bean);
	}

	public static UserCenterProfileObserver getInst() {
		synchronized (UserCenterProfileObserver.class) {
			if (mInst == null) {
				mInst = new UserCenterProfileObserver();
			}
		}
		return mInst;
	}

	public void onUserCenterProfile(EntityUserCenterBean bean) {
		if (mListeners != null) {
			// The same bean instance goes to each listener, null included, so a change one
			// listener makes is visible to later ones. Exceptions are printed per listener.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onUserCenterProfile(bean);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
