/*
 * Shows the user's usable coupons in a list that loads more pages as the user scrolls. loadData
 * asks ProtocolUserCouponValidList for the page that getPage() returns, with a page size of ten,
 * and installs the scroll listener only when the reply is a full page. Reaching the last row calls
 * onScrollLastPosition, which shows the footer and calls getNextData to append the next page.
 * Every success callback adds to the bean list the adapter was built over and then redraws it.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.UserCouponAdapter;
import com.garnorio.ccpay.bean.EntityUserCouponBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.user.wallet.ProtocolUserCouponValidList;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 用户中心优惠券--可使用
 *
 */
public class UseWalletCouponCanUseFragment extends BaseHasFooterListFragment<EntityUserCouponBean> {
    @Override
    protected final void releaseBaseHasFooterListFragment() {

    }

    @Override
    protected void addListViewHeaderOrFooterViews(ListView mListView) {
        super.addListViewHeaderOrFooterViews(mListView);
        // The divider is drawn in a transparent colour, so the coupon cards are separated by 7.5
        // dp of empty space.
        mListView.setDivider(getResources().getDrawable(R.color.lion_common_transparent));
        mListView.setDividerHeight(DisplayUtils.dip2px(mParent, 7.5f));
    }

    @Override
    protected Adapter<EntityUserCouponBean> getAdapter() {
        // The adapter is built over getBeans(), and the callbacks below add to that list through
        // addBeans before calling notifyDataSetChanged.
        return new UserCouponAdapter(mParent, getBeans());
    }

    @Override
    protected void loadData(Context context) {
        // The page size 10 has to match the 10 that both callbacks test against; a reply of
        // exactly ten items is treated as a sign that more pages may follow.
        final ProtocolUserCouponValidList couponValidList = new ProtocolUserCouponValidList(context, getPage(), 10, new SimpleIProtocolListener(){

            @Override
            public void onSuccess(Object resultData) {
                // This is an unchecked cast of the protocol result: second holds the coupons of
                // this page, and the Integer in first is not read here.
                final KeyValuePair<Integer, List<EntityUserCouponBean>> keyValuePair = (KeyValuePair<Integer, List<EntityUserCouponBean>>) resultData;
                List<EntityUserCouponBean> beans = keyValuePair.second;
                addBeans(beans);
                notifyDataSetChanged();

                // Paging is switched on only for a full page; for example, 7 coupons means this
                // was the last page, so no scroll listener is installed.
                if(10 == beans.size()){
                    setOnScrollListener();
                }

                // isEmpty is checked after the new page has been added, so the no-coupon message
                // appears only when the whole list is empty.
                if (isEmpty()) {
                    showNodata(getString(R.string.lion_text_temporarily_no_use_coupon));
                } else {
                    hideLoadingLayout();
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                showLoadFail();
            }
        });

        couponValidList.postRequest();
    }

    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // The visible footer marks a next-page request that is still running, so repeated scrolls
        // to the end do not send duplicate requests.
        if (!isShowFooterView()) {
            showFooterView(true);
            getNextData();
        }
    }

    @Override
    protected void getNextData() {
        super.getNextData();
        final ProtocolUserCouponValidList couponValidList = new ProtocolUserCouponValidList(mParent, getPage(), 10, new SimpleIProtocolListener(){

            @Override
            public void onSuccess(Object resultData) {
                final KeyValuePair<Integer, List<EntityUserCouponBean>> keyValuePair = (KeyValuePair<Integer, List<EntityUserCouponBean>>) resultData;
                List<EntityUserCouponBean> beans = keyValuePair.second;
                addBeans(beans);
                notifyDataSetChanged();

                // A short page, such as 4 of 10, means there is nothing more to fetch, so scroll
                // paging is switched off.
                if(10 != beans.size()){
                    removeOnScrollListener();
                }
            }

            @Override
            public void onFinish() {
                // Hiding the footer here clears the guard in onScrollLastPosition so that the next
                // page can be requested.
                showFooterView(false);
            }
        });

        couponValidList.postRequest();
    }
}
