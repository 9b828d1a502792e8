/*
 * Launchers for the system message list and a single message page; the class does not extend
 * ModuleUtils, so both call ModuleUtils.startActivity by name.
 */
package com.garnorio.ccpay.utils.startactivity;

import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.SystemMsgItemActivity;
import com.garnorio.ccpay.app.SystemMsgListActivity;

/**
 * 消息跳转工具类
 *
 */
public class MsgModuleUtils {

	/**
	 * 启动系统消息列表
	 * @param context
	 */
	public static void startSystemMsgListActivity(Context context) {
		Intent intent = new Intent(context, SystemMsgListActivity.class);
		ModuleUtils.startActivity(context, intent);
	}

	/**
	 * 启动系统消息详情界面
	 * @param context
	 * @param title
	 * @param url
	 * @param shareUrl
	 */
	public static void startSystemMsgItemActivity(Context context, String title, String url, String shareUrl) {
		Intent intent = new Intent(context, SystemMsgItemActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		// The page receives three String extras: title, url and share_url.
		intent.putExtra("share_url", shareUrl);
		ModuleUtils.startActivity(context, intent);
	}
}
