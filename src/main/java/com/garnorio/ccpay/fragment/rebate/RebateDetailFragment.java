/*
 * Shows one rebate activity's details and sets up its claim button from the activity's schedule
 * status and mode. The bean arrives through setData before the view exists. initViews looks up the
 * views and hands that bean to setEntity, which fills each text, hides rows whose data is absent
 * and picks the button state. When the schedule status is 1, setApplyBtn chooses between opening
 * the rebate application screen and contacting customer service.
 */
package com.garnorio.ccpay.fragment.rebate;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCustomerServiceBean;
import com.garnorio.ccpay.bean.EntityRebateActivityBean;
import com.garnorio.ccpay.fragment.base.BaseLoadingFragment;
import com.garnorio.ccpay.utils.ContactUsHelper;
import com.garnorio.ccpay.utils.DateUtil;
import com.garnorio.ccpay.utils.DownloadHelper;
import com.garnorio.ccpay.utils.WelfareModuleUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.pay.sdk.welfare.R;

/**
 * 返利详情界面
 */
public class RebateDetailFragment extends BaseLoadingFragment {

    /**
     * 返利活动信息bean
     */
    private EntityRebateActivityBean mRebateActivityBean;

    /**
     * 返利标题
     */
    private TextView mRebateTitle;
    /**
     * 返利内容
     */
    private TextView mRebateContent;
    /**
     * 返利条件限制
     */
    private TextView mRebateLimitCharge;
    /**
     * 返利活动时间
     */
    private TextView mRebateActivityTime;
    /**
     * 返利途径
     */
    private TextView mRebateTakeWay;
    /**
     * 返利申请时间
     */
    private TextView mRebateTakeTime;

    /**
     * 领取按钮
     */
    private TextView mGetTV;

    /**
     * Container of the claim button; it is hidden together with the button whenever the button is
     * hidden.
     */
    private ViewGroup mGetVG;

    /**
     * Public no-argument constructor, which Android needs in order to re-create a fragment.
     */
    public RebateDetailFragment() {
    }

    /**
     * Must run before initViews, which reads this field once; calling it later does not refresh
     * views already filled.
     */
    public void setData(EntityRebateActivityBean entityRebateActivityBean) {
        mRebateActivityBean = entityRebateActivityBean;
    }
    /**
     * Left empty: the fragment holds only its views and the bean, nothing it must release.
     */
    @Override
    protected void releaseBaseLoadingFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_game_rebate_detail;
    }

    @Override
    protected void initViews(View view) {
        mRebateTitle = (TextView) view.findViewById(R.id.fragment_game_rebate_detail_title);
        mRebateContent = (TextView) view.findViewById(R.id.fragment_game_rebate_detail_content);
        mRebateLimitCharge = (TextView) view.findViewById(R.id.fragment_game_rebate_detail_limit_charge);
        mRebateActivityTime = (TextView) view.findViewById(R.id.fragment_game_rebate_detail_activity_time);
        mRebateTakeWay = (TextView) view.findViewById(R.id.fragment_game_rebate_detail_take_way);
        mRebateTakeTime = (TextView) view.findViewById(R.id.fragment_game_rebate_detail_take_time);
        mGetTV = (TextView) view.findViewById(R.id.fragment_game_rebate_detail_get);
        mGetVG= (ViewGroup) view.findViewById(R.id.fragment_game_rebate_detail_get_layout);

        // Views are looked up first because setEntity writes into every one of them.
        setEntity(mRebateActivityBean);
    }

    private void setEntity(EntityRebateActivityBean entityRebateActivityBean){
        // A null bean leaves every view as the layout defines it.
        if(entityRebateActivityBean != null) {
            mRebateTitle.setText(entityRebateActivityBean.title);
            // Content is parsed as HTML, so markup in it is rendered rather than shown as raw
            // text.
            mRebateContent.setText(Html.fromHtml(entityRebateActivityBean.content));

            // The minimum recharge is formatted into the string resource and the result is parsed
            // as HTML; the row is hidden below when rechargeMin is not positive.
            mRebateLimitCharge.setText(Html.fromHtml(mParent.getResources().getString(R.string.lion_text_rebate_limit_charge, entityRebateActivityBean.rechargeMin)));
            // Forever-rebate activities show a fixed text; the others show a start–end range with
            // both days formatted by DateUtil.formatTimeToDay.
            if(!mRebateActivityBean.isForeverRebate()){
                mRebateActivityTime.setText(String.format(mParent.getResources().getString(R.string.lion_text_rebate_activity_time), DateUtil.formatTimeToDay(entityRebateActivityBean.startTime), DateUtil.formatTimeToDay(entityRebateActivityBean.endTime)));
            }else {
                mRebateActivityTime.setText(mParent.getResources().getString(R.string.lion_text_rebate_activity_forever));
            }

            mRebateTakeWay.setText(String.format(mParent.getResources().getString(R.string.lion_text_rebate_activity_take_way), entityRebateActivityBean.wayName));
            mRebateTakeTime.setText(Html.fromHtml(mParent.getResources().getString(R.string.lion_text_rebate_limit_take_time, entityRebateActivityBean.typeName)));

            // Each row is shown only when its data exists. For example, rechargeMin 0 hides the
            // limit row, and a start or end time of 0 hides the time row even though its text was
            // set above.
            mRebateLimitCharge.setVisibility(entityRebateActivityBean.rechargeMin > 0 ? View.VISIBLE : View.GONE);
            mRebateActivityTime.setVisibility((entityRebateActivityBean.startTime > 0 && entityRebateActivityBean.endTime > 0) ? View.VISIBLE : View.GONE);
            mRebateTakeWay.setVisibility(!TextUtils.isEmpty(entityRebateActivityBean.wayName) ? View.VISIBLE : View.GONE);
            mRebateTakeTime.setVisibility(!TextUtils.isEmpty(entityRebateActivityBean.typeName) ? View.VISIBLE : View.GONE);

            // Flag 0 hides the button, but the status branch below still runs and may set text on
            // the hidden button.
            if (entityRebateActivityBean.activityFlag == 0) {
                mGetTV.setVisibility(View.GONE);
                mGetVG.setVisibility(View.GONE);
            }
            // Statuses 0 and 2 show a disabled button with a not-started or ended label, and
            // status 1 defers to setApplyBtn. Any other value leaves the button as laid out.
            if(entityRebateActivityBean.scheduleStatu == 0){
                DownloadHelper.setButtonDisableStatus(mGetTV, mParent);
                mGetTV.setText("未开启");
                mGetTV.setEnabled(false);
            }else if(entityRebateActivityBean.scheduleStatu == 1){
                setApplyBtn();
            }else if(entityRebateActivityBean.scheduleStatu == 2){
                DownloadHelper.setButtonDisableStatus(mGetTV, mParent);
                mGetTV.setEnabled(false);
                mGetTV.setText("已结束");
            }
        }
    }

    /**
     * 设置申请按钮UI
     */
    private void setApplyBtn() {
        // Flags 1 and 2 open the rebate application screen for this bean, passing 1 as the final
        // argument.
        if (mRebateActivityBean.activityFlag == 2 || mRebateActivityBean.activityFlag == 1) {             // 活动开启模式
            mGetTV.setText(R.string.lion_text_apply_rebate);
            mGetTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WelfareModuleUtils.startGameBtRebateActivity(mParent, mRebateActivityBean, 1);
                }
            });
        } else if (mRebateActivityBean.activityFlag == 3) {          // 客服模式
            mGetTV.setText(R.string.lion_text_customer_rebate);
            mGetTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag 3 routes the click to the customer-service entry stored under the
                    // "SDK_返利" key; if that entry reports closed, the QQ contact helper is used
                    // instead.
                    EntityCustomerServiceBean entityCustomerServiceBean = ZFPreferences.getInstance().getCustomerService("SDK_返利");
                    if (entityCustomerServiceBean.isClose()) {
                        ContactUsHelper.contactWithQQ(mParent);
                    } else {
                        entityCustomerServiceBean.contactCustomerService(mParent);
                    }
                }
            });
        } else {// 其他模式
            // Any other flag, including 0, hides the button and its container, so an activity with
            // flag 0 and status 1 is hidden on both paths.
            mGetTV.setVisibility(View.GONE);
            mGetVG.setVisibility(View.GONE);
        }
    }
}
