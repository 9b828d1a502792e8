/*
 * Wraps a SwipeChild and tracks whether a touch is in progress. A down event registers the helper
 * with the SwipeObserver singleton; an up or cancel event removes it. While no touch is active,
 * onScrollToClose returns true without asking the wrapped child. During a touch it asks the child.
 * getCurrentItem returns 0 until a child is set.
 */
package com.garnorio.ccpay.swipe;

import android.view.MotionEvent;

/**
 * 辅助SwipeObserver的帮助类
 */
public class SwipeChildHelper implements SwipeChild {
	/** 子控件 */
	private SwipeChild mSwipeChild;
	/**
	 * This is true between a down event and the next up or cancel, and decides whether
	 * onScrollToClose asks the wrapped child.
	 */
	private boolean mOnTouch;

	/**
	 * 填充的SwipeChild
	 * 
	 * @param swipeChild
	 * @return
	 */
	public SwipeChildHelper setSwipeChild(SwipeChild swipeChild) {
		mSwipeChild = swipeChild;
		return this;
	}

	/**
	 * 经过当前的MotionEvent
	 * 
	 * @param ev
	 */
	public void onTouchEvent(MotionEvent ev) {
		// The mask strips the pointer-index bits, so the comparisons below see only the base
		// action.
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mOnTouch = true;
			SwipeObserver.getInst().addSwipeChild(this);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mOnTouch = false;
			SwipeObserver.getInst().removeSwipeChild(this);
			break;
		}
	}

	@Override
	public boolean onScrollToClose() {
		if (!mOnTouch)
			return true;
		// setSwipeChild must have been called before a down event, because this dereferences
		// mSwipeChild without checking for null.
		return mSwipeChild.onScrollToClose();
	}

	@Override
	public int getCurrentItem() {
		if(mSwipeChild == null){
			return 0;
		}
		return mSwipeChild.getCurrentItem();
	}

}
