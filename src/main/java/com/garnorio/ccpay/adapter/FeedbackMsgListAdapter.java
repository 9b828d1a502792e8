/*
 * Shows replies to user feedback as list rows. newView inflates the row layout, and bindView fills
 * it with a title built from the original comment, the reply text and a formatted reply time.
 * bindView keeps the row's three text views in a ViewHolder stored as the view's tag, so the
 * lookups and line settings run only once per inflated view.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityFeedbackMsgBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.pay.sdk.msg.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class FeedbackMsgListAdapter extends Adapter<EntityFeedbackMsgBean> {
    public FeedbackMsgListAdapter(Context contex, List<EntityFeedbackMsgBean> list) {
        super(contex, list);
    }

    @Override
    public View newView(Context context, int position, View view) {
        return LayoutInflaterUtils.inflateView(context,R.layout.lion_fragment_system_msg_item);
    }

    /**
     * The pattern gives year-month-day and hour:minute, without seconds, and this one instance is
     * shared by every bind of the adapter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void bindView(Context context, int position, View view) {
        EntityFeedbackMsgBean bean = mBeans.get(position);
        ViewHolder viewHolder;
        // A view with no tag has not been bound before, so its children are looked up and
        // configured here and then cached.
        if (view.getTag() == null) {
            viewHolder = new ViewHolder();
            view.setTag(viewHolder);
            viewHolder.titleTv = (TextView) view.findViewById(R.id.lion_fragment_system_msg_item_title);
            viewHolder.titleTv.setSingleLine(false);
            viewHolder.descTv = (TextView) view.findViewById(R.id.lion_fragment_system_msg_item_desc);
            viewHolder.descTv.setMaxLines(10);
            viewHolder.timeTv = (TextView) view.findViewById(R.id.lion_fragment_system_msg_item_time);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String content = bean.comment;
        // A comment longer than 20 characters is cut to its first 19 plus "...", so a 25-character
        // comment shows as 22 characters, while one of exactly 20 stays whole; bean.comment must
        // be non-null because length() is called on it.
        if (content.length() > 20) {
            content = content.substring(0,19) + "...";
        }
        viewHolder.titleTv.setText("关于\"" + content + "\"的回复");
        viewHolder.descTv.setText(bean.replyContent);
        viewHolder.timeTv.setText(dateFormat.format(bean.replyDatetimeStamp));

    }

    private class ViewHolder {
        TextView titleTv,descTv,timeTv;
    }
}
