/*
 * Reuses the parent's list screen, selection and confirm handling, but fills the list with coupons
 * whose minimum spend is above the order amount, the reverse of the parent's filter. Since the
 * inherited item tap rejects any coupon whose limit exceeds the order, tapping these rows only
 * shows the warning toast.
 */
package com.garnorio.ccpay.fragment.coupon;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityAvailableBean;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.user.wallet.ProtocolAvailableCouponList;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 订单金额小于优惠券使用金额
 */
public class GameCouponUnUseFragment extends GameCouponCanUseFragment {

    @Override
    protected void loadData(Context context) {
        ProtocolAvailableCouponList myCouponListRequest = new ProtocolAvailableCouponList(mParent, mTransactionNoTn, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                KeyValuePair<Integer, List<EntityAvailableBean>> keyValuePair = (KeyValuePair<Integer, List<EntityAvailableBean>>) o;
                List<EntityAvailableBean> couponBeanList = keyValuePair.second;
                if (couponBeanList != null && !couponBeanList.isEmpty()) {
                    //筛选不可用优惠券
                    for (EntityAvailableBean coupon : couponBeanList) {
                        // Keeps only coupons whose limit is strictly above the order amount, e.g.
                        // an order of 50 with limit 100; an order equal to the limit lands in the
                        // parent's list instead.
                        if (Double.compare(mOrderPrice, Double.valueOf(coupon.limitValues)) < 0) {
                            mBeans.add(coupon);
                        }
                    }
                }
                //如果当前优惠券列表为空，禁用确定按钮
                mUseSureTv.setEnabled(!mBeans.isEmpty());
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
                // Skips the failure view once the host is finishing.
                if (!isFinishing()) {
                    showLoadFail();
                }
            }
        });
        myCouponListRequest.postRequest();
    }
}
