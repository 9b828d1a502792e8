/*
 * Implemented by a child that answers whether scrolling should close it and reports its current
 * item.
 */
package com.garnorio.ccpay.swipe;

/**
 * 滑动关闭
 */
public interface SwipeChild {
	public boolean onScrollToClose();

	public int getCurrentItem();
}
