package com.garnorio.ccpay.fragment.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.garnorio.ccpay.widget.LoadingOverlay;

/**
 * Fragment基类 with a loading, no-data and load-fail layout laid over the view with id
 * getLoadingViewParentId() (the whole page when that is 0). Tapping the fail layout loads again.
 */
public abstract class BaseLoadingFragment extends BaseFragment implements AbsListView.OnScrollListener {

    private LoadingOverlay mOverlay;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View root = super.createContentView(inflater, container);
        View target = getLoadingViewParentId() != 0 ? root.findViewById(getLoadingViewParentId()) : null;
        if (target == null) {
            target = root;
        }
        mOverlay = new LoadingOverlay(inflater, target, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        showLoading();
        return target == root ? mOverlay.getFrame() : root;
    }

    /**
     * Id of the view the loading layout covers; 0 for the whole page.
     */
    protected int getLoadingViewParentId() {
        return 0;
    }

    public void showLoading() {
        if (mOverlay != null) {
            mOverlay.showLoading();
        }
    }

    public void hideLoadingLayout() {
        if (mOverlay != null) {
            mOverlay.hide();
        }
    }

    /**
     * Shows the no-data layout with the given text, or the default text if it is empty.
     */
    public void showNodata(String text) {
        if (mOverlay != null) {
            mOverlay.showNodata(text);
        }
    }

    public void showLoadFail() {
        if (mOverlay != null) {
            mOverlay.showLoadFail();
        }
    }

    /**
     * Loads the data again, showing the loading layout meanwhile.
     */
    public void refresh() {
        if (isHasCreateView() && mParent != null) {
            showLoading();
            loadData(mParent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    protected abstract void releaseBaseLoadingFragment();

    @Override
    protected void releaseBaseFragment() {
        releaseBaseLoadingFragment();
        if (mOverlay != null) {
            mOverlay.release();
            mOverlay = null;
        }
    }
}
