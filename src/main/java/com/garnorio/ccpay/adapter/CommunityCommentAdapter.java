/*
 * Lists the comments on a community subject, optionally topped by a header row with a sort toggle.
 * With an action, row 0 uses the header layout and a second view type; without one, all rows use
 * the base adapter's type. Taps on a row, or on a user name inside it, both end in replyTo, which
 * opens the floor detail screen or, for a deleted comment, only shows a toast. The sort toggle
 * flips mSelected and reports the new order type through the action.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.reply.ReplyUserAction;
import com.garnorio.ccpay.utils.startactivity.CommunityModuleUtils;
import com.garnorio.ccpay.widget.community.CommunityCommentLayout;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

public class CommunityCommentAdapter extends Adapter<EntityCommentBean> {

    /**
     * Sort state: true means floor_desc order and the sort-by-time label. It is kept across
     * rebinds of the header.
     */
    private boolean mSelected;
    private CommunityCommentAdapterAction mAction;

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_TOTAL = 2;

    public CommunityCommentAdapter(Context context, List<EntityCommentBean> beans, CommunityCommentAdapterAction action) {
        super(context, beans);
        this.mAction = action;
        this.mSelected = false;
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        // The layout chosen here must match getItemViewType, so that recycled views are only
        // reused for rows of the same kind.
        int type = getItemViewType(position);
        final View itemView;
        switch (type) {
            case TYPE_TITLE:
                itemView = LayoutInflaterUtils.inflateView(context, R.layout.lion_activity_community_subject_detail_content_title);
                break;
            default:
                itemView = LayoutInflaterUtils.inflateView(context, R.layout.lion_layout_comment_item_content);
                break;
        }
        return itemView;
    }

    @Override
    public void bindView(Context context, int position, View convertView) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TITLE:
                bindTitle(context, position, convertView);
                break;
        }
        // bindContent runs for every row, header included, so row 0 also shows the first comment
        // and its layout must contain the comment view.
        bindContent(context, position, convertView);
    }

    public void bindTitle(final Context context, int position, View convertView) {
        final TextView orderTv = (TextView) convertView.findViewById(R.id.lion_activity_community_subject_detail_header_order);
        orderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state: going from false to true sends "floor_desc", and going
                // from true to false sends an empty order type.
                mSelected = !mSelected;
                String orderType = mSelected ? "floor_desc" : "";
                String orderText = mSelected ? context.getString(R.string.lion_text_community_comment_sort_by_time) :
                        context.getString(R.string.lion_text_community_comment_sort_by_num);
                orderTv.setText(orderText);
                if (mAction != null) {
                    mAction.setOrderType(orderType);
                }
            }
        });
        orderTv.setText(mSelected ? context.getString(R.string.lion_text_community_comment_sort_by_time)
                : context.getString(R.string.lion_text_community_comment_sort_by_num));
        // The view's selected state is only updated here on bind, not in the click handler above.
        orderTv.setSelected(mSelected);
    }

    public void bindContent(final Context context, int position, View convertView) {

        final EntityCommentBean bean = mBeans.get(position);
        CommunityCommentLayout communityCommentLayout = (CommunityCommentLayout) convertView.findViewById(R.id.lion_layout_comment_item_content_layout);
        communityCommentLayout.setEntityCommentBean(bean, new ReplyUserAction() {
            @Override
            public void replyToUser(String commentId, String replyToUserId, String replyUserName) {
                // A reply to a name inside the comment counts as a self-reply only when that user
                // is the comment's author.
                replyTo(mContext.getString(R.string.lion_text_community_comment_floor, bean.floor),
                        bean.commentId, replyToUserId, replyUserName,
                        replyToUserId.equals(bean.userInfoBean.userId), bean.isDel);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row itself replies to the comment author, uses the floor label in
                // place of a user name, and always passes isSelfReply as true.
                replyTo(mContext.getString(R.string.lion_text_community_comment_floor, bean.floor),
                        bean.commentId, bean.userInfoBean.userId,
                        mContext.getString(R.string.lion_text_community_comment_floor, bean.floor),
                        true, bean.isDel);
            }
        });

    }

    /**
     * 共用跳转到回复楼层
     */
    private void replyTo(String floor, String commentId, String replyToUserId, String replyToUserName, boolean isSelfReply, boolean isDel) {
        if (isDel) {
            ToastUtils.showLongToast(mContext, mContext.getString(R.string.lion_toast_community_comment_del));
        } else {
            CommunityModuleUtils.startCommunitySubjectFloorDetailActivity(mContext,
                    floor, commentId, replyToUserId, replyToUserName, isSelfReply);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with an action, position 0 gives TYPE_TITLE (1) and position 5 gives
        // TYPE_CONTENT (0); with a null action every position gets the base adapter's type.
        return mAction != null ? position == 0 ? TYPE_TITLE : TYPE_CONTENT : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two types are reported only when an action exists, which matches getItemViewType.
        return mAction != null ? TYPE_TOTAL : super.getViewTypeCount();
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // Clearing the action also turns the header off for later getItemViewType calls, and the
        // sort state goes back to the number order.
        this.mAction = null;
        this.mSelected = false;
    }

    public interface CommunityCommentAdapterAction {
        void setOrderType(String orderType);
    }
}
