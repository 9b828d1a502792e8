/*
 * Lists rebate activities, showing their content as HTML and choosing the action button's label,
 * colors and click behavior from scheduleStatu and activityFlag. The button's listener comes from
 * setBtnAction with a type code: 1 starts a rebate application, 3 contacts customer service, and 0
 * opens the activity detail. Tapping anywhere else on the row also opens the detail.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCustomerServiceBean;
import com.garnorio.ccpay.bean.EntityRebateActivityBean;
import com.garnorio.ccpay.utils.ContactUsHelper;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.WelfareModuleUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

public class RebateAdapter extends Adapter<EntityRebateActivityBean> {

    public RebateAdapter(Context contex, List<EntityRebateActivityBean> list) {
        super(contex, list);
    }

    @Override
    public View newView(Context context, int position, View view) {
        return LayoutInflaterUtils.inflateView(mContext, R.layout.lion_item_game_rebate);
    }

    @Override
    public void bindView(Context context, int position, View view) {
        final EntityRebateActivityBean bean = mBeans.get(position);
        final TextView title = (TextView) view.findViewById(R.id.lion_item_game_rebate_title);
        final TextView content = (TextView) view.findViewById(R.id.lion_item_game_rebate_content);
        final TextView getBtn = (TextView) view.findViewById(R.id.lion_item_game_rebate_btn);
        final TextView status = (TextView) view.findViewById(R.id.lion_item_game_rebate_status);

        title.setText(bean.title);

        // Html.fromHtml turns markup in content into styled text, so tags are rendered rather than
        // shown as raw text.
        content.setText(Html.fromHtml(bean.content));

        // The status label is shown only when activityFlag is 0 and hidden for every other flag.
        status.setVisibility(bean.activityFlag == 0 ? View.VISIBLE : View.GONE);

        // For example, scheduleStatu 1 with activityFlag 3 gives a white-on-red customer service
        // button wired with type 3, while the same schedule with activityFlag 5 gives a red "check
        // detail" label on grey wired with type 0.
        if (bean.scheduleStatu == 0) {// 未开启
            getBtn.setText(R.string.lion_text_un_open);
            getBtn.setTextColor(getContext().getResources().getColor(R.color.lion_common_text_gray));
            getBtn.setBackgroundResource(R.drawable.lion_shape_common_circle_eeeeee);
            setBtnAction(getBtn, getContext(), bean, 0);
        } else if (bean.scheduleStatu == 1) {//  开启
            // Flags 1 and 2 both lead to the same apply button and type 1.
            if (bean.activityFlag == 1 || bean.activityFlag == 2) {// 申请返利按钮
                getBtn.setBackgroundResource(R.drawable.lion_common_circle_red_selector);
                getBtn.setTextColor(getContext().getResources().getColor(R.color.lion_common_white));
                getBtn.setText(R.string.lion_text_apply_rebate);
                setBtnAction(getBtn, getContext(), bean, 1);
            } else if (bean.activityFlag == 3) { // 联系客服按钮
                getBtn.setBackgroundResource(R.drawable.lion_common_circle_red_selector);
                getBtn.setTextColor(getContext().getResources().getColor(R.color.lion_common_white));
                getBtn.setText(R.string.lion_text_customer_rebate);
                setBtnAction(getBtn, getContext(), bean, 3);
            } else {
                getBtn.setTextColor(getContext().getResources().getColor(R.color.lion_common_basic_red));
                getBtn.setBackgroundResource(R.drawable.lion_shape_common_circle_eeeeee);
                getBtn.setText(R.string.lion_text_check_detail);
                setBtnAction(getBtn, getContext(), bean, 0);
            }
        } else if (bean.scheduleStatu == 2) {// 关闭
            getBtn.setTextColor(getContext().getResources().getColor(R.color.lion_common_text_gray));
            getBtn.setBackgroundResource(R.drawable.lion_shape_common_circle_eeeeee);
            getBtn.setText(R.string.lion_text_find_activity_end);
            setBtnAction(getBtn, getContext(), bean, 0);
        }
        // Tapping the row outside the button opens the detail screen with the whole bean.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WelfareModuleUtils.startRebateDetailActivity(getContext(), bean);
            }
        });
    }

    /**
     * The listener captures bean and type at bind time, so each click acts on the activity this
     * row was last bound to.
     */
    private void setBtnAction(View view, final Context context, final EntityRebateActivityBean bean, final int type) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 3) {
                    // The customer service entry is read from cached preferences under a rebate
                    // key; when it reports closed, ContactUsHelper.contactWithQQ is used instead.
                    EntityCustomerServiceBean entityCustomerServiceBean = ZFPreferences.getInstance().getCustomerService("SDK_返利");
                    if (entityCustomerServiceBean.isClose()) {
                        ContactUsHelper.contactWithQQ(getContext());
                    } else {
                        entityCustomerServiceBean.contactCustomerService(context);
                    }
                } else if (type == 1 || type == 2) {// 申请返利
                    WelfareModuleUtils.startGameBtRebateActivity(context,bean,1);
                } else {// 查看详情
                    WelfareModuleUtils.startRebateDetailActivity(getContext(), bean);
                }

            }
        });
    }

}
