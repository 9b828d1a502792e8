package com.garnorio.ccpay.utils;

import java.util.regex.Pattern;

public class RegexUtil {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 中国大陆 11 位手机号 */
	public static boolean isMobile(String s) {
		return s != null && MOBILE.matcher(s).matches();
	}
}
