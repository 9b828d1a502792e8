/*
 * Pages through the user's own gifts in a footer list. loadData asks for page 0, and each later
 * page number comes from getPage when the list is scrolled to its last row. Each success adds the
 * page's beans through addBeans and refreshes the adapter. A full page of 10 keeps the scroll
 * listener armed for another fetch, and a shorter page removes it.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.GiftListAdapter;
import com.garnorio.ccpay.bean.EntityGiftBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolMyGiftList;

import java.util.List;

/**
 * 我的-----礼包
 */

public class MyGiftFragment extends BaseHasFooterListFragment<EntityGiftBean>{
    @Override
    protected Adapter<EntityGiftBean> getAdapter() {

        return new GiftListAdapter(mParent, mBeans);
    }

	@Override
	protected void releaseBaseHasFooterListFragment() {
		
	}

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        fetchMyGiftList(0);
    }

    private void fetchMyGiftList(final int page) {
        ProtocolMyGiftList protocolMyGiftList = new ProtocolMyGiftList(mParent, page, 10, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                // Results that arrive after the fragment is finishing are dropped without touching
                // the views.
                if (!isFinishing()) {
                    KeyValuePair<Integer, List<EntityGiftBean>> keyValuePair = (KeyValuePair) resultData;

                    List<EntityGiftBean> beans = keyValuePair.second;
                    addBeans(beans);
                    notifyDataSetChanged();

                    // For example, a page with 10 gifts may have more behind it, so scrolling
                    // stays armed. A page with 7 gifts means the last page was reached.
                    if (10 == beans.size()) {
                        setOnScrollListener();
                    } else {
                        removeOnScrollListener();
                    }

                    if (isEmpty()) {
                        showNodata("");
                    } else {
                        hideLoadingLayout();
                    }
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                if (1 == page) {
                    showLoadFail();
                }
            }

            @Override
            public void onFinish() {
                // For pages above 1, the footer shown while loading is hidden here when the
                // request ends.
                if (page > 1) {
                    showFooterView(false);
                }
            }
        });
        protocolMyGiftList.postRequest();
    }

    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // 当到了底部的时候,显示内容并请求下一页数据
        if (!isShowFooterView()) {
            // The footer doubles as an in-flight flag: while it is shown, further last-row scrolls
            // start no new request.
            showFooterView(true);
            getNextData();
        }
    }

    @Override
    protected void getNextData() {
        // 请求下一页数据
        fetchMyGiftList(getPage());
    }
}
