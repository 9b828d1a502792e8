package com.garnorio.ccpay.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtils {

	public static void showLongToast(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_LONG);
	}

	public static void showLongToast(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_LONG);
	}

	public static void showShortToast(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void showShortToast(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	/** 在 handler 的线程上弹出 */
	public static void popupToast(Handler handler, Context context, CharSequence text, int duration) {
		popupToast(handler, context, text, duration, 0L);
	}

	public static void popupToast(Handler handler, final Context context, final CharSequence text, final int duration, long delay) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				show(context, text, duration);
			}
		}, delay);
	}

	private static void show(Context context, CharSequence text, int duration) {
		if (context != null && !TextUtils.isEmpty(text)) {
			Toast.makeText(context.getApplicationContext(), text, duration).show();
		}
	}
}
