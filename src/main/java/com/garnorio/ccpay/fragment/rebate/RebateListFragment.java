/*
 * Lists rebate activities of one type, page by page. loadData fetches page 1 and turns on scroll
 * paging only when a full page of 10 arrives. Scrolling to the end shows the footer and calls
 * getNextData for the page from getPage, which turns paging off once a page returns a count other
 * than 10. The footer doubles as the in-flight marker, so a new page is requested only after the
 * previous one finishes.
 */
package com.garnorio.ccpay.fragment.rebate;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.RebateAdapter;
import com.garnorio.ccpay.bean.EntityRebateActivityBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolGameRebateList;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

/**
 * 返利活动列表界面
 */
public class RebateListFragment extends BaseHasFooterListFragment<EntityRebateActivityBean> {

    /**
     * Activity type sent with every list request; it is set through setType before loading.
     */
    private int mType;

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    protected void initViews(View parent) {
        super.initViews(parent);
        // Gives the list a white background and 13dp of padding on each side.
        mListView.setBackgroundColor(mParent.getResources().getColor(R.color.lion_common_white));
        int padding = DisplayUtils.dip2px(mParent, 13f);
        mListView.setPadding(padding, 0, padding, 0);
    }

    @Override
    protected Adapter<EntityRebateActivityBean> getAdapter() {
        return new RebateAdapter(mParent, mBeans);
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // Requests page 1; results are ignored if the host is finishing.
        ProtocolGameRebateList protocol = new ProtocolGameRebateList(mParent, mType, 1, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object data) {
                if (!isFinishing()) {
                    // The second part of the response holds the activity list; the first part is
                    // not read here.
                    KeyValuePair<Integer, List<EntityRebateActivityBean>> dataPair = (KeyValuePair<Integer, List<EntityRebateActivityBean>>) data;
                    List<EntityRebateActivityBean> beans = dataPair.second;
                    addBeans(beans);
                    notifyDataSetChanged();
                    // Exactly 10 items counts as a full page, so more may follow; for example, 7
                    // items leave paging off.
                    if (10 == beans.size()) {
                        setOnScrollListener();
                    }
                    // An empty list after adding means there are no activities, so the no-data
                    // message replaces the loading view.
                    if (isEmpty()) {
                        showNodata("暂无数据");
                    } else {
                        hideLoadingLayout();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showLoadFail();
            }
        });
        protocol.postRequest();
    }

    @Override
    protected void getNextData() {
        super.getNextData();
        ProtocolGameRebateList dao = new ProtocolGameRebateList(mParent, mType, getPage(), new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object data) {
                if (!isFinishing()) {
                    KeyValuePair<Integer, List<EntityRebateActivityBean>> dataPair = (KeyValuePair<Integer, List<EntityRebateActivityBean>>) data;
                    List<EntityRebateActivityBean> beans = dataPair.second;
                    addBeans(beans);
                    notifyDataSetChanged();
                    // A count other than 10 marks the last page and stops further loading on
                    // scroll.
                    if (10 != beans.size()) {
                        removeOnScrollListener();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showLoadFail();
            }

            // Hides the footer when the request finishes, which lets onScrollLastPosition request
            // the next page again.
            @Override
            public void onFinish() {
                super.onFinish();
                showFooterView(false);
            }
        });
        dao.postRequest();
    }

    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // A visible footer means a page request is pending, so repeated end-of-list events do not
        // start duplicate requests.
        if (!isShowFooterView()) {
            showFooterView(true);
            getNextData();
        }
    }

    @Override
    protected void releaseBaseHasFooterListFragment() {

    }
}
