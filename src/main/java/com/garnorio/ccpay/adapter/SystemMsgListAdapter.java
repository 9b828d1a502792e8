/*
 * Lists system messages, showing each one's title, summary and creation time. Tapping a row opens
 * the message detail screen with the title and detail_link. Child view lookups are cached in a
 * ViewHolder stored as the row's tag, so only the first bind of a row calls findViewById.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityMsgBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.startactivity.MsgModuleUtils;
import com.garnorio.pay.sdk.msg.R;

import java.util.List;

/**
 * 系统消息列表适配器
 */
public class SystemMsgListAdapter extends Adapter<EntityMsgBean> {

    public SystemMsgListAdapter(Context context, List<EntityMsgBean> beans) {
        super(context, beans);
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        View itemView = LayoutInflaterUtils.inflateView(context, R.layout.lion_fragment_system_msg_item);
        return itemView;
    }

    @Override
    public void bindView(Context context, int position, View convertView) {
        final EntityMsgBean bean = mBeans.get(position);
        ViewHolder holder;
        // A row with no tag is bound for the first time, so its holder is built and attached. The
        // row's tag must hold nothing but this holder, because any tag found here is cast to
        // ViewHolder.
        if (convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.titleTv = convertView.findViewById(R.id.lion_fragment_system_msg_item_title);
            holder.descTv = convertView.findViewById(R.id.lion_fragment_system_msg_item_desc);
            holder.timeTv = convertView.findViewById(R.id.lion_fragment_system_msg_item_time);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 标题
        holder.titleTv.setText(bean.title);
        // 摘要
        holder.descTv.setText(bean.summary);
        // 时间
        holder.timeTv.setText(bean.create_datetime);

        // Replaced on every bind, so a recycled row opens the message it currently displays.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgModuleUtils.startSystemMsgItemActivity(mContext, bean.title, bean.detail_link, bean.detail_link);
            }
        });
    }

    /**
     * Holds the three text views found on first bind, so later binds of a recycled row reuse them.
     */
    private class ViewHolder {
        private TextView titleTv;
        private TextView descTv;
        private TextView timeTv;
    }

}
