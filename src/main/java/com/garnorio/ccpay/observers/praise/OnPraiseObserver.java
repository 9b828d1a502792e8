/*
 * Broadcasts a change in praise state for one id to each registered listener, in the order they
 * were added. The constructor is protected, so the comment and subject subclasses each create and
 * own one instance. Registering a listener that is already present (by equals) does nothing. An
 * exception from one listener is printed and the loop continues with the next.
 */
package com.garnorio.ccpay.observers.praise;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者模式-赞的监听
 */
public class OnPraiseObserver {
	/** 当前的所有观察者 */
	private List<OnPraiseAction> mActions;

	protected OnPraiseObserver() {
		mActions = new ArrayList<OnPraiseAction>();
	}

	/**
	 * 增加一个点赞监听
	 * 
	 * @param observer
	 */
	public void addOnPraiseAction(OnPraiseAction observer) {
		if (!mActions.contains(observer)) {
			mActions.add(observer);
		}
	}

	/**
	 * 移除一个点赞监听
	 * 
	 * @param observer
	 */
	public void removeOnPraiseAction(OnPraiseAction observer) {
		mActions.remove(observer);
	}

	/**
	 * 赞点赞动作,通知外部数据去更改
	 */
	public void onChangePraise(String subjectId, boolean hasPraisedPre) {
		for (int i = 0; i < mActions.size(); i++) {
			try {
				// Both arguments are passed through unchanged; what hasPraisedPre means is left to
				// each listener.
				mActions.get(i).onChangePraise(subjectId, hasPraisedPre);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public interface OnPraiseAction {
		/**
		 * 通知哪个ID改变了赞状态
		 * 
		 * @param praiseId
		 */
		public void onChangePraise(String praiseId, boolean hasPraisedPre);
	}
	
}
