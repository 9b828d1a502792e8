package com.garnorio.ccpay.fragment.base;

import android.view.View;

/**
 * Fragment基类 that holds several child fragments in its own layout and shows one of them at a
 * time; -1 means none is shown.
 */
public abstract class BaseMultiplyFragment extends BaseFragment {

    private int mIdx = -1;

    @Override
    protected void initViews(View view) {
        addFragments();
    }

    /**
     * Adds the child fragments through mFragmentManager.
     */
    public abstract void addFragments();

    /**
     * Shows or hides the child at idx.
     */
    protected abstract void setSelection(int idx, boolean show);

    protected void setCurrentFragment(int idx) {
        if (mIdx != idx) {
            setSelection(mIdx, false);
        }
        mIdx = idx;
        setSelection(mIdx, true);
    }

    protected int getCurrentItem() {
        return mIdx;
    }

    protected abstract void releaseBaseMultiplyFragment();

    @Override
    protected final void releaseBaseFragment() {
        releaseBaseMultiplyFragment();
    }
}
