/*
 * Shows wallet transaction rows with the item name, the amount put into a money string resource,
 * and the time formatted to the minute. Tapping a row opens the transaction detail screen for that
 * bean.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.UserHelperUtils;
import com.garnorio.ccpay.utils.startactivity.CCUserModuleUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 钱包流水记录列表项
 */
public class UserChangeLogAdapter extends Adapter<EntityUserWalletChangeLogBean> {

    public UserChangeLogAdapter(Context context, List<EntityUserWalletChangeLogBean> beans) {
        super(context, beans);
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        View view = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_change_log);
        return view;
    }

    @Override
    public void bindView(final Context context, int position, View convertView) {
        final EntityUserWalletChangeLogBean bean = mBeans.get(position);
        // Looked up on every bind, since this adapter keeps no view holder.
        TextView typeTv = convertView.findViewById(R.id.lion_layout_change_log_type);
        TextView numTv = convertView.findViewById(R.id.lion_layout_change_log_num);
        TextView timeTv = convertView.findViewById(R.id.lion_layout_change_log_time);

        typeTv.setText(bean.orderItem);
        // orderPrice goes through String.valueOf before it is formatted, so a price of 12.5 is
        // inserted into the template as the text "12.5".
        numTv.setText(mContext.getString(R.string.lion_text_user_wallet_balance_money, String.valueOf(bean.orderPrice)));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CCUserModuleUtils.startMyWalletChangeLogDetailActivity(context, bean);
            }
        });
        // Set after the listener, and kept independent of it.
        timeTv.setText(UserHelperUtils.formatTimeToMinute(bean.time));
    }
}
