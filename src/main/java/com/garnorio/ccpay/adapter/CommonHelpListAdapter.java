/*
 * Shows help categories as collapsible rows: each row's title is the category name, and its body
 * joins every item's title and content into one styled text. Tapping a row shows or hides the body
 * and divider and swaps the arrow icon. processChar reflows each item's content so that non-blank
 * lines are separated by blank lines.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityHelpBean;
import com.garnorio.ccpay.bean.EntityHelpItemBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.pay.sdk.help.R;

import java.util.List;

public class CommonHelpListAdapter extends Adapter<EntityHelpBean> {
    public CommonHelpListAdapter(Context context, List<EntityHelpBean> beans) {
        super(context, beans);
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        return LayoutInflaterUtils.inflateView(context, R.layout.lion_layout_help_item);
    }

    @Override
    public void bindView(Context context, int position, View convertView) {
        final EntityHelpBean bean = mBeans.get(position);
        final ViewHolder holder;
        // The ViewHolder is created once per inflated row and stored in its tag, so later binds of
        // a reused row skip the findViewById lookups.
        if (convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.titleTv = (TextView) convertView.findViewById(R.id.lion_layout_title_help);
            holder.contentTv = (TextView) convertView.findViewById(R.id.lion_layout_content_help);
            holder.lintView = convertView.findViewById(R.id.lion_layout_line_help);
            holder.arrowIv = (ImageView) convertView.findViewById(R.id.lion_layout_arrow_help);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleTv.setText(bean.faq_type_name);
        List<EntityHelpItemBean> helpItemBeans = bean.helpItemBeans;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // helpItemBeans has to be non-null; an empty list leaves the body text empty.
        for (EntityHelpItemBean entityHelpItemBean : helpItemBeans) {
            if (!TextUtils.isEmpty(entityHelpItemBean.title)) {
                sb.append("\n");
                SpannableString s = new SpannableString(entityHelpItemBean.title);
                // Item titles are sized to 14 dip, since the second argument makes the size
                // density-independent, and wrapped in newlines so each starts on its own line.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
                s.setSpan(sizeSpan, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(s);
                sb.append("\n");
            }
            if (!TextUtils.isEmpty(entityHelpItemBean.content)) {
                sb.append(processChar(entityHelpItemBean.content));
            }
        }
        holder.contentTv.setText(sb);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body's current visibility is the expand state, so that state lives in the
                // view and not in the bean.
                if (holder.contentTv.getVisibility() == View.VISIBLE) {
                    holder.lintView.setVisibility(View.GONE);
                    holder.contentTv.setVisibility(View.GONE);
                    holder.arrowIv.setImageResource(R.drawable.lion_arrow_bottom_gray);
                } else {
                    holder.lintView.setVisibility(View.VISIBLE);
                    holder.contentTv.setVisibility(View.VISIBLE);
                    holder.arrowIv.setImageResource(R.drawable.lion_arrow_top_gray);
                }
            }
        });

    }

    private class ViewHolder {
        TextView titleTv;
        TextView contentTv;
        View lintView;
        ImageView arrowIv;
    }

    /**
     * 处理大段的字符串
     */
    private String processChar(String str) {
        // Example: "a\n\n  \nb" splits into "a", "", "  " and "b"; the empty and whitespace-only
        // pieces are dropped, giving "\na\n\nb\n\n" before the trim below.
        String[] strs = str.split("\n");
        final StringBuffer sb = new StringBuffer();
        sb.append("\n");
        for (String string : strs) {
            if (!TextUtils.isEmpty(string) && string.trim().length() != 0) {
                sb.append(string);
                sb.append("\n");
                sb.append("\n");
            }
        }
        // Removes one of the two trailing newlines, so the example ends as "\na\n\nb\n"; when
        // every line is blank the buffer is just "\n", has length 1, and is returned unchanged.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
