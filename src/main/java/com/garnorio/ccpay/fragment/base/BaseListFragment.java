/*
 * Base for list screens that bind an ArrayList of items to a ListView through an Adapter.
 * initViews finds the list and lets subclasses add header or footer views before any adapter is
 * set. It then creates mBeans before asking for the adapter, so the adapter can be built around
 * the live list. The item helpers only change mBeans; callers must call notifyDataSetChanged to
 * refresh the rows. For paging, the fragment registers itself as the scroll listener, and onScroll
 * calls onScrollLastPosition whenever the last row is visible.
 */
package com.garnorio.ccpay.fragment.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.utils.CommonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description Fragment基类 列表
 */
public abstract class BaseListFragment<T> extends BaseLoadingFragment {

	protected ListView mListView;
	protected Adapter<T> mAdapter;
	protected ArrayList<T> mBeans;
	
	@Override
	protected void initViews(View v) {	
		mListView = (ListView) v.findViewById(getListViewResId());
		addListViewHeaderOrFooterViews(mListView);
		// mBeans must exist before getAdapter runs, or getBeans would hand the adapter a separate
		// empty list that later adds never reach.
		mBeans = new ArrayList<T>();
		mAdapter = getAdapter();
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 *  可以在这里添加 头布局或脚布局
	 */
	protected void addListViewHeaderOrFooterViews(ListView mListView) {
		
	}
	
	protected abstract Adapter<T> getAdapter();
	
	/**
	 * 设置布局 文件
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.lion_layout_listview;
	}
	
	/**
	* @Description listview id
	*/
	protected int getListViewResId() {
		return R.id.lion_layout_listview;
	}
	
	@Override
	protected int getLoadingViewParentId() {
		return R.id.lion_layout_listview;
	}
	
	/** 
	 * @Description 添加数据 
	 */
	protected void addBeans(List<T> beans) {
		if (mBeans != null) {
			// A null argument throws here.
			mBeans.addAll(beans);
		}
	}
	
	protected void addBean(T bean) {
		if (mBeans != null) {
			mBeans.add(bean);
		}
	}
	
	protected void addBean(int position, T bean) {
		if (mBeans != null) {
			mBeans.add(position, bean);
		}
	}
	
	/** 
	 * @Description 清空数据 
	 */
	protected void clearBeans() {
		if (mBeans != null) {
			mBeans.clear();
		}
	}
	
	/** 
	 * @Description 获取数据 
	 */
	protected List<T> getBeans() {
		// After release this returns a new empty list that is not linked to the adapter.
		return mBeans == null ? new ArrayList<T>() : mBeans;
	}
	
	protected T getItem(int idx) {
		// There is no null check, so this throws after release or for an index outside the list.
		return mBeans.get(idx);
	}
	
	protected void removeItem(T t) {
		if (mBeans != null) {
			mBeans.remove(t);
		}
	}
	
	/** 
	 * @Description 当前位置 
	 */
	protected int getSelection() {
		if (mListView != null) {
			return mListView.getFirstVisiblePosition();	
		}
		return 0;
	}
	
	/** 
	 * @Description 数据是否为空 
	 */
	protected boolean isEmpty() {
		return mBeans == null || mBeans.isEmpty();
	}
	
	protected int getBeanSize() {
		return mBeans == null ? 0 : mBeans.size();
	}
	
	protected int getPage() {
		return CommonHelper.getPage(mBeans, 10);
	}
	
	@Override
	public boolean onBackPressed() {
		// The adapter gets the first chance to consume the back press.
		if(mAdapter != null && mAdapter.onBackPressed()) {
			return true;
		}
		return super.onBackPressed();
	}
	
	/** 
	 * @Description 刷新布局
	 */
	protected void notifyDataSetChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
	
	protected void setSelectionFromTop(final int position, final int y) {
		if (mListView != null) {
			mListView.setSelectionFromTop(position, y);
		}
	}
	
	/** 
	 * @Description 获取listview高度
	 */
	protected int getListViewHeight() {
		if (mListView != null) {
			return mListView.getHeight();
		}
		return 0;
	}
	
	/**
	 * 设置滚动监听器
	 */
	protected void setOnScrollListener() {
		if (mListView != null) {
			mListView.setOnScrollListener(this);
		}
	}
	
	/** 
	 * @Description 去除滚动监听器 
	 */
	protected void removeOnScrollListener() {
		if (mListView != null) {
			mListView.setOnScrollListener(null);
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first 5, visible 6, total 11 gives 5 + 6 = 11, so the hook fires. It fires on
		// every scroll callback while the bottom is visible, and also when every row fits on
		// screen, including an empty list where 0 + 0 = 0.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			onScrollLastPosition();
		}
	}
	
	/** 
	 * @Description 如果滚动到最后一条数据 
	 */
	protected void onScrollLastPosition() {
		
	}
	
	/** 
	 * @Description 加载下一页数据 
	 */
	protected void getNextData() {
		
	}

	protected abstract void releaseBaseListFragment();
	
	@Override
	protected final void releaseBaseLoadingFragment() {
		// The subclass release runs first, while the list, items and adapter still exist.
		releaseBaseListFragment();
		// This must come before mListView is nulled, because removeOnScrollListener only acts on a
		// non-null list.
		removeOnScrollListener();
		if (mListView != null) {
			// The adapter is detached from the list before it is released.
			mListView.setAdapter(null);
			mListView = null;
		}
		
		if (mBeans != null) {
			mBeans.clear();
			mBeans = null;
		}
		
		if (mAdapter != null) {
			mAdapter.releaseAdapter();
			mAdapter = null;	
		}
		
	}
	
	/**
	 * 移除头布局
	 * @param headerView
	 */
	protected void releaseHeaderView(View headerView) {
		if (headerView != null && mListView != null) {
			mListView.removeHeaderView(headerView);
		}
	}
	
	/**
	 * 移除脚布局
	 * @param footerView
	 */
	protected void releaseFooterView(View footerView) {
		if (footerView != null && mListView != null) {
			mListView.removeFooterView(footerView);
		}
	}
}
