/*
 * Lists system messages in pages of 10 inside a footer list. loadData fetches page 1 and then
 * shows either the list or the no-data text. Each scroll to the last row, while no footer is
 * showing, calls getNextData, which fetches the page given by getPage. A first load that brings
 * the list to exactly 10 items arms the scroll listener, and a later page shorter than 10 disarms
 * it.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.SystemMsgListAdapter;
import com.garnorio.ccpay.bean.EntityMsgBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolMsgList;
import com.garnorio.pay.sdk.msg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息 列表 Fragment
 */

public class SystemMsgListFragment extends BaseHasFooterListFragment<EntityMsgBean>{

    /**
     * setEntityMsgBeans appends to this list rather than replacing it, so two calls keep both
     * batches.
     */
    private List<EntityMsgBean> mEntityMsgBeans = new ArrayList<>();

    public void setEntityMsgBeans(List<EntityMsgBean> entityMsgBeans) {
        this.mEntityMsgBeans.addAll(entityMsgBeans);
    }

    @Override
    protected Adapter<EntityMsgBean> getAdapter() {
        return new SystemMsgListAdapter(mParent, getBeans());
    }

    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // 当到了底部的时候,显示内容并请求下一页数据
        if (!isShowFooterView()) {
            // The shown footer marks a request in flight, so repeated last-row scrolls start no
            // duplicate fetch until onFinish hides it.
            showFooterView(true);
            getNextData();
        }
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        ProtocolMsgList systemMsgData = new ProtocolMsgList(mParent, 1, 10, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                KeyValuePair<Integer, List<EntityMsgBean>> keyValuePair = (KeyValuePair)resultData;

                addBeans(keyValuePair.second);
                notifyDataSetChanged();

                // This checks the total bean count after adding, not the size of the returned
                // page. Starting from an empty list, exactly 10 returned messages arm paging,
                // while 9 do not.
                if (SystemMsgListFragment.this.getBeanSize() == 10) {
                    setOnScrollListener();
                }
                if (isEmpty()) {
                    showNodata(getString(R.string.lion_text_system_msg_1));
                } else {
                    hideLoadingLayout();
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                showLoadFail();
            }
        });
        systemMsgData.postRequest();


    }

    @Override
    protected void getNextData() {
        super.getNextData();
        ProtocolMsgList protocolMsgList = new ProtocolMsgList(mParent, getPage(), 10, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                if (!isFinishing()) {
                    KeyValuePair<Integer, List<EntityMsgBean>> keyValuePair = (KeyValuePair) resultData;

                    List<EntityMsgBean> beans = keyValuePair.second;
                    addBeans(beans);
                    notifyDataSetChanged();

                    // A page with fewer than 10 messages stops further paging. A full page leaves
                    // the listener in place for the next scroll.
                    if (10 != beans.size()) {
                        removeOnScrollListener();
                    }

                }
            }

            @Override
            public void onFinish() {
                showFooterView(false);
            }
        });
        protocolMsgList.postRequest();
    }

	@Override
	protected void releaseBaseHasFooterListFragment() {
		if(mEntityMsgBeans != null) {
		mEntityMsgBeans.clear();
		mEntityMsgBeans = null;
		}
	}
}
