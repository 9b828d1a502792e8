package com.garnorio.ccpay.fragment.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

/**
 * Fragment基类 with a loading, no-data and load-fail layout laid over the view with id
 * getLoadingViewParentId() (the whole page when that is 0). Tapping the fail layout loads again.
 */
public abstract class BaseLoadingFragment extends BaseFragment implements AbsListView.OnScrollListener {

    private View mLoadingLayout;
    private View mLoadingView;
    private View mNodataView;
    private TextView mNodataTv;
    private View mFailView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View root = super.createContentView(inflater, container);
        mLoadingLayout = inflater.inflate(R.layout.lion_layout_loading, null);
        mLoadingView = mLoadingLayout.findViewById(R.id.lion_loading_layout_loading);
        mNodataView = mLoadingLayout.findViewById(R.id.lion_loading_layout_nodata);
        mNodataTv = (TextView) mLoadingLayout.findViewById(R.id.lion_loading_layout_nodata_tv);
        mFailView = mLoadingLayout.findViewById(R.id.lion_loading_layout_fail);
        mFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        View target = getLoadingViewParentId() != 0 ? root.findViewById(getLoadingViewParentId()) : null;
        if (target == null) {
            target = root;
        }
        // The target is wrapped in a frame so the loading layout can lie over any kind of view.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (parent != null) {
            int idx = parent.indexOfChild(target);
            parent.removeViewAt(idx);
            parent.addView(frame, idx, lp);
        } else if (lp != null) {
            frame.setLayoutParams(lp);
        }
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(mLoadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showLoading();
        return target == root ? frame : root;
    }

    /**
     * Id of the view the loading layout covers; 0 for the whole page.
     */
    protected int getLoadingViewParentId() {
        return 0;
    }

    private void showState(View state) {
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.setVisibility(state == null ? View.GONE : View.VISIBLE);
        mLoadingView.setVisibility(state == mLoadingView ? View.VISIBLE : View.GONE);
        mNodataView.setVisibility(state == mNodataView ? View.VISIBLE : View.GONE);
        mFailView.setVisibility(state == mFailView ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        showState(mLoadingView);
    }

    public void hideLoadingLayout() {
        showState(null);
    }

    /**
     * Shows the no-data layout with the given text, or the default text if it is empty.
     */
    public void showNodata(String text) {
        if (mNodataTv != null) {
            mNodataTv.setText(text == null || text.length() == 0 ? getString(R.string.lion_load_no_data) : text);
        }
        showState(mNodataView);
    }

    public void showLoadFail() {
        showState(mFailView);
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
        if (mFailView != null) {
            mFailView.setOnClickListener(null);
        }
        mLoadingLayout = null;
        mLoadingView = null;
        mNodataView = null;
        mNodataTv = null;
        mFailView = null;
    }
}
