/*
 * Lists activities in pages of ten, with a footer shown while more items load. loadData asks for
 * the first page. Each success appends the new beans and turns on the scroll listener only when a
 * full page of ten came back, so a shorter page ends paging. Scrolling to the last row shows the
 * footer and fetches the page given by getPage; the footer is hidden when a later page finishes.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.adapter.ActivityAdapter;
import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.bean.EntityActivitysBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolActivityList;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

public class ActivityFragment extends BaseHasFooterListFragment<EntityActivitysBean> {

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        mListView.setDividerHeight(0);
        mListView.setBackgroundResource(R.color.lion_common_white);
    }

    @Override
    protected Adapter<EntityActivitysBean> getAdapter() {
        return new ActivityAdapter(mParent, mBeans);
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        fetchMyGiftList(0);
    }

    @Override
    protected void releaseBaseHasFooterListFragment() {

    }


    private void fetchMyGiftList(final int page) {
        // Page size is 10, the same number the success check compares against to decide whether
        // more pages may exist.
        ProtocolActivityList protocol = new ProtocolActivityList(mParent, page, 10, new SimpleIProtocolListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                // Results that arrive while the fragment is finishing are dropped, so no views are
                // touched.
                if (!isFinishing()) {
                    KeyValuePair<Integer, List<EntityActivitysBean>> data = (KeyValuePair<Integer, List<EntityActivitysBean>>) result;
                    List<EntityActivitysBean> beans = data.second;
                    addBeans(beans);
                    notifyDataSetChanged();
                    // A page of 10 beans keeps paging on; a page of 7 removes the scroll listener,
                    // so reaching the end no longer fetches.
                    if (10 == beans.size()) {
                        setOnScrollListener();
                    } else {
                        removeOnScrollListener();
                    }
                    // When isEmpty reports no beans, the no-data view is shown with an empty
                    // message; otherwise the loading layout is hidden.
                    if (!isEmpty()) {
                        hideLoadingLayout();
                    } else {
                        showNodata("");
                    }
                }
            }

            @Override
            public void onFailure(int state, String result) {
                // 如果是第一页，显示加载失败
                if (page == 1) {
                    showLoadFail();
                }
            }

            @Override
            public void onFinish() {
                // 如果不是第一页隐藏加载更多
                if (page > 1) {
                    showFooterView(false);
                }
            }
        });
        protocol.postRequest();
    }

    // 滚动到底部
    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // Checking the footer first stops repeat fetches while a page is already loading.
        if (!isShowFooterView()) {
            showFooterView(true);
            getNextData();
        }
    }

    // 获取下一页数据
    @Override
    protected void getNextData() {
        fetchMyGiftList(getPage());
    }
}
