/*
 * Singleton dispatcher that passes a changed EntitySubsidiary to every listener in the inherited
 * list, in order.
 */
package com.garnorio.ccpay.observers;

import com.garnorio.ccpay.bean.EntitySubsidiary;

/**
 * 子账号变更时回调
 */
public class OnChangedSubsidiaryObserver extends
		Observers<OnChangedSubsidiaryObserver.OnChangedSubsidiaryListener> {

	private static volatile OnChangedSubsidiaryObserver mInst = null;

	public interface OnChangedSubsidiaryListener {
		void onChanged(EntitySubsidiary subsidiary);
	}

	public static OnChangedSubsidiaryObserver getInst() {
		synchronized (OnChangedSubsidiaryObserver.class) {
			if (mInst == null) {
				mInst = new OnChangedSubsidiaryObserver();
			}
		}
		return mInst;
	}

	public void onChanged(EntitySubsidiary subsidiary) {
		if (mListeners != null) {
			// Every listener receives the same object, so field changes one listener makes are
			// seen by those called after it. The count is read once before the loop.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onChanged(subsidiary);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
