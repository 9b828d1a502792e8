package com.garnorio.ccpay.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 通过反射读取新系统才有的常量和服务
 */
public class ReflectionUtils {

	/** 类的静态字段值, 没有时为 null */
	public static Object getStaticField(String className, String fieldName) {
		try {
			return Class.forName(className).getField(fieldName).get(null);
		} catch (Exception e) {
			return null;
		}
	}

	/** Context 中名为 fieldName 的服务 */
	@SuppressWarnings("unchecked")
	public static <T> T getSystemService(Context context, String fieldName) {
		Object name = getStaticField(Context.class.getName(), fieldName);
		return name == null ? null : (T) context.getSystemService(name.toString());
	}

	/** Settings.Secure.ANDROID_ID, 通过 ActivityThread 取当前应用 */
	public static String getAndroidID() {
		try {
			Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			return null;
		}
	}
}
