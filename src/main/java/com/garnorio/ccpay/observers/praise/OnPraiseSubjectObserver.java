/*
 * Lazily creates and returns the subject praise notifier under a lock on this class; its own
 * static field keeps it separate from the comment notifier.
 */
package com.garnorio.ccpay.observers.praise;

/**
 * 观察者模式
 * 
 */
public class OnPraiseSubjectObserver extends OnPraiseObserver {
	protected static OnPraiseObserver mInst = null;

	public static OnPraiseSubjectObserver getInst() {
		synchronized (OnPraiseSubjectObserver.class) {
			if (mInst == null) {
				mInst = new OnPraiseSubjectObserver();
			}
		}
		return (OnPraiseSubjectObserver) mInst;
	}
}
