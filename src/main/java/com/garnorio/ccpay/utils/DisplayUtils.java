package com.garnorio.ccpay.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * getDisplayMetrics(context).density + 0.5f);
	}

	public static int px2dip(Context context, float px) {
		return (int) (px / getDisplayMetrics(context).density + 0.5f);
	}

	public static int getScreentWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}
}
