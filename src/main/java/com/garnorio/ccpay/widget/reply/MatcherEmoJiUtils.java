/*
 * Finds emoji tags of the form [*$emoji_name*$], where the name after emoji_ is lowercase ASCII
 * letters, and covers each tag with an EmoJiSpan that draws the matching drawable. parseEmoJi
 * builds a new SpannableString from plain text. getSpannableString adds spans in place to an
 * Editable, scanning only a given range. Both get the drawable from getBitmapDrawable, which asks
 * the EmoJiUtils singleton for a resource id; a tag whose drawable cannot be loaded stays as plain
 * text.
 */
package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.garnorio.ccpay.widget.reply.emoji.EmoJiSpan;
import com.garnorio.ccpay.widget.reply.emoji.EmoJiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述:匹配表情资源
 */
public final class MatcherEmoJiUtils {


    // 表情包的正则表达式
    private static Pattern mPattern = Pattern.compile("\\[\\*\\$emoji_[a-z]*\\*\\$]");

    /**
     * 匹配字符串中的表情将其替换
     */
    public static SpannableString parseEmoJi(Context context, CharSequence contnet)
    {
        return parseEmoJi(context, contnet, 0);
    }

    /**
     * 匹配字符串中的表情将其替换
     */
    public static SpannableString parseEmoJi(Context context, CharSequence contnet, int size) {


        // Null or empty input becomes an empty string, so the SpannableString and the matcher get
        // a non-null value and an empty result is returned.
        if (TextUtils.isEmpty(contnet)) {
            contnet = "";
        }

        SpannableString spannableString = new SpannableString(contnet);

        // 通过正则表达式来匹配字符串
        Matcher matcher = mPattern.matcher(contnet);
        while (matcher.find()) {
            int start = matcher.start();
            // Example: for "[*$emoji_wx*$]" at the start of the text, start is 0 and end is 14, so
            // the substring below runs from 3 to 11 and yields "emoji_wx".
            int end = matcher.end();
            // 去掉前后的 "[*$" 与 "*$]"，得到表情名称
            String emoji = contnet.toString().substring(start + 3, end - 3);
            Drawable BitmapDrawable = getBitmapDrawable(context, emoji, size);
            if (BitmapDrawable != null) {
                //用ImageSpan替换指定位置的文字
                EmoJiSpan span = new EmoJiSpan(BitmapDrawable, 1);
                spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 匹配可编辑的字符串中的表情将其替换
     *
     * @param context
     * @param s       要匹配的字符串
     * @param start   开始位置
     * @param count   匹配个数(截取个数)
     * @param bl      未使用
     */
    public static void getSpannableString(Context context, Editable s, int start, int count, boolean bl) {



        // Returns with no change when nothing was inserted or when start + count runs past the
        // text, so subSequence never gets an out-of-range end.
        if (count <= 0 || s.length() < start + count) {
            return;
        }

        // 只搜索新输入的这一段字符串
        CharSequence input = s.subSequence(start, start + count);

        // 通过正则表达式来匹配字符串
        Matcher matcher = mPattern.matcher(input);

        while (matcher.find()) {
            // Matcher offsets are relative to the sub-range, so start is added to map them back
            // into s; a tag lying only partly inside the range is not found.
            int start_match = start + matcher.start();
            int end_match = start + matcher.end();

            // 截取表情名称（去掉前后的 "[*$" 与 "*$]"）
            String subStr = s.subSequence(start_match + 3, end_match - 3).toString();

            Drawable BitmapDrawable = getBitmapDrawable(context, subStr,0);
            if (BitmapDrawable != null) {
                //用ImageSpan替换指定位置的文字
                EmoJiSpan span = new EmoJiSpan(BitmapDrawable, 1);
                s.setSpan(span, start_match, end_match,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }

    private static Drawable getBitmapDrawable(Context context,String key,int size){
        Drawable BitmapDrawable;
        // An unknown name gets id 0 from EmoJiUtils, and Resources.getDrawable rejects that id
        // with an exception; the catch turns this and any other failure into null, so callers add
        // no span.
        try {
            BitmapDrawable =  context.getResources().getDrawable(EmoJiUtils.getInst().getDrawable(key));
            int intrinsicWidth = BitmapDrawable.getIntrinsicWidth();
            int intrinsicHeight = BitmapDrawable.getIntrinsicHeight();
            // A Drawable needs bounds before a span can measure and draw it; here the bounds are
            // its intrinsic size.
            BitmapDrawable.setBounds( 0,0,intrinsicWidth,intrinsicHeight);
        } catch (Exception e) {
            BitmapDrawable = null;
        }
        return BitmapDrawable;
    }

    private static boolean existsEmoji(Context context, String key) {
        Integer emoji = EmoJiUtils.getInst().getDrawable(key);
        return emoji != null;
    }
}
