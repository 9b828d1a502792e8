/*
 * Fills each activity list row from an EntityActivitysBean and decides what a tap on it opens.
 * Forum-subject activities open the community subject detail screen. Link activities open either
 * an in-app web view or an external URL, depending on a marker in the target.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.bean.EntityActivitysBean;
import com.garnorio.ccpay.utils.AppManager;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.startactivity.ActivityUtils;
import com.garnorio.ccpay.utils.startactivity.CommunityModuleUtils;
import com.garnorio.ccpay.widget.ActivityItemLayout;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

public class ActivityAdapter extends Adapter<EntityActivitysBean> {

    public static final String TYPE_FORUM_SUBJECT = "forum_subject";
    public static final String TYPE_LINK = "link";

    public ActivityAdapter(Context context, List<EntityActivitysBean> beans) {
        super(context, beans);
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        // A new row is inflated on every call, and the convertView argument is not used here.
        return LayoutInflaterUtils.inflateView(mContext, R.layout.lion_item_activity);
    }

    @Override
    public void bindView(Context context, int position, View convertView) {
        final EntityActivitysBean bean = mBeans.get(position);
        ActivityItemLayout activityItemLayout = (ActivityItemLayout) convertView.findViewById(R.id.layout_find_activity_item);
        // The listener captures this position's bean, so a reused row gets a new listener on every
        // bind.
        activityItemLayout.setOnActivityItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any actionType other than the two constants leaves the tap without effect.
                if (bean.actionType.equals(TYPE_FORUM_SUBJECT)) {
                    CommunityModuleUtils.startCommunitySubjectDetailActivity(ActivityAdapter.this
                                    .getContext(),
                            bean.activityName, bean.actionTarget);
                } else if (bean.actionType.equals(TYPE_LINK)) {
                    //判断是否是指定内部网页
                    if (bean.actionTarget.contains("#ccplay_client_link_in")) {
                        // A target that contains the client marker anywhere, such as
                        // "page#ccplay_client_link_in", opens in the in-app web view titled with
                        // the activity name; every other link goes to AppManager.openUrl.
                        ActivityUtils.startWebViewActivity(ActivityAdapter.this
                                        .getContext(),
                                bean.activityName, bean.actionTarget);
                    } else {
                        AppManager.openUrl(ActivityAdapter.this
                                .getContext(), bean.actionTarget);
                    }
                }
            }
        });
        activityItemLayout.setEntityData(bean);
    }
}
