package com.garnorio.ccpay.observers;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者基类: 保存监听器列表, 子类负责分发
 */
public class Observers<T> {

	protected List<T> mListeners = new ArrayList<T>();

	public void addListener(T listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void removeListener(T listener) {
		mListeners.remove(listener);
	}

	/** True when there is a listener to call. */
	public static boolean checkNull(Object listener) {
		return listener != null;
	}
}
