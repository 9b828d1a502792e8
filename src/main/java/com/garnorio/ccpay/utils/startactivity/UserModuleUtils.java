/*
 * Launchers for the user centre, account deletion, screenshot detail and the two anti-addiction
 * screens. Plain launches use the inherited ModuleUtils.startActivity, while the anti-addiction
 * screens take an Activity because they return a result.
 */
package com.garnorio.ccpay.utils.startactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.ApplyDeleteActivity;
import com.garnorio.ccpay.app.MyScreenshotDetailActivity;
import com.garnorio.ccpay.app.UserCenterActivity;
import com.garnorio.ccpay.app.user.UserAntiAddictSystemActivity;
import com.garnorio.ccpay.app.user.UserOverSeasAntiAddictSystemActivity;
import com.garnorio.ccpay.bean.EntityUserCenterBean;

/**
 * 用户中心跳转工具类
 *
 */
public class UserModuleUtils extends ModuleUtils {
	
	/**
	 * 启动到用户界面
	 * @param context
	 */
	public static void startUserCenterActivity(Context context) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		startActivity(context, intent);
	}
	
	/**
	 * 启动注销界面
	 * @param context
	 * @param data
	 */
	public static void startApplyDeleteActivity(Context context, EntityUserCenterBean data) {
		Intent intent = new Intent(context, ApplyDeleteActivity.class);
		// The user bean travels under "EXTRA_NAME_USER", not the "data" key that other user-bean
		// launches use.
		intent.putExtra("EXTRA_NAME_USER", data);
		startActivity(context, intent);
	}
	
	/**
	 * 启动截图详情界面
	 * @param context
	 * @param imgPath
	 * @param imgOrientation
	 */
	public static void startMyScreenshotDetailActivity(Context context,
													   String imgPath,
													   int imgOrientation){
		Intent intent = new Intent(context, MyScreenshotDetailActivity.class);
		intent.putExtra("url", imgPath);
		// The image path is sent under "url" and the orientation as an int.
		intent.putExtra("orientation", imgOrientation);
		startActivity(context, intent);
	}

	/**
	 * 启动防沉迷系统页面
	 * @param context
	 */
	public static void startUserAntiAddictSystemActivity(Activity context) {
		Intent intent = new Intent(context, UserAntiAddictSystemActivity.class);
		// Both anti-addiction screens report back with request code 1299, so onActivityResult
		// cannot use the code to tell which one ran.
		context.startActivityForResult(intent, 1299);
	}

	
	/**
	 * 启动海外防沉迷系统页面
	 * @param context
	 */
	public static void startUserOverSeasAntiAddictSystemActivity(Activity context) {
		Intent intent = new Intent(context, UserOverSeasAntiAddictSystemActivity.class);
		context.startActivityForResult(intent, 1299);
	}
	
}
