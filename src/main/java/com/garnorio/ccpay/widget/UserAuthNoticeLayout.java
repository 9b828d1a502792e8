/*
 * Builds the notice text once inflation finishes: a header string from resources followed by a key
 * from ProtocolConfigLoad, with the key coloured red and made tappable to open a URL from the same
 * config.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.span.ClickSpan;
import com.garnorio.ccpay.utils.AppManager;

public class UserAuthNoticeLayout extends LinearLayout {

    /**
     * 显示认证须知内容信息
     *
     * @param context
     * @param attrs
     */
    public UserAuthNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView(this);
    }

    private void initView(View convertView) {
        TextView noticeTV = (TextView) convertView.findViewById(R.id.lion_layout_user_auth_notice);
        SpannableStringBuilder builder = new SpannableStringBuilder(getContext().getString(R.string.lion_text_user_anti_addict_system_header_notice));
        // The header length becomes the span start before the key is appended; with a 10-character
        // header and a 6-character key the spans cover indexes 10 to 16.
        int end = builder.length();
        final String gzhKey = ProtocolConfigLoad.getQqGzhKey(getContext());
        builder.append(gzhKey);
        int start = end;
        end += gzhKey.length();
        builder.setSpan(new ClickSpan() {
            @Override
            public void onClick(View widget) {
                // The URL is read at tap time, so it reflects the config when clicked, not when
                // the view was inflated.
                super.onClick(widget);
                //打开QQ
                AppManager.openUrl(UserAuthNoticeLayout.this.getContext(), ProtocolConfigLoad.getQqGzhUrl(UserAuthNoticeLayout.this.getContext()));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lion_common_basic_red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the tapped span from flashing a background colour.
        noticeTV.setHighlightColor(getResources().getColor(R.color.lion_common_transparent));
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickSpan.
        noticeTV.setMovementMethod(LinkMovementMethod.getInstance());
        noticeTV.setText(builder);
    }

}
