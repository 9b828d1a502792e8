/*
 * Shows the user's coupons as a paged list, fetching ten per request and loading further pages as
 * the user scrolls to the end. loadData replaces the list with the first page, and getNextData
 * appends each later page. A full page of ten turns the scroll listener on, and a shorter page
 * turns it off. onScrollLastPosition starts the next fetch, and any coupon click reloads the list
 * through refresh.
 */
package com.garnorio.ccpay.fragment.coupon;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.CouponAdapter;
import com.garnorio.ccpay.adapter.CouponLargeAdapter;
import com.garnorio.ccpay.bean.EntityCouponBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolCouponList;
import com.garnorio.ccpay.utils.CouponLimitObservers;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 游戏优惠券列表
 */
public class GameCouponFragment extends BaseHasFooterListFragment<EntityCouponBean> implements CouponAdapter.OnCouponClickAction {

    @Override
    protected void initData() {
        super.initData();
        CouponLimitObservers.getInst().start(mParent, Long.MAX_VALUE);
    }

    @Override
    protected void addListViewHeaderOrFooterViews(ListView mListView) {
        super.addListViewHeaderOrFooterViews(mListView);
        // A blank 10dp header puts a gap above the first coupon, matching the 10dp transparent
        // dividers between cards on the grey background.
        View headerView = new View(mParent);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(0, DisplayUtils.dip2px(mParent, 10));
        headerView.setLayoutParams(layoutParams);
        mListView.addHeaderView(headerView);
        mListView.setDivider(getResources().getDrawable(R.color.lion_common_transparent));
        mListView.setDividerHeight(DisplayUtils.dip2px(mParent, 10));
        mListView.setBackgroundColor(mParent.getResources().getColor(R.color.lion_color_F5F5F5));
    }

    @Override
    protected void releaseBaseHasFooterListFragment() {

    }

    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // The visible footer doubles as an in-flight flag: while it shows, further scrolls to the
        // end start no second request.
        if (!isShowFooterView()) {
            showFooterView(true);
            // 加载下一页数据
            getNextData();
        }
    }

    private CouponAdapter mAdapter;

    @Override
    protected Adapter<EntityCouponBean> getAdapter() {
        mAdapter = new CouponLargeAdapter(mParent, getBeans()).setClickAction(this);
        return mAdapter;
    }

    @Override
    protected void loadData(Context context) {
        // The page size of 10 must stay equal to the 10 tested in both success handlers, or the
        // full-page test no longer tells whether more pages exist.
        ProtocolCouponList request = new ProtocolCouponList(getActivity(), getPage(), 10, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object o) {
                KeyValuePair<Integer, List<EntityCouponBean>> keyValuePair = (KeyValuePair<Integer, List<EntityCouponBean>>) o;
                List<EntityCouponBean> couponBeanList = keyValuePair.second;
                // Clearing first makes this a full reload, so refresh replaces coupons rather than
                // duplicating them.
                clearBeans();
                addBeans(couponBeanList);
                notifyDataSetChanged();

                // 如果本次返回10条数据，则说明还有下一页
                if (10 == couponBeanList.size()) {
                    // 监听滚动到底部以加载下一页
                    setOnScrollListener();
                }

                // An empty first page shows the no-coupon notice instead of the list.
                if (isEmpty()) {
                    showNodata(getString(R.string.lion_text_temporarily_no_use_coupon));
                } else {
                    hideLoadingLayout();
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                showLoadFail();
            }
        });
        request.postRequest();
    }

    @Override
    protected void getNextData() {
        ProtocolCouponList request = new ProtocolCouponList(getActivity(), getPage(), 10, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object o) {
                KeyValuePair<Integer, List<EntityCouponBean>> keyValuePair = (KeyValuePair<Integer, List<EntityCouponBean>>) o;
                List<EntityCouponBean> couponBeanList = keyValuePair.second;
                // E.g. 23 coupons arrive as 10, 10 and 3, and the short third page removes the
                // listener; with exactly 20, a third request returns none and removes it.
                addBeans(couponBeanList);
                notifyDataSetChanged();
                if (10 != couponBeanList.size()) {
                    // 移除滚动监听器
                    removeOnScrollListener();
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // Hiding the footer on failure clears the in-flight guard, so scrolling to the end
                // again retries.
                showFooterView(false);
            }
        });
        request.postRequest();
    }

    @Override
    public void onClick(String goodsId) {
        // The goods id is ignored; any coupon action reloads the list through refresh.
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
