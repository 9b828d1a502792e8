package com.garnorio.ccpay.utils;

import android.os.Handler;

/**
 * Handler 调用, handler 为空时忽略
 */
public class HandlerUtils {

	public static void post(Handler handler, Runnable r) {
		if (handler != null) {
			handler.post(r);
		}
	}

	public static void postDelayed(Handler handler, Runnable r, long delayMillis) {
		if (handler != null) {
			handler.postDelayed(r, delayMillis);
		}
	}

	public static void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
		if (handler != null) {
			handler.sendEmptyMessageDelayed(what, delayMillis);
		}
	}

	public static void removeCallbacksAndMessages(Handler handler) {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
