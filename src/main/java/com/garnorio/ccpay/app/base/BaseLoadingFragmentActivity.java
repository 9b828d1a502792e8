package com.garnorio.ccpay.app.base;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.widget.LoadingOverlay;

/**
 * A titled screen that loads its data (loadData, after initData) and, over the view
 * getLoadingViewParentId(), shows "loading", or "failed" that loads again on a tap.
 */
public abstract class BaseLoadingFragmentActivity extends BaseTitleFragmentActivity {
    private LoadingOverlay mOverlay;

    @Override
    protected final void initViews_BaseTitleFragmentActivity() {
        View target = findViewById(getLoadingViewParentId());
        if (target != null) {
            mOverlay = new LoadingOverlay(getLayoutInflater(), target, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(mContext);
                }
            });
            mOverlay.hide();
        }
        initViews_BaseLoadingFragmentActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        loadData(mContext);
    }

    /** The view that the loading state covers; 0 for none. */
    protected int getLoadingViewParentId() {
        return 0;
    }

    protected void loadData(Context context) {
    }

    public void showLoading() {
        if (mOverlay != null) {
            mOverlay.showLoading();
        }
    }

    public void showLoadFail() {
        if (mOverlay != null) {
            mOverlay.showLoadFail();
        }
    }

    public void hideLoadingLayout() {
        if (mOverlay != null) {
            mOverlay.hide();
        }
    }

    @Override
    protected final void release_BaseTitleFragmentActivity() {
        if (mOverlay != null) {
            mOverlay.release();
        }
        release_BaseLoadingFragmentActivity();
    }

    protected abstract void initViews_BaseLoadingFragmentActivity();

    protected abstract void release_BaseLoadingFragmentActivity();
}
