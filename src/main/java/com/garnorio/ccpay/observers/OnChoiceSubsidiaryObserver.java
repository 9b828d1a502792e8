/*
 * Singleton holding listeners for a subsidiary account choice. onChoice passes the chosen
 * EntitySubsidiary to every listener in the inherited list.
 */
package com.garnorio.ccpay.observers;

import com.garnorio.ccpay.bean.EntitySubsidiary;

/**
 * 当选择子账号时
 */
public class OnChoiceSubsidiaryObserver extends
		Observers<OnChoiceSubsidiaryObserver.OnChoiceSubsidiaryListener> {

	private static volatile OnChoiceSubsidiaryObserver mInst = null;

	public interface OnChoiceSubsidiaryListener {
		void onCancel();

		void onChoice(EntitySubsidiary subsidiary);
	}

	public static OnChoiceSubsidiaryObserver getInst() {
		synchronized (OnChoiceSubsidiaryObserver.class) {
			if (mInst == null) {
				mInst = new OnChoiceSubsidiaryObserver();
			}
		}
		return mInst;
	}

	public void onChoice(EntitySubsidiary subsidiary) {
		if (mListeners != null) {
			// Size is read once, so a listener registered during dispatch is first reached on the
			// next choice. Exceptions are printed per listener.
			int size = mListeners.size();
			for (int i = 0; i < size; i++) {
				try {
					mListeners.get(i).onChoice(subsidiary);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
