/*
 * Shows the customer-service message history as a paged list of EntityFeedbackMsgBean, ten items
 * per page, fetched with ProtocolFeedbackList. loadData requests page 1 and turns on scroll paging
 * only when a full page arrives. Scrolling to the last row calls getNextData for getPage(), and
 * paging stops once a short page comes back. The footer view also marks that a next-page request
 * is in flight: it is shown before the request and hidden in onFinish.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.FeedbackMsgListAdapter;
import com.garnorio.ccpay.bean.EntityFeedbackMsgBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolFeedbackList;
import com.garnorio.pay.sdk.msg.R;

import java.util.List;

/**
 * 客服聊天记录
 */
public class FeedbackMsgListFragment extends BaseHasFooterListFragment<EntityFeedbackMsgBean> {

	@Override
	protected Adapter<EntityFeedbackMsgBean> getAdapter() {
		return new FeedbackMsgListAdapter(mParent, getBeans());
	}

	@Override
	protected void onScrollLastPosition() {
		super.onScrollLastPosition();
		// A visible footer means a next-page request is already running, so a second one is not
		// started.
		if (!isShowFooterView()) {
			// 设置当前正在加载
			showFooterView(true);
			getNextData();
		}
	}
	
	@Override
	protected void loadData(Context context) {
		super.loadData(context);
		// First request: page 1, page size 10.
		ProtocolFeedbackList protocolMsgList = new ProtocolFeedbackList(
				mParent, 1, 10, new SimpleIProtocolListener() {

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object object) {
						super.onSuccess(object);
						KeyValuePair<Integer, List<EntityFeedbackMsgBean>> keyValuePair = (KeyValuePair<Integer, List<EntityFeedbackMsgBean>>) object;
						addBeans(keyValuePair.second);
						notifyDataSetChanged();
						// Exactly 10 beans means more may exist, so scroll paging is enabled; for
						// example, 7 beans leaves it off.
						if (10 == getBeanSize()) {
							setOnScrollListener();
						}
						// An empty first page shows the no-messages text instead of the list.
						if (isEmpty()) {
							showNodata(getString(R.string.lion_text_system_msg_1));
						} else {
							hideLoadingLayout();
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						super.onFailure(code, msg);
						showLoadFail();
					}
				});
		protocolMsgList.postRequest();
	}

	@Override
	protected void getNextData() {
		super.getNextData();
		ProtocolFeedbackList protocolMsgList = new ProtocolFeedbackList(
				mParent, getPage(), 10, new SimpleIProtocolListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object object) {
						// Results are dropped if the fragment is finishing.
						if (!isFinishing()) {
							KeyValuePair<Integer, List<EntityFeedbackMsgBean>> keyValuePair = (KeyValuePair<Integer, List<EntityFeedbackMsgBean>>) object;
							List<EntityFeedbackMsgBean> beans = keyValuePair.second;
							addBeans(beans);
							notifyDataSetChanged();
							// A page shorter than 10, for example 4 beans, is taken as the last
							// one, so scroll paging is turned off.
							if (10 != beans.size()) {
								removeOnScrollListener();
							}
						}
					}

					@Override
					public void onFinish() {
						// Runs after success or failure, hiding the footer so onScrollLastPosition
						// can request again.
						showFooterView(false);
					}
				});
		protocolMsgList.postRequest();
	}

	@Override
	protected void releaseBaseHasFooterListFragment() {

	}

}
