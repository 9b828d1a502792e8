/*
 * Static helpers that format epoch-millisecond timestamps with SimpleDateFormat in the default
 * time zone, and turn a count of seconds into a label with day, hour, minute and second units.
 */
package com.garnorio.ccpay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserHelperUtils {
    /**
     * 时间戳转换为精确到分钟的格式化时间
     *
     * @param time
     * @return
     */
    public static String formatTimeToMinute(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(new Date(time));
    }

    /**
     * 时间戳转换为年月日时分的格式化时间
     *
     * @param time
     * @return
     */
    public static String formatTime(long time, boolean isMinute) {
        SimpleDateFormat formatter;
        // true gives the same dashed pattern as formatTimeToMinute, while false uses dots between
        // the date parts.
        if (isMinute) {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else {
            formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        }
        return formatter.format(new Date(time));
    }

    public static String longToTimeDHHMMSS(long seconds) {
        String hourTV = null;
        String minuteTV = null;
        String secondTV = null;
        String daysTV = null;

        // E.g. 90061 seconds gives second 1, minute 1, hour 1 and days 1, returned as
        // "1天01时01分01秒".
        long second = seconds % 60;
        long minute = (seconds / 60) % 60;
        long hour = (seconds / 3600) % 24;
        long days = (seconds / 3600) / 24;

        // Values 0 to 9 get a leading zero so that each of these parts has two digits; days is
        // never padded.
        if (second > 9) {
            secondTV = String.valueOf(second);
        } else {
            secondTV = "0" + String.valueOf(second);
        }

        if (minute > 9) {
            minuteTV = String.valueOf(minute);
        } else {
            minuteTV = "0" + String.valueOf(minute);
        }

        if (hour > 9) {
            hourTV = String.valueOf(hour);
        } else {
            hourTV = "0" + String.valueOf(hour);
        }

        daysTV = days + "天";
        hourTV = hourTV + "时";
        minuteTV = minuteTV + "分";
        secondTV = secondTV + "秒";

        return daysTV + hourTV + minuteTV + secondTV;
    }
}
