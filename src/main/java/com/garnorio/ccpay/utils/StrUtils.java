/*
 * String helpers that capitalize, map the literal text "null" to empty, join lists with a
 * separator and truncate with an ellipsis.
 */
package com.garnorio.ccpay.utils;

import android.text.TextUtils;

import java.util.List;

public class StrUtils {

    /**
     * 转换首字母大写
     *
     * @param str
     * @return
     */
    public static String capitalize(final String str) {
        int strLen;
        // Null or empty input gives "" rather than null.
        if (str == null || (strLen = str.length()) == 0) {
            return "";
        }
        final char firstChar = str.charAt(0);
        final char newChar = Character.toUpperCase(firstChar);
        // An already-uppercase first character returns the original string. Otherwise only the
        // first character changes, so "abc" becomes "Abc".
        if (Character.isUpperCase(firstChar)) {
            // already capitalized
            return str;
        }

        char[] newChars = new char[strLen];
        newChars[0] = newChar;
        str.getChars(1, strLen, newChars, 1);
        return String.valueOf(newChars);
    }

    /**
     * 获取str，null转换成空字符串
     *
     * @param str
     * @return
     */
    public static String changeNullStr(String str) {
        // str must not be null, or equals throws NullPointerException. Only the exact lowercase
        // text "null" is mapped to "".
        if (str.equals("null")) {
            return "";
        }
        return str;
    }

    /**
     * 将List数组转换成字符串
     *
     * @param list           数组
     * @param separator      分割符号
     * @param returnNotNull  如果数组为null，是否返回空字符串
     */
    public static String listToStr(List<String> list, char separator, boolean returnNotNull){
        String result = null;
        // A null list returns "" or null depending on returnNotNull. The separator goes only
        // between elements, so ["a","b","c"] with ',' gives "a,b,c", and a null element is
        // appended as "null".
        if(list == null && returnNotNull){
            result = "";
        }else if(list == null && !returnNotNull){
            result = null;
        } else{
            StringBuilder sb = new StringBuilder();
            for(int i=0; i<list.size(); i++){
                String str = list.get(i);
                sb.append(str);
                if(i < list.size() - 1){
                    sb.append(separator);
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Keeps the first maxLength characters and adds "...", so "abcdef" with a limit of 3 becomes
     * "abc...". Strings within the limit, and null or empty input, are returned as they are.
     */
    public static String subStringEllipsizeEnd(String source, int maxLength) {
        if (!TextUtils.isEmpty(source)) {
            if (source.length() > maxLength) {
                String result = source.substring(0, maxLength);
                return result + "...";
            } else {
                return source;
            }
        } else {
            return source;
        }

    }

}
