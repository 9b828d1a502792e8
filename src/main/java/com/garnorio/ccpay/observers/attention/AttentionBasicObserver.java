/*
 * Fans out follow and unfollow events for a user id to every registered callback, in the order
 * they were added. The constructor is protected, so instances come only from subclasses such as
 * the lazily created plate singleton. Adding an observer that is already registered (by equals)
 * does nothing. A callback that throws has its stack trace printed, and the loop moves on to the
 * next one.
 */
package com.garnorio.ccpay.observers.attention;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注成功、取消成功基础类
 */
public class AttentionBasicObserver {
	/**
	 * 当前的所有观察者
	 */
	private List<OnAttentionAction> mAttentionObservers;

	protected AttentionBasicObserver() {
		mAttentionObservers = new ArrayList<OnAttentionAction>();
	}

	/**
	 * 增加一个关注观察者
	 * 
	 * @param observer
	 */
	public void addAttentionObserver(OnAttentionAction observer) {
		if (!mAttentionObservers.contains(observer)) {
			mAttentionObservers.add(observer);
		}
	}

	/**
	 * 移除一个关注观察者
	 * 
	 * @param observer
	 */
	public void removeAttentionObserver(OnAttentionAction observer) {
		mAttentionObservers.remove(observer);
	}

	/**
	 * 处理关注回调
	 * 
	 * @param userId
	 */
	public void attentionSuccess(String userId) {
		// The index loop reads the size again on each pass and calls each observer in turn.
		for (int i = 0; i < mAttentionObservers.size(); i++) {
			try {
				mAttentionObservers.get(i).onAttentionSuccess(userId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 处理取消关注回调
	 * 
	 * @param userId
	 */
	public void attentionCancel(String userId) {
		for (int i = 0; i < mAttentionObservers.size(); i++) {
			try {
				mAttentionObservers.get(i).onAttentionCancel(userId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	

	public interface OnAttentionAction {
		/**
		 * 关注成功
		 * 
		 * @param userId
		 */
		public abstract void onAttentionSuccess(String userId);

		/**
		 * 取消关注成功
		 * 
		 * @param userId
		 */
		public abstract void onAttentionCancel(String userId);
	}
}
