/*
 * Lazily creates and returns the comment praise notifier; its own static field keeps it separate
 * from the subject one, so each has its own listener list.
 */
package com.garnorio.ccpay.observers.praise;

public class OnPraiseCommentObserver extends OnPraiseObserver {
	protected static OnPraiseObserver mInst = null;

	public static OnPraiseCommentObserver getInst() {
		synchronized (OnPraiseObserver.class) {
			if (mInst == null) {
				mInst = new OnPraiseCommentObserver();
			}
		}
		return (OnPraiseCommentObserver) mInst;
	}
}
