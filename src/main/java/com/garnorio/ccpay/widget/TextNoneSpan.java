/*
 * Builds the privacy consent line for one-tap login. Three agreement titles are added as separate
 * TextNoneSpan spans, red and 11 dp, each linked to its own listener. Offsets are tracked by hand
 * as each piece is appended.
 */
package com.garnorio.ccpay.widget;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.DisplayUtils;

public class TextNoneSpan extends MsgBoldSpan {

    /**
     * 构建一键登录的隐私协议文字，三个协议名分别可点击
     */
    public static CharSequence buildSyAuthLoginPrivacy(String text, OnSpanClickListener listenerLionPt, OnSpanClickListener listenerLionUser, OnSpanClickListener listenerLionUse) {
        //创建需要处理的字符串
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        // The prefix is 5 characters, so the first span starts at 5.
        spanText.append("我已同意 ");
        String privacy = "《" + text + "》";
        // With text "X" the title "《X》" covers 5 to 8.
        int a1 = spanText.length();
        int a2 = a1 + privacy.length();
        spanText.append(privacy);
        TextNoneSpan pt = new TextNoneSpan();
        pt.setClick(true);
        pt.setIsSetUnderLine(false);
        pt.setListener(listenerLionPt);
        pt.mTextColor = SDK.getInstance().getApplication().getResources().getColor(R.color.lion_common_basic_red);
        // dip2px converts 11 dp to pixels for the current screen density.
        pt.mTextSize = DisplayUtils.dip2px(SDK.getInstance().getApplication(), 11);
        spanText.setSpan(pt, a1, a2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String yh = " 和 ";
        spanText.append(yh);
        // Skips the 3-character joiner, so the second title covers 11 to 21 for the "X" example.
        int a3 = a2 + yh.length();
        a2 = a3;
        String rs = "《虫虫用户服务协议》";
        int a4 = a3 + rs.length();
        spanText.append(rs);
        TextNoneSpan pt11 = new TextNoneSpan();
        pt11.setClick(true);
        pt11.setIsSetUnderLine(false);
        pt11.setListener(listenerLionUser);
        pt11.mTextColor = SDK.getInstance().getApplication().getResources().getColor(R.color.lion_common_basic_red);
        pt11.mTextSize = DisplayUtils.dip2px(SDK.getInstance().getApplication(), 11);
        spanText.setSpan(pt11, a2, a4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String yh01 = "、";
        spanText.append(yh01);
        // Skips the 1-character separator, so the third title starts at 22 and ends at 32 in the
        // same example.
        a4 = a4 + yh01.length();
        String rs2 = "《虫虫用户隐私政策》";
        int a6 = a4 + rs2.length();
        spanText.append(rs2);
        TextNoneSpan shuzi = new TextNoneSpan();
        shuzi.setClick(true);
        shuzi.setIsSetUnderLine(false);
        shuzi.setListener(listenerLionUse);
        shuzi.mTextColor = SDK.getInstance().getApplication().getResources().getColor(R.color.lion_common_basic_red);
        shuzi.mTextSize = DisplayUtils.dip2px(SDK.getInstance().getApplication(), 11);
        spanText.setSpan(shuzi, a4, a6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The closing words stay plain text with no span.
        String qz = "并授权虫虫助手获取本机号码";
        spanText.append(qz);

        return spanText;
    }
}
