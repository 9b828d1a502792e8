package com.garnorio.ccpay.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

/**
 * The loading, no-data and load-fail layout laid over a view: the view is wrapped in a frame
 * that also holds the layout, and tapping the fail state runs the retry action.
 */
public class LoadingOverlay {
    private final FrameLayout mFrame;
    private final View mLoadingLayout;
    private final View mLoadingView;
    private final View mNodataView;
    private final TextView mNodataTv;
    private final View mFailView;

    public LoadingOverlay(LayoutInflater inflater, View target, View.OnClickListener retry) {
        mLoadingLayout = inflater.inflate(R.layout.lion_layout_loading, null);
        mLoadingView = mLoadingLayout.findViewById(R.id.lion_loading_layout_loading);
        mNodataView = mLoadingLayout.findViewById(R.id.lion_loading_layout_nodata);
        mNodataTv = (TextView) mLoadingLayout.findViewById(R.id.lion_loading_layout_nodata_tv);
        mFailView = mLoadingLayout.findViewById(R.id.lion_loading_layout_fail);
        mFailView.setOnClickListener(retry);
        mFrame = new FrameLayout(inflater.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (parent != null) {
            int idx = parent.indexOfChild(target);
            parent.removeViewAt(idx);
            parent.addView(mFrame, idx, lp);
        } else if (lp != null) {
            mFrame.setLayoutParams(lp);
        }
        mFrame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFrame.addView(mLoadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The frame that now stands where the view stood. */
    public View getFrame() {
        return mFrame;
    }

    private void showState(View state) {
        mLoadingLayout.setVisibility(state == null ? View.GONE : View.VISIBLE);
        mLoadingView.setVisibility(state == mLoadingView ? View.VISIBLE : View.GONE);
        mNodataView.setVisibility(state == mNodataView ? View.VISIBLE : View.GONE);
        mFailView.setVisibility(state == mFailView ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        showState(mLoadingView);
    }

    public void hide() {
        showState(null);
    }

    /** Shows the no-data state with the given text, or the default text if it is empty. */
    public void showNodata(String text) {
        mNodataTv.setText(text == null || text.length() == 0 ? mNodataTv.getContext().getString(R.string.lion_load_no_data) : text);
        showState(mNodataView);
    }

    public void showLoadFail() {
        showState(mFailView);
    }

    /** Drops the retry action so the view no longer holds its screen. */
    public void release() {
        mFailView.setOnClickListener(null);
    }
}
