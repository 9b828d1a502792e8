/*
 * Renders each reply inside one comment floor as a single styled text. The text holds the
 * clickable author name, an optional clickable reply-to name, the reply text and a smaller grey
 * time. Both the name spans and row taps go to the shared ReplyUserAction. Sizes and colours are
 * fixed once in the constructor.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.EntityCommentReplyBean;
import com.garnorio.ccpay.utils.CommunityHelperUtils;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.reply.ReplyTimeSpan;
import com.garnorio.ccpay.utils.reply.ReplyUserAction;
import com.garnorio.ccpay.utils.reply.ReplyUserSpan;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

public class CommunityFloorAdapter extends Adapter<EntityCommentReplyBean> {

    private ReplyUserAction mAction;

    private float mReplyTimeTextSize;
    private int mHostTextColor;
    private float mHostTextSize;
    private int mHostBgColor;
    private int mTextColor;

    public CommunityFloorAdapter(Context context, List<EntityCommentReplyBean> beans, ReplyUserAction action) {
        super(context, beans);
        this.mAction = action;
        // Text sizes are converted from dip to pixels once here; the colours are packed ARGB ints.
        this.mReplyTimeTextSize = DisplayUtils.dip2px(context, 12.0F);
        this.mHostTextColor = 0xff0090ff;
        this.mHostTextSize = DisplayUtils.dip2px(context, 15.0F);
        this.mHostBgColor = 0x80000000;
        this.mTextColor = 0xff646464;
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        return LayoutInflaterUtils.inflateView(mContext, R.layout.lion_activity_community_subject_floor_item_2);
    }

    @Override
    public void bindView(final Context context, int postion, View convertView) {
        final EntityCommentReplyBean bean = mBeans.get(postion);
        PostContentView postContentView = (PostContentView) convertView.findViewById(R.id.lion_activity_community_subject_floor_item_2_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ReplyUserSpan replySpan = new ReplyUserSpan(mAction,
                bean.commentId, bean.createUserId, bean.createUserName,
                mHostTextColor, mHostTextSize, mHostBgColor);
        String userName = bean.createUserName;
        // With no reply target the colon follows the author: "%-3s" pads ": " on the right to
        // three characters, so "name" becomes "name:  ".
        if (TextUtils.isEmpty(bean.replyToUserId)) {
            userName = userName + String.format("%-3s", ": ");
        }

        SpannableString replyUserSS = new SpannableString(userName);
        replyUserSS.setSpan(replySpan, 0, replyUserSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(replyUserSS);

        // With a reply target the colon moves to the second name, giving the author, the reply
        // string, then "target:  ".
        if (!TextUtils.isEmpty(bean.replyToUserId)) {
            ssb.append(mContext.getString(R.string.lion_text_community_reply_str));

            ReplyUserSpan replyToSpan = new ReplyUserSpan(mAction,
                    bean.commentId, bean.replyToUserId, bean.replyToUserName,
                    mHostTextColor, mHostTextSize, mHostBgColor);
            SpannableString replyToUserSS = new SpannableString(bean.replyToUserName + String.format("%-3s", ": "));
            replyToUserSS.setSpan(replyToSpan, 0, replyToUserSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(replyToUserSS);
        }

        ssb.append(bean.replyContent);

        // "%-3s%s" with " " puts three spaces before the formatted time, which separates it from
        // the content.
        SpannableString cssb = new SpannableString(String.format("%-3s%s", " ", CommunityHelperUtils.formatReplyTime(bean.createTime)));
        // The inclusive-inclusive flags let text inserted at either edge pick up the time style.
        cssb.setSpan(new ReplyTimeSpan(mTextColor, mReplyTimeTextSize), 0, cssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.append(cssb);

        postContentView.setContent(ssb);

        View lineView = convertView.findViewById(R.id.lion_activity_community_subject_floor_item_2_line);
        // The divider is hidden only on the last row.
        lineView.setVisibility(postion == getCount() - 1 ? View.GONE : View.VISIBLE);

        postContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null tag on the content view marks the tap as already handled, so the tag
                // is cleared and the reply is skipped. Otherwise the tap replies to this reply's
                // author.
                if (v.getTag() != null) {
                    v.setTag(null);
                } else {
                    if (mAction != null) {
                        mAction.replyToUser(bean.commentId, bean.createUserId, bean.createUserName);
                    }
                }
            }
        });


    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // Dropping the action makes later row taps do nothing, but name spans built earlier still
        // hold the old action.
        this.mAction = null;
    }
}
