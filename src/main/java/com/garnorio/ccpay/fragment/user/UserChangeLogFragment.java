/*
 * Shows a wallet change log as a paged list, requesting ten rows at a time with the query type,
 * order type and time type held in three fields. loadData and reload fetch the first page, and a
 * full page of ten attaches a scroll listener. Reaching the last row then shows the footer and
 * calls getNextData for the next page. A next page shorter than ten removes the listener, which
 * ends paging, while setConditionQuery and reload clear the list and start again from a first-page
 * request.
 */
package com.garnorio.ccpay.fragment.user;

import android.content.Context;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.UserChangeLogAdapter;
import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.user.wallet.ProtocolUserWalletChangeLog;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 用户钱包变动日志fragment
 */
public class UserChangeLogFragment extends BaseHasFooterListFragment<EntityUserWalletChangeLogBean>{

	/**
	 * 查询的类型
	 */
	private String mAction;

	/**
	 * 订单的类型
	 */
	private String mOrderType;

	/**
	 * 时间的类型
	 */
	private String mTimeType;
	
	@Override
	protected Adapter<EntityUserWalletChangeLogBean> getAdapter() {
		return new UserChangeLogAdapter(mParent, getBeans());
	}
	
	@Override
	protected void onScrollLastPosition() {
		super.onScrollLastPosition();
		// The footer doubles as an in-flight flag: while it shows, further scrolls to the end
		// start no second request, and getNextData's onFinish hides it again.
		if (!isShowFooterView()) {
			showFooterView(true);
			getNextData();
		}
	}

	/**
	 * 设置查询条件
	 * 
	 * @param action
	 * @param orderType
	 * @param timeType
	 */
	public void setAction(String action, String orderType, String timeType) {
		// Only stores the three conditions; nothing is fetched until loadData, reload or
		// setConditionQuery builds a request from them.
		mAction = action;
		mOrderType = orderType;
		mTimeType = timeType;
	}

	/**
	 * 设置分类条件重新查询
	 * 
	 * @param orderType
	 * @param timeType
	 */
	public void setConditionQuery(String orderType, String timeType) {
		mOrderType = orderType;
		mTimeType = timeType;
		// 清空列表 移除滑动事件 显示进度条
		getBeans().clear();
		notifyDataSetChanged();
		// 移除滚动监听
		removeOnScrollListener();
		// 显示等待框
		showLoading();
		// Calls the request directly, whereas reload goes through loadData and so also runs the
		// base-class loading step.
		loadDataFormServer();
	}

	@Override
	protected void loadData(Context context) {
		super.loadData(context);
		loadDataFormServer();
	}

	private void loadDataFormServer() {
		// The page size of 10 must match the checks against 10 in both success handlers, or paging
		// stops early or never stops.
		ProtocolUserWalletChangeLog walletChangeLog = new ProtocolUserWalletChangeLog(mParent, mAction, mOrderType, mTimeType, getPage(), 10, new SimpleIProtocolListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object resultData) {
				// Only second, the rows of this page, is read; first is ignored.
				KeyValuePair<Integer, List<EntityUserWalletChangeLogBean>> keyValuePair = (KeyValuePair<Integer, List<EntityUserWalletChangeLogBean>>) resultData;
				List<EntityUserWalletChangeLogBean> beans = keyValuePair.second;
				addBeans(beans);
				notifyDataSetChanged();

				// 如果等于十条说明还可以有数据 需要设置滚动监听
				if (10 == beans.size()) {
					// With exactly ten records in total the listener is still set; the next
					// request returns no rows and getNextData removes it.
					setOnScrollListener();
				}

				// 没有数据显示还没有资金变动记录
				if (isEmpty()) {
					// isEmpty is checked after adding, so the no-data text shows only when the
					// whole list is empty.
					showNodata(getString(R.string.lion_text_user_change_log_null));
				} else {
					hideLoadingLayout();
				}
			}

			@Override
			public void onFailure(int state, String errMsg) {
				showLoadFail();
				// 显示请求失败
				ToastUtils.showShortToast(mParent, errMsg);
			}

		});
		walletChangeLog.postRequest();
	}

	@Override
	protected void getNextData() {
		super.getNextData();
		// Builds the same request as loadDataFormServer, with getPage() read after
		// super.getNextData() has run.
		ProtocolUserWalletChangeLog walletChangeLog = new ProtocolUserWalletChangeLog(mParent, mAction, mOrderType, mTimeType, getPage(), 10, new SimpleIProtocolListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object resultData) {
				KeyValuePair<Integer, List<EntityUserWalletChangeLogBean>> keyValuePair = (KeyValuePair<Integer, List<EntityUserWalletChangeLogBean>>) resultData;
				List<EntityUserWalletChangeLogBean> beans = keyValuePair.second;
				addBeans(beans);
				notifyDataSetChanged();

				// 如果不等于十条说明没有数据了 移除滑动事件
				if (10 != beans.size()) {
					removeOnScrollListener();
				}
			}

			@Override
			public void onFinish() {
				showFooterView(false);
			}
		});
		walletChangeLog.postRequest();
	}

	/**
	 * 清空重新请求数据
	 */
	public void reload() {
		// Clears with clearBeans and reloads through loadData, unlike setConditionQuery, which
		// clears getBeans() and calls loadDataFormServer.
		clearBeans();
		removeOnScrollListener();
		notifyDataSetChanged();
		showLoading();
		loadData(mParent);
	}

	@Override
	protected void releaseBaseHasFooterListFragment() {
		
	}

}
