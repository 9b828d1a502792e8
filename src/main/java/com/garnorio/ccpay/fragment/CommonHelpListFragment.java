/*
 * Loads the help center's list of more questions with a single request when data loading starts,
 * and shows it through CommonHelpListAdapter over the base class's bean list. A success appends
 * the returned beans, turns on the scroll listener only when exactly ten came back, and shows a
 * help notice if the list is empty. A failure shows the load-fail view and a toast with the
 * message.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.CommonHelpListAdapter;
import com.garnorio.ccpay.bean.EntityHelpBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolHelpList;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.help.R;

import java.util.List;

/**
 * 帮助中心-->更多问题
 */
public class CommonHelpListFragment extends BaseHasFooterListFragment<EntityHelpBean> {
    @Override
    protected Adapter<EntityHelpBean> getAdapter() {
        return new CommonHelpListAdapter(mParent,getBeans());
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        ProtocolHelpList protocolHelpList=new ProtocolHelpList(mParent, new SimpleIProtocolListener() {

            @Override
            public void onSuccess(Object resultData) {
                KeyValuePair<Integer, List<EntityHelpBean>> data = (KeyValuePair<Integer, List<EntityHelpBean>>) resultData;
                List<EntityHelpBean> beans = data.second;
                addBeans(beans);
                notifyDataSetChanged();
                // Ten is the full-page size; fewer beans leave the scroll listener unset, so
                // scrolling never asks for more.
                if (10 == beans.size()) {
                    setOnScrollListener();
                }
                if (isEmpty()) {
                    showNodata(getString(R.string.lion_text_help_notice));
                } else {
                    hideLoadingLayout();
                }
            }

            @Override
            public void onFailure(int state, String errorMsg) {
                showLoadFail();
                ToastUtils.showShortToast(mParent, errorMsg);
            }

        });
        protocolHelpList.postRequest();
    }

    @Override
    protected void releaseBaseHasFooterListFragment() {

    }
}
