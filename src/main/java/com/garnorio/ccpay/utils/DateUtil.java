package com.garnorio.ccpay.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化, 参数为毫秒时间戳(formatSecondToTime 为秒)
 */
public class DateUtil {

	public static String simpleFormat(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	public static String formatTimeToDay(long time) {
		return simpleFormat(time, "yyyy-MM-dd");
	}

	public static String formatTimeToMinute(long time) {
		return simpleFormat(time, "yyyy-MM-dd HH:mm");
	}

	public static String formatTimeToSecond(long time) {
		return simpleFormat(time, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatTimeMMddHHmm(long time) {
		return simpleFormat(time, "MM-dd HH:mm");
	}

	public static String formatSecondToTime(long second) {
		return formatTimeToMinute(second * 1000);
	}

	/** "yyyy-MM-dd" 转为日期, 格式不符时为 null */
	public static Date parseDayToTime(String day) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day);
		} catch (ParseException e) {
			return null;
		}
	}

	/** 严格按 pattern 解析 */
	public static boolean isValidTime(String pattern, String time) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		format.setLenient(false);
		try {
			return time.equals(format.format(format.parse(time)));
		} catch (ParseException e) {
			return false;
		}
	}

	public static boolean isToday(long time) {
		return formatTimeToDay(time).equals(formatTimeToDay(System.currentTimeMillis()));
	}

	public static boolean isInDay(long time) {
		return isToday(time);
	}
}
