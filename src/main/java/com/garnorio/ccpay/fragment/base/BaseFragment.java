package com.garnorio.ccpay.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类: inflates getLayoutId(), then runs initViews and initData, and loads data once
 * lazyLoadData has been asked for and the views exist.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Activity mParent;
    protected FragmentManager mFragmentManager;
    protected View mContentView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mHasCreateView;
    private boolean mLoadRequested;
    private boolean mHasLoaded;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mParent = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            if (mParent == null) {
                mParent = getActivity();
            }
            mFragmentManager = getFragmentManager();
            initConfig();
            mContentView = createContentView(inflater, container);
            initViews(mContentView);
            initData();
            mHasCreateView = true;
            startLoadIfReady();
        } else if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    /**
     * Builds the root view; subclasses may wrap the inflated layout.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Runs once before the layout is inflated, e.g. to register listeners that the release hook removes.
     */
    protected void initConfig() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected void initData() {
    }

    /**
     * Asks for the data to be loaded once; the load runs now if the views exist, else after they are built.
     */
    public void lazyLoadData(Context context) {
        if (context instanceof Activity && mParent == null) {
            mParent = (Activity) context;
        }
        mLoadRequested = true;
        startLoadIfReady();
    }

    private void startLoadIfReady() {
        if (mLoadRequested && !mHasLoaded && mHasCreateView && mParent != null) {
            mHasLoaded = true;
            loadData(mParent);
        }
    }

    protected void loadData(Context context) {
    }

    protected boolean isHasCreateView() {
        return mHasCreateView;
    }

    /**
     * Called when the fragment is shown or hidden.
     */
    public void onFragmentShow(boolean isShow) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onFragmentShow(!hidden);
    }

    /**
     * @return true if the fragment used the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isFinishing() {
        return mParent == null || mParent.isFinishing() || isRemoving();
    }

    /**
     * Stands in for Fragment.getChildFragmentManager, which support-v4 r7 lacks: child fragments
     * go to the manager that holds this fragment.
     */
    protected FragmentManager getChildFragmentManager() {
        return mFragmentManager != null ? mFragmentManager : getFragmentManager();
    }

    protected void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    protected void postDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onClick(View v) {
    }

    protected abstract void releaseBaseFragment();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        releaseBaseFragment();
        mContentView = null;
        mHasCreateView = false;
        mParent = null;
    }
}
