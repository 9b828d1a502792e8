package com.garnorio.ccpay.interfaces;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击: 两次点击间隔小于 1 秒时忽略后一次
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

	private static final long MIN_INTERVAL = 1000L;
	private long mLastClick = -MIN_INTERVAL;

	public abstract void onMultiClick(View v);

	@Override
	public void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (now - mLastClick >= MIN_INTERVAL) {
			mLastClick = now;
			onMultiClick(v);
		}
	}
}
