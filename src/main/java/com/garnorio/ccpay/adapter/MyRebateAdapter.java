/*
 * Lists the user's rebate applications. Each bind looks up the row's views again, loads the game
 * icon, and fills in the title, the role and server info, and the apply time. It then styles the
 * status label from bean.status. Tapping a row opens the detail screen for that application's id.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityRebateBean;
import com.garnorio.ccpay.utils.DateUtil;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.WelfareModuleUtils;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

public class MyRebateAdapter extends Adapter<EntityRebateBean> {

    public MyRebateAdapter(Context contex, List<EntityRebateBean> list) {
        super(contex, list);
    }

    @Override
    public View newView(Context context, int position, View view) {
        return LayoutInflaterUtils.inflateView(mContext, R.layout.lion_item_my_rebate);
    }

    @Override
    public void bindView(Context context, int position, View view) {
        final EntityRebateBean bean = mBeans.get(position);
        final ImageView mIconView = (ImageView) view.findViewById(R.id.item_my_rebate_icon);
        final TextView mNameTV = (TextView) view.findViewById(R.id.item_my_rebate_name);
        final TextView mInfoTV = (TextView) view.findViewById(R.id.item_my_rebate_info);
        final TextView mStatusTV = (TextView) view.findViewById(R.id.item_my_rebate_status);
        final TextView mAppleTimeTV = (TextView) view.findViewById(R.id.item_my_rebate_apply_time);
        final TextView mTipTV = (TextView) view.findViewById(R.id.item_my_rebate_tip);

        // The icon is loaded from bean.icon using the game icon display options.
        DisplayImageOptionsUtils.displayImage(bean.icon, mIconView, DisplayImageOptionsUtils.getGameIcon());
        mNameTV.setText(bean.title);


        mInfoTV.setText(getContext().getResources().getString(R.string.lion_text_game_bt_my_rebate_info, bean.roleName, bean.serverName));
        // The apply time is formatted by DateUtil.formatTimeToMinute before it is placed into the
        // string resource.
        mAppleTimeTV.setText(getContext().getResources().getString(R.string.lion_text_game_bt_my_rebate_apply_time, DateUtil.formatTimeToMinute(bean.applyDatetime)));
        // The tip is hidden first on every bind, so a recycled row that showed a rejection remark
        // loses it unless this bean is also rejected.
        mTipTV.setVisibility(View.GONE);
        // Putting the literal first keeps a null status from throwing. "audited" maps to green
        // with the published icon, "waitAudit" to amber with the draft icon, and "rejected" to
        // grey with the rejected icon plus the audit remark.
        if ("audited".equals(bean.status)) {
            mStatusTV.setTextColor(Color.parseColor("#2EE09F"));
            mStatusTV.setText(R.string.lion_text_status_published);
            // Passing the drawable in the second slot places it above the status text at its
            // intrinsic size.
            mStatusTV.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lion_ic_status_published, 0, 0);

        } else if ("waitAudit".equals(bean.status)) {
            mStatusTV.setTextColor(Color.parseColor("#F7BC43"));
            mStatusTV.setText(R.string.lion_text_status_draft);
            mStatusTV.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lion_ic_status_draft, 0, 0);
        } else if ("rejected".equals(bean.status)) {
            mStatusTV.setTextColor(Color.parseColor("#A1AFB8"));
            mStatusTV.setText(R.string.lion_text_status_rejected);
            mStatusTV.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lion_ic_status_rejected, 0, 0);
            mTipTV.setText(bean.auditRemark);
            mTipTV.setVisibility(View.VISIBLE);
        }

        // The listener is reassigned on each bind so it captures the bean now at this position,
        // not the one a recycled view showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WelfareModuleUtils.startMyRebateDetailActivity(getContext(), bean.id);
            }
        });
    }
}
