/*
 * Small static helpers for paging, cutting a path at the last occurrence of one character, and
 * turning byte counts and second counts into display text.
 */
package com.garnorio.ccpay.utils;

import java.util.List;

public class CommonHelper {

    /**
     * 获取列表数据当前所在页。
     *
     * @param list 列表数据
     * @param pageSize 每页的数据量
     * @return 返回列表数据当前的页数
     */
    public static int getPage(List<?> list, int pageSize) {
        // Gives the next page to load: 25 items with pageSize 10 give 25 / 10 + 1 = 3, and 20
        // items also give 3; a pageSize of 0 throws ArithmeticException.
        int currentPage = list.size()/ pageSize + 1;
        return currentPage;
    }

    public static String removeSuffix(String path) {
        if(path == null) {
            return null;
        } else {
            int dot;
            // Keeps the text before the last occurrence of the searched character; with no
            // occurrence the path comes back unchanged, and null stays null.
            if((dot = path.lastIndexOf(46)) != -1) {
                return path.substring(0, dot);
            } else {
                return path;
            }
        }
    }

    /**
     * 根据文件大小获取合适的显示格式
     * @param size 文件大小
     * @return
     */
    public static String formatSize(long size) {
        String sizeFormat = "";
        // Under 1024 prints whole bytes, e.g. 512 gives "512B"; 1536 gives "1.5KB"; 3145728 gives
        // "3.0MB"; negative sizes fall through to the MB branch, and the decimal separator follows
        // the default locale.
        if (size >= 0 && size < 1024) {
            sizeFormat =  String.format("%.0fB", Float.valueOf(String.valueOf(size)));
        } else if (size >= 1024 && size < 1024 * 1024) {
            sizeFormat =  String.format("%.1fKB", size * 1.0f / 1024);
        } else {
            sizeFormat =  String.format("%.1fMB", size * 1.0f / 1024 / 1024);
        }
        return sizeFormat;
    }

    /**
     * 把时间秒数转换成 天时分
     * @param second 秒数
     * @return
     */
    public static String longToTimeDHHMM (long second) {
        // Leftover seconds are dropped and days are not capped: 90061 s gives minute 1501 % 60 =
        // 1, hour 25 % 24 = 1, day 1, so "1天01时01分".
        long minute = (second / 60) % 60;
        long hour = (second / 3600) % 24;
        long day = (second / 3600) / 24;

        String mimuteStr = minute > 9 ? String.valueOf(minute) : "0" + String.valueOf(minute);
        String hourStr = hour >9 ? String.valueOf(hour) : "0" + String.valueOf(hour);
        String dayStr = day +"天";
        hourStr = hourStr + "时";
        mimuteStr = mimuteStr + "分";
        String time = dayStr + hourStr + mimuteStr;

        return time;
    }
}
