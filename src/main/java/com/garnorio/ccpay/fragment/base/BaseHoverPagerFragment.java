/*
 * Puts the view-pager base inside a HoverLayout. initViews runs the parent setup first, then finds
 * the hover layout and registers this fragment as its callback, and only then calls the subclass
 * hook. Release runs in reverse: it detaches the callback, clears the hover layout's views, drops
 * the reference and then calls the subclass release. addFragments and setSelection are empty here,
 * so the parent adds no pages and starts no lazy loading.
 */
package com.garnorio.ccpay.fragment.base;

import android.view.View;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.widget.CustomListView;
import com.garnorio.ccpay.widget.HoverLayout;

/**
 * 
 * @Description Fragment基类
 */
public abstract class BaseHoverPagerFragment extends BaseViewPagerFragment implements HoverLayout.HoverLayoutAction, CustomListView.CustomListViewAction{

	protected HoverLayout mHoverLayout;
	
	@Override
	protected void initViews(View v) {
		super.initViews(v);
		// The layout must contain this id, because a missing view leaves null and the next line
		// then throws.
		mHoverLayout = (HoverLayout) v.findViewById(R.id.lion_activity_hover_layout);
		mHoverLayout.setHoverLayoutAction(this);
		// The hook runs after mHoverLayout is assigned, so subclasses can use it.
		init_BaseHoverPagerFragment(v);
	}
	
	protected abstract void init_BaseHoverPagerFragment(View contentLayout);
	
	@Override
	public void addFragments() {
		
	}
	
	@Override
	protected void setSelection(final int idx, boolean show) {
		
	}

	protected abstract void release_BaseHoverPagerFragment();
	
	@Override
	protected void releaseBaseViewPagerFragment() {
		if (mHoverLayout != null) {
			mHoverLayout.setHoverLayoutAction(null);
			mHoverLayout.removeAllViews();
			mHoverLayout = null;	
		}
		// By this point mHoverLayout is already null.
		release_BaseHoverPagerFragment();
	}

	
	@Override
	public int getLoadingViewParentId() {
		return R.id.lion_activity_hover_layout;
	}

	@Override
	public boolean isScrollToEnd() {
		// After release this returns false.
		if (mHoverLayout != null) {
			return mHoverLayout.isScrollToEnd();
		}
		return false;
	}

	@Override
	public boolean isListViewFirstPosition() {
		return false;
	}

	@Override
	public void onScrollChanged(int l, int t) {
		
	}
	
	/**
	 * 回到顶部
	 */
	public void scrollToZero() {
		if (mHoverLayout != null) {
			mHoverLayout.scrollTo(0, 0);
		}
	}
	
	/**
	 *  设置是否可以滚动
	 * @param canScroller 
	 */
	protected void setCanScroller(boolean canScroller) {
		if (mHoverLayout != null) {
			mHoverLayout.setCanScroller(canScroller);
		}
	}
}
