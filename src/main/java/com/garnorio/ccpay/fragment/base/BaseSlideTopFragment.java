package com.garnorio.ccpay.fragment.base;

/**
 * Fragment基类 for the list pages of a community plate; a paged list with a load-more footer.
 */
public abstract class BaseSlideTopFragment<T> extends BaseHasFooterListFragment<T> {

    protected abstract void releaseBaseSlideTopFragment();

    @Override
    protected final void releaseBaseHasFooterListFragment() {
        releaseBaseSlideTopFragment();
    }
}
