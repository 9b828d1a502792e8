/*
 * Shows the coupons that the current order is large enough to use, lets the user pick at most one,
 * and hands the choice back to the hosting GameCouponActivity. The caller sets the transaction
 * number, any preselected coupon code and the order amount first. loadData sends the transaction
 * number and filters by the order amount, while getAdapter and the item taps read the coupon code.
 * Tapping a coupon toggles its selection and recomputes the deduction, and the confirm button
 * writes the code and deduction into the activity's result and closes it.
 */
package com.garnorio.ccpay.fragment.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.GameCouponAdapter;
import com.garnorio.ccpay.app.user.GameCouponActivity;
import com.garnorio.ccpay.bean.EntityAvailableBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.user.wallet.ProtocolAvailableCouponList;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 可以使用的优惠券
 */
public class GameCouponCanUseFragment extends BaseHasFooterListFragment<EntityAvailableBean> {
    /**
     * 优惠券码
     */
    protected String mCouponCode;
    /**
     * 订单总金额
     */
    protected double mOrderPrice;
    /**
     * 交易码
     */
    protected String mTransactionNoTn;
    /**
     * 确定
     */
    protected TextView mUseSureTv;
    /**
     * 抵扣金额
     */
    protected double mDeductionMoney;

    /**
     * 设置交易码
     *
     * @param transactionNoTn
     */
    public void setTransactionNoTn(String transactionNoTn) {
        mTransactionNoTn = transactionNoTn;
    }

    /**
     * 设置选择的优惠券码
     *
     * @param couponCode
     */
    public void setCouponCode(String couponCode) {
        mCouponCode = couponCode;
    }

    /**
     * 设置订单金额
     *
     * @param orderPrice
     */
    public void setOrderPrice(double orderPrice) {
        mOrderPrice = orderPrice;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mUseSureTv = rootView.findViewById(R.id.lion_activity_available_coupon_use_sure);
        mUseSureTv.setOnClickListener(this);

        // Transparent 7.5dp dividers act as gaps between coupon cards rather than visible lines.
        mListView.setDivider(getResources().getDrawable(R.color.lion_common_transparent));
        mListView.setDividerHeight(DisplayUtils.dip2px(mParent, 7.5f));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EntityAvailableBean entityCouponBean = mBeans.get(position);
                double mLimitValues = 0;
                // An empty limitValues counts as no minimum, so the coupon passes the check below.
                if (!TextUtils.isEmpty(entityCouponBean.limitValues)) {
                    mLimitValues = Double.parseDouble(entityCouponBean.limitValues);
                }
                // Rejects coupons whose minimum spend exceeds the order, e.g. an order of 50 with
                // limit "100" shows a toast and leaves the selection unchanged.
                if (mOrderPrice < mLimitValues) {
                    if (!isFinishing()) {
                        ToastUtils.showShortToast(mParent, R.string.lion_toast_not_less_than_minimum_amount_error);
                    }
                    return;
                }

                // Tapping the selected coupon again deselects it, and the empty code with zero
                // deduction is what the confirm button then returns.
                if (mCouponCode.equals(entityCouponBean.couponCode)) {
                    mCouponCode = "";
                    //清除选择
                    mDeductionMoney = 0.0d;
                } else {
                    mCouponCode = entityCouponBean.couponCode;
                    // The deduction is the smaller of the order amount and the coupon balance: an
                    // order of 50 with a balance of 80 deducts 50, while a balance of 30 deducts
                    // 30.
                    if (mOrderPrice < mBeans.get(position).balance) {
                        mDeductionMoney = mOrderPrice;
                    } else {
                        mDeductionMoney = mBeans.get(position).balance;
                    }
                }
                // The adapter marks the row whose code matches, so it gets the new code before the
                // list redraws.
                mAdapter.setCouponCode(mCouponCode);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void releaseBaseHasFooterListFragment() {

    }

    protected GameCouponAdapter mAdapter;

    @Override
    protected Adapter getAdapter() {
        // Kept in mAdapter so the item click handler can push later selections into it, and seeded
        // with the code from setCouponCode so a preselected coupon shows as chosen.
        mAdapter = new GameCouponAdapter(mParent, getBeans());
        mAdapter.setCouponCode(mCouponCode);
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_available_coupon;
    }

    @Override
    protected int getLoadingViewParentId() {
        return R.id.lion_activity_available_coupon;
    }

    @Override
    protected void loadData(Context context) {
        ProtocolAvailableCouponList myCouponListRequest = new ProtocolAvailableCouponList(mParent, mTransactionNoTn, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                KeyValuePair<Integer, List<EntityAvailableBean>> keyValuePair = (KeyValuePair<Integer, List<EntityAvailableBean>>) o;
                List<EntityAvailableBean> couponBeanList = keyValuePair.second;
                if (couponBeanList != null && !couponBeanList.isEmpty()) {
                    //筛选可用优惠券
                    for (EntityAvailableBean coupon : couponBeanList) {
                        // Keeps a coupon only when the order amount is at least its minimum; an
                        // order exactly equal to the limit qualifies because compare returns 0.
                        if (Double.compare(mOrderPrice, Double.valueOf(coupon.limitValues)) >= 0) {
                            mBeans.add(coupon);
                        }
                    }
                }
                //如果当前优惠券列表为空，禁用确定按钮
                mUseSureTv.setEnabled(!mBeans.isEmpty());
                // With no usable coupons the no-data notice replaces the list, and the confirm
                // button was just disabled; otherwise the loading layout is hidden and the
                // filtered beans are drawn.
                if (mBeans.isEmpty()) {
                    showNodata(getString(R.string.lion_text_available_coupon_no_data_notice));
                } else {
                    hideLoadingLayout();
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                if (!isFinishing()) {
                    showLoadFail();
                }
            }
        });
        myCouponListRequest.postRequest();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks reaching this listener, which here is the confirm button, return the current
        // selection.
        setResult();
    }

    private void setResult() {
        // Only a GameCouponActivity host receives a result; any other host stays open.
        if (mParent instanceof GameCouponActivity) {
            GameCouponActivity gameCouponActivity = (GameCouponActivity) mParent;
            // The launch intent itself becomes the result, so its original extras go back too;
            // order_price carries the deduction, not the order total.
            Intent intent = gameCouponActivity.getIntent();
            intent.putExtra("coupon_code", mCouponCode);
            intent.putExtra("order_price", mDeductionMoney);
            gameCouponActivity.setResult(Activity.RESULT_OK, intent);
            gameCouponActivity.finish();
        }
    }

}
