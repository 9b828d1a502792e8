/*
 * A dialog with a coupon tab and a rebate tab, each backed by its own ListView. The caller sets
 * both lists, and optionally a dismiss action, before the views are built; initViews then creates
 * the adapters and picks the starting tab. A full tab switch combines applyTabState, which sets
 * the coupon list's visibility, with selectTab, which sets the rebate list's. Both set the "more"
 * text, the tab styles and showingCoupon, which the same-package listeners read. Claiming a coupon
 * through onClick updates matching items and refreshes the coupon adapter.
 */
package com.garnorio.ccpay.notice;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.CouponAdapter;
import com.garnorio.ccpay.adapter.DlgRebateAdapter;
import com.garnorio.ccpay.bean.EntityCouponBean;
import com.garnorio.ccpay.dialog.BaseAlertDialog;
import com.garnorio.ccpay.interfaces.OnDialogDismissAction;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.pay.sdk.lion.R;

import java.util.ArrayList;
import java.util.List;

public class WelfareDialog extends BaseAlertDialog implements CouponAdapter.OnCouponClickAction {

    private TextView rebateTabView;
    private TextView couponTabView;
    private TextView moreView;

    public WelfareDialog(Context context) {
        super(context);
    }

    //获取消失action回调
    OnDialogDismissAction dismissAction;
    //助游券的list
    private List couponList;

    //返利的list
    private List rebateList;
    //当前是否显示助游券列表
    boolean showingCoupon;
    private ListView rebateListView;
    private ListView couponListView;
    private CouponAdapter couponAdapter;
    private DlgRebateAdapter rebateAdapter;

    //供同包的监听器切换tab状态
    static void updateTabState(WelfareDialog dialog, boolean showCoupon) {
        dialog.applyTabState(showCoupon);
    }

    /**
     * Returns this, so the call can be chained.
     */
    public WelfareDialog setDismissAction(OnDialogDismissAction dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    public void setRebateList(List rebateList) {
        this.rebateList = rebateList;
    }

    /**
     * Sets the coupon list. Both lists have to be set before initViews, which calls isEmpty on
     * each.
     */
    public void setEntityData(List couponList) {
        this.couponList = couponList;
    }

    /**
     * Sets only the coupon list's visibility; the rebate list is left to selectTab.
     */
    private void applyTabState(boolean showCoupon) {
        if (showCoupon) {
            couponListView.setVisibility(View.VISIBLE);
            moreView.setText(R.string.lion_dlg_pending_coupon_more);
        } else {
            couponListView.setVisibility(View.GONE);
            moreView.setText(R.string.lion_dlg_rebate_more);
        }
        setTabStyle(couponTabView, showCoupon, R.drawable.lion_shape_tab_select_red_no_width);
        setTabStyle(rebateTabView, !showCoupon, R.drawable.lion_shape_tab_select_red_no_width);
        showingCoupon = showCoupon;
    }

    /**
     * Counterpart of applyTabState that sets only the rebate list's visibility; it leaves
     * showingCoupon equal to !rebate.
     */
    final void selectTab(boolean rebate) {
        if (rebate) {
            rebateListView.setVisibility(View.VISIBLE);
            moreView.setText(R.string.lion_dlg_rebate_more);
        } else {
            rebateListView.setVisibility(View.GONE);
            moreView.setText(R.string.lion_dlg_pending_coupon_more);
        }
        setTabStyle(couponTabView, !rebate, R.drawable.lion_shape_tab_select_red_no_width);
        setTabStyle(rebateTabView, rebate, R.drawable.lion_shape_tab_select_red_no_width);
        showingCoupon = !rebate;
    }

    /**
     * Used when there are no rebates: the rebate tab is hidden, and the single coupon tab is bold
     * and selected but gets no underline drawable, since resource id 0 means none.
     */
    private void showCouponOnly() {
        rebateListView.setVisibility(View.GONE);
        rebateTabView.setVisibility(View.GONE);
        setTabStyle(couponTabView, true, 0);

        couponListView.setVisibility(View.VISIBLE);

        moreView.setText(R.string.lion_dlg_pending_coupon_more);
        showingCoupon = true;
    }

    private void showRebateOnly() {
        couponListView.setVisibility(View.GONE);
        couponTabView.setVisibility(View.GONE);
        // With the coupon tab gone, the rebate tab's right margin is set to 0.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rebateTabView.getLayoutParams();
        lp.rightMargin = 0;
        rebateTabView.setLayoutParams(lp);
        setTabStyle(rebateTabView, true, 0);

        rebateListView.setVisibility(View.VISIBLE);

        moreView.setText(R.string.lion_dlg_rebate_more);
        showingCoupon = false;
    }

    private void setTabStyle(TextView tab, boolean selected, int drawResId) {
        if (selected) {
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawResId);
        } else {
            tab.setTypeface(Typeface.DEFAULT);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tab.setSelected(selected);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_welfare;
    }

    @Override
    protected void initViews(View v) {
        v.findViewById(com.qq.e.R.style.Widget_AppCompat_ListView_Menu)
                .setOnClickListener(new DismissClickListener(this));

        rebateTabView = (TextView) v.findViewById(R.id.lion_dlg_pending_rebate);
        couponTabView = (TextView) v.findViewById(R.id.lion_dlg_pending_coupon_title);

        moreView = (TextView) v.findViewById(com.qq.e.R.style.Widget_AppCompat_PopupWindow);
        // Sets both underline and anti-alias, replacing the paint's other flags.
        moreView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        moreView.setOnClickListener(new MoreClickListener(this));
        initRebateList(v);
        setListView(v);
        // Cancelling goes through the same dismiss-and-notify path as the close button.
        setOnCancelListener(new CancelDismissListener(this));
        //设置默认的显示内容
        if (rebateList.isEmpty()) {
            // Rebates decide first: if both lists are empty, the coupon-only view is shown. If
            // both have items, the rebate tab starts selected: selectTab shows the rebate list and
            // applyTabState hides the coupon list.
            showCouponOnly();
        } else if (couponList.isEmpty()) {
            showRebateOnly();
        } else {
            selectTab(true);
            applyTabState(false);
        }
        // The tab listeners are attached after the starting state is set, even in single-tab mode
        // where one tab is hidden.
        rebateTabView.setOnClickListener(new RebateTabClickListener(this));
        couponTabView.setOnClickListener(new CouponTabClickListener(this));
    }

    /**
     * 初始化rebate的数据
     */
    protected void initRebateList(View v) {
        rebateListView = (ListView) v.findViewById(R.id.lion_dlg_rebate_list);
        rebateListView.setDivider(mContext.getResources().getDrawable(2131165196));
        // Divider heights are converted from dip to pixels: 1 dip here and 7 dip for coupons.
        rebateListView.setDividerHeight(DisplayUtils.dip2px(mContext, 1.0F));
        rebateAdapter = new DlgRebateAdapter(mContext, rebateList);
        rebateListView.setAdapter(rebateAdapter);
    }

    /**
     * 设置listview
     */
    protected void setListView(View v) {
        couponListView = (ListView) v.findViewById(R.id.lion_dlg_pending_coupon_list);
        couponListView.setDivider(mContext.getResources().getDrawable(2131165226));
        couponListView.setDividerHeight(DisplayUtils.dip2px(mContext, 7.0F));
        couponAdapter = new CouponAdapter(mContext, couponList)
                .setClickAction(this);
        couponListView.setAdapter(couponAdapter);
    }

    @Override
    public void onClick(String goodsId) {
        List<EntityCouponBean> coupons = new ArrayList<>();
        // The unchecked cast requires that every element of couponList is an EntityCouponBean.
        for (EntityCouponBean item : (List<EntityCouponBean>) couponList) {
            if (TextUtils.equals(item.goodsId, goodsId)) {
                // Every item with the claimed goodsId is changed in place, with one fewer
                // remaining and receiveState set to 1; for example, remainNum 3 becomes 2.
                item.remainNum--;
                item.receiveState = 1;
            }
            coupons.add(item);
        }
        // couponList now refers to the new list, which holds the same objects. That list is not
        // passed to the adapter here; notifyDataSetChanged only asks the list view to redraw from
        // the adapter.
        setEntityData(coupons);
        if (couponAdapter != null) {
            couponAdapter.notifyDataSetChanged();
        }
    }
}
