/*
 * Lazily creates and returns one shared instance, locking on the base class while it checks and
 * creates it; the field is typed as the base class, so getInst casts on return.
 */
package com.garnorio.ccpay.observers.attention;

/**
 * 板块关注工具类
 */
public class AttentionPlateObserver extends AttentionBasicObserver {
	protected static AttentionBasicObserver mInst = null;

	public static AttentionPlateObserver getInst() {
		synchronized (AttentionBasicObserver.class) {
			if (mInst == null) {
				mInst = new AttentionPlateObserver();
			}
		}
		return (AttentionPlateObserver) mInst;
	}
}
