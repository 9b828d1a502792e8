/*
 * Wrappers over android.util.Log that turn any tag and message into strings with String.valueOf
 * and log only while LOG_SWITCH is true; the one-argument forms use TAG.
 */
package com.garnorio.ccpay.utils;

import android.util.Log;

public class Logger {
	
	/**
	 * A compile-time true, so every call logs.
	 */
	public static final boolean LOG_SWITCH = true;

	public static final String TAG = "Logger";
	public static void v(Object msg) {
		v(TAG, msg);
	}

	public static void v(Object tag, Object msg) {
		if (LOG_SWITCH) {
			Log.v(String.valueOf(tag), String.valueOf(msg));
		}
	}

	public static void i(Object msg) {
		i(TAG,msg);
	}

	/**
	 * Puts " , " after every argument, the last one included. i(Object) lands here too, so i("x")
	 * logs "Logger , x , " under TAG.
	 */
	public static void i(Object... messages) {
		if (LOG_SWITCH) {
			StringBuffer msg=new StringBuffer();
			for (Object object : messages) {
				msg.append(String.valueOf(object)).append(" , ");
			}
			Log.i(String.valueOf(TAG), String.valueOf(msg));
		}
	}

	public static void d(Object msg) {
		d(TAG,msg);
	}

	public static void d(Object TAG, Object msg) {
		if (LOG_SWITCH) {
			Log.d(String.valueOf(TAG), String.valueOf(msg));
		}
	}

	public static void e(Object msg) {
		e(TAG, msg);
	}

	public static void e(Object TAG, Object msg) {
		// A null throwable logs the message with no stack trace.
		e(TAG, msg, null);
	}

	public static void e(Object TAG, Object msg, Throwable throwable) {
		if (LOG_SWITCH) {
			Log.e(String.valueOf(TAG), String.valueOf(msg), throwable);
		}
	}

	public static void w(Object msg) {
		w(TAG, msg);
	}

	public static void w(Object TAG, Object msg) {
		w(TAG, msg, null);
	}

	public static void w(Object TAG, Object msg, Throwable throwable) {
		if (LOG_SWITCH) {
			Log.w(String.valueOf(TAG), String.valueOf(msg), throwable);
		}
	}
}
