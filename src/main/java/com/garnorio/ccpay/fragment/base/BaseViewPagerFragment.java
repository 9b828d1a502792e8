/*
 * Hosts child BaseFragments in a ViewPager with an optional TabWidget. initViews creates
 * mFragments, lets the subclass fill it through addFragments, and wraps it in a FragmentAdapter on
 * the child fragment manager. It then sets tab labels either from a string array resource or from
 * getTabStringArrays. initData and each page selection go through setCurrentFragment, which
 * records mIdx and calls setSelection. setSelection calls lazyLoadData on the chosen child: at
 * once for index 0 and after 300 ms for any other index. Release lets the subclass clean up first,
 * then detaches the pager and empties the fragment list.
 */
package com.garnorio.ccpay.fragment.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.adapter.FragmentAdapter;
import com.garnorio.ccpay.widget.tab.TabWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description Fragment基类
 */
public abstract class BaseViewPagerFragment extends BaseLoadingFragment implements ViewPager.OnPageChangeListener, TabWidget.OnTabWidgetAction {

	protected ViewPager mViewPager;
	protected TabWidget mTabWidget;
	protected List<BaseFragment> mFragments;
	protected FragmentAdapter mAdapter;
	
	/** 当前状态索引 **/
	private int mIdx = -1;
	/** 立即加载（不延迟）的页面索引 **/
	private int mInitIdx = 0;
	
	@Override
	protected void initData() {
		super.initData();
		if(mFragments != null && !mFragments.isEmpty()) {
			// If initData runs again after a page was selected, that page is restored; otherwise
			// page 0 is used.
			if (mIdx > -1) {
				setCurrentFragment(mIdx);
			} else {
				setCurrentFragment(0);
			}
		}
	}
	
	@Override
	protected void initViews(View v) {
		mViewPager = (ViewPager) v.findViewById(R.id.lion_layout_viewpager);
		if (mViewPager != null) {
			mFragments = new ArrayList<BaseFragment>();
			// Subclasses must add pages through addFragment during this call, because the list
			// exists only from here and the adapter is built from it.
			addFragments();
			mAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
			mViewPager.setAdapter(mAdapter);
			mViewPager.setOnPageChangeListener(this);
			// The limit equals the page count, so no page is destroyed while off screen; with 0
			// pages ViewPager raises the limit to 1.
			mViewPager.setOffscreenPageLimit(mFragments.size());
			mAdapter.notifyDataSetChanged();
		}
		
		// needTabWidget defaults to true, so the layout must contain the tab widget or the next
		// line throws.
		if (needTabWidget()) {
			mTabWidget = (TabWidget) v.findViewById(R.id.lion_tab_widget);
			mTabWidget.setOnTabWidgetAction(this);
			String[] tabArrays = null;
			// A positive value is treated as a string-array resource id; the default of 0 falls
			// back to getTabStringArrays, and a null result leaves the tabs unlabelled.
			if (getTabArrays() > 0) {
				tabArrays = getResources().getStringArray(getTabArrays());
			} else {
				tabArrays = getTabStringArrays();
			}
			if (tabArrays != null) {
				mTabWidget.setStringArray(tabArrays);
			}
		}
	}

	/**
	 * 是否需要TabWidget
	 */
	protected boolean needTabWidget() {
		return true;
	}

	public abstract void addFragments();

	/*************************************** Tab监听器相关 **********************************************/
	@Override
	public final void onPageSelected(int position) {
		setCurrentFragment(position);
	
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if(needTabWidget()&&mTabWidget != null) {
			// Example: position 1 with offset 0.5 means the pager is halfway between pages 1 and
			// 2.
			mTabWidget.setPoint(mViewPager.getCurrentItem(), position, positionOffset);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}
	/*************************************** Fragment相关 **********************************************/
	
	protected void setCurrentFragment(int idx) {
		// The previous index is sent show=false only when it differs; on the first call mIdx is
		// -1, which setSelection's range check ignores.
		if (mIdx != idx) {
			setSelection(mIdx, false);
		}
		mIdx = idx;
		setSelection(mIdx, true);
	}
	
	protected void setSelection(final int idx, boolean show) {
		try {
			// The range check drops -1 and any index past the end; a null mFragments after release
			// throws and is caught below.
			if (idx >= 0 && idx < mFragments.size()) {
				// mInitIdx is 0, so only the first page loads at once; every other page is
				// deferred by 300 ms.
				if (idx == mInitIdx) {
					mFragments.get(idx).lazyLoadData(mParent);
				} else {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							mFragments.get(idx).lazyLoadData(mParent);
						}
					}, 300);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void addFragment(BaseFragment fragment) {
		if (mFragments != null) {
			mFragments.add(fragment);
		}
	}

	protected final void removeFragment(BaseFragment fragment) {
		if (mFragments != null) {
			mFragments.remove(fragment);
		}
	}

	protected final void notifyDataSetChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	protected final int getChildCount() {
		// Returns -1 before init or after release, so callers can tell that apart from an empty
		// list, which gives 0.
		return mFragments != null ? mFragments.size() : -1;
	}
	
	@Override
	public final void setCurrentItem(int item) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(item);
		}
	}

	protected final int getCurrentItem() {
		return mViewPager != null ? mViewPager.getCurrentItem() : -1;
	}
	
	protected final int getIndex() {
		return mIdx;
	}

	protected int getTabArrays() {
		return 0;
	}

	protected String[] getTabStringArrays() {
		return null;
	}
	
	protected abstract void releaseBaseViewPagerFragment();

	@Override
	protected final void releaseBaseLoadingFragment() {
		// The subclass release runs while the pager and fragments still exist.
		releaseBaseViewPagerFragment();
		if (mViewPager != null) {
			mViewPager.removeAllViews();
			mViewPager.setOnPageChangeListener(null);
			mViewPager = null;	
		}
		mAdapter = null;
		if (mFragments != null) {
			mFragments.clear();
			mFragments = null;	
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		try {
			int idx = getCurrentItem();
			// Only the current page receives the hidden state; a released list or a -1 index
			// throws, and the empty catch swallows it.
			Fragment fragment = mFragments.get(idx);
			fragment.onHiddenChanged(hidden);
		} catch (Exception e) {
		}
	}
}
