package com.garnorio.ccpay.fragment.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.garnorio.ccpay.sdk.R;

/**
 * Fragment基类 列表 with a "loading more" footer shown while the next page is fetched.
 */
public abstract class BaseHasFooterListFragment<T> extends BaseListFragment<T> {

    private View mFooterLayout;
    private View mFooterView;

    @Override
    protected void addListViewHeaderOrFooterViews(ListView listView) {
        super.addListViewHeaderOrFooterViews(listView);
        mFooterLayout = LayoutInflater.from(mParent).inflate(R.layout.lion_layout_listview_footerview, listView, false);
        // The inner view is hidden rather than the list row, so a hidden footer takes no height.
        mFooterView = mFooterLayout.findViewById(R.id.lion_layout_footerview);
        mFooterView.setVisibility(View.GONE);
        listView.addFooterView(mFooterLayout, null, false);
    }

    protected void showFooterView(boolean show) {
        if (mFooterView != null) {
            mFooterView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected boolean isShowFooterView() {
        return mFooterView != null && mFooterView.getVisibility() == View.VISIBLE;
    }

    /**
     * Empties the list and loads it again from the first page.
     */
    @Override
    public void refresh() {
        clearBeans();
        removeOnScrollListener();
        showFooterView(false);
        notifyDataSetChanged();
        super.refresh();
    }

    protected abstract void releaseBaseHasFooterListFragment();

    @Override
    protected final void releaseBaseListFragment() {
        releaseBaseHasFooterListFragment();
        releaseFooterView(mFooterLayout);
        mFooterLayout = null;
        mFooterView = null;
    }
}
