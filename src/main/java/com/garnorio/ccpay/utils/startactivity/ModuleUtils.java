package com.garnorio.ccpay.utils.startactivity;

import android.content.Context;
import android.content.Intent;

/**
 * 启动 Activity 的基类
 */
public class ModuleUtils {

	public static void startActivity(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
