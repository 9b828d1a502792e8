package com.garnorio.ccpay.app.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

/**
 * A titled screen that loads its data (loadData, after initData) and, inside the view
 * getLoadingViewParentId(), shows "loading", or "failed" that loads again on a tap.
 */
public abstract class BaseLoadingFragmentActivity extends BaseTitleFragmentActivity {
    private TextView mStateView;

    @Override
    protected final void initViews_BaseTitleFragmentActivity() {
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
        showState(getString(R.string.lion_load_loading), false);
    }

    public void showLoadFail() {
        showState(getString(R.string.lion_load_fail), true);
    }

    public void hideLoadingLayout() {
        if (mStateView != null) {
            ((ViewGroup) mStateView.getParent()).removeView(mStateView);
            mStateView = null;
        }
    }

    private void showState(String text, boolean retry) {
        View parent = findViewById(getLoadingViewParentId());
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        hideLoadingLayout();
        mStateView = new TextView(this);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setBackgroundResource(R.color.lion_common_white);
        mStateView.setText(text);
        if (retry) {
            mStateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(mContext);
                }
            });
        }
        ((ViewGroup) parent).addView(mStateView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected final void release_BaseTitleFragmentActivity() {
        release_BaseLoadingFragmentActivity();
    }

    protected abstract void initViews_BaseLoadingFragmentActivity();

    protected abstract void release_BaseLoadingFragmentActivity();
}
