/*
 * Lists the user's expired coupons in pages of ten that load one after another as the user
 * scrolls. loadData asks ProtocolUserCouponExpiredList for the page that getPage() returns and
 * turns on scroll paging only when ten coupons come back. Reaching the last row shows the footer
 * and calls getNextData, whose reply is appended to the same bean list. The footer marks a request
 * that is still running, and a short reply turns off further paging. An empty list after the first
 * load shows the no-expired-coupons message.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.UserCouponAdapter;
import com.garnorio.ccpay.bean.EntityUserCouponBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.user.wallet.ProtocolUserCouponExpiredList;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 用户中心优惠券--已过期
 *
 */
public class UseWalletCouponOutDataFragment extends BaseHasFooterListFragment<EntityUserCouponBean> {
    @Override
    protected void releaseBaseHasFooterListFragment() {

    }

    @Override
    protected void addListViewHeaderOrFooterViews(ListView mListView) {
        super.addListViewHeaderOrFooterViews(mListView);
        View view = new View(mParent);
        // This header has zero width and zero height, so it takes no space, but a divider is drawn
        // after it, which puts a 7.5 dp gap above the first coupon as well.
        view.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        mListView.addHeaderView(view);
        // Unlike a transparent divider, this one is painted in the basic background colour between
        // the cards.
        mListView.setDivider(getResources().getDrawable(R.color.lion_common_basic_bg));
        mListView.setDividerHeight(DisplayUtils.dip2px(mParent, 7.5f));
    }

    @Override
    protected Adapter<EntityUserCouponBean> getAdapter() {
        return new UserCouponAdapter(mParent, getBeans());
    }

    @Override
    protected void loadData(Context context) {
        // The page size 10 must stay equal to the 10 tested in both success callbacks.
        final ProtocolUserCouponExpiredList couponExpiredList = new ProtocolUserCouponExpiredList(context, getPage(), 10, new SimpleIProtocolListener(){

            @Override
            public void onSuccess(Object resultData) {
                // This is an unchecked cast: second is this page's coupon list, and the Integer in
                // first is not used.
                final KeyValuePair<Integer, List<EntityUserCouponBean>> keyValuePair = (KeyValuePair<Integer, List<EntityUserCouponBean>>) resultData;
                List<EntityUserCouponBean> beans = keyValuePair.second;
                addBeans(beans);
                notifyDataSetChanged();

                // Only a full page of ten enables loading more on scroll; for example, 3 expired
                // coupons means there are no more pages to request.
                if (10 == beans.size()) {
                    setOnScrollListener();
                }

                // The check runs after addBeans, so the empty-state text appears only when no
                // expired coupons exist at all.
                if (isEmpty()) {
                    showNodata(getString(R.string.lion_text_temporarily_no_overdue_coupon));
                } else {
                    hideLoadingLayout();
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                // A failed first load shows the failure layout, and no paging is set up.
                showLoadFail();
            }
        });

        couponExpiredList.postRequest();
    }

    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // While the footer is showing, a next-page request is still running, so further
        // scroll-to-end events do nothing.
        if (!isShowFooterView()) {
            showFooterView(true);
            getNextData();
        }
    }

    @Override
    protected void getNextData() {
        super.getNextData();
        final ProtocolUserCouponExpiredList couponExpiredList = new ProtocolUserCouponExpiredList(mParent, getPage(), 10, new SimpleIProtocolListener() {

            @Override
            public void onSuccess(Object resultData) {
                final KeyValuePair<Integer, List<EntityUserCouponBean>> keyValuePair = (KeyValuePair<Integer, List<EntityUserCouponBean>>) resultData;
                List<EntityUserCouponBean> beans = keyValuePair.second;
                addBeans(beans);
                notifyDataSetChanged();

                // A reply with fewer than ten coupons ends paging by removing the scroll listener.
                if(10 != beans.size()){
                    removeOnScrollListener();
                }
            }

            @Override
            public void onFinish() {
                // Hiding the footer once the request finishes lets onScrollLastPosition request
                // another page.
                showFooterView(false);
            }
        });

        couponExpiredList.postRequest();
    }
}
