package com.garnorio.ccpay.observers;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity 退出时通知登记在该 Activity 上的对象
 */
public class ExitActivityObserver {

	public interface ExitActivityObserverAction {
		void onActivityDestroy();
	}

	private static ExitActivityObserver mInst;
	private final Map<Context, List<ExitActivityObserverAction>> mActions = new HashMap<Context, List<ExitActivityObserverAction>>();

	public static synchronized ExitActivityObserver getInst() {
		if (mInst == null) {
			mInst = new ExitActivityObserver();
		}
		return mInst;
	}

	public void addExitActivityObserverAction(Context context, ExitActivityObserverAction action) {
		List<ExitActivityObserverAction> list = mActions.get(context);
		if (list == null) {
			list = new ArrayList<ExitActivityObserverAction>();
			mActions.put(context, list);
		}
		list.add(action);
	}

	public void exitActivity(Context context) {
		List<ExitActivityObserverAction> list = mActions.remove(context);
		if (list != null) {
			for (ExitActivityObserverAction action : list) {
				action.onActivityDestroy();
			}
		}
	}
}
