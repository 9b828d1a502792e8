package com.garnorio.ccpay.fragment.base;

/**
 * Fragment基类 for plain pages that post work to the main thread; posted work is dropped on destroy.
 */
public abstract class BaseHandlerFragment extends BaseFragment {

    protected abstract void releaseHandlerFragment();

    @Override
    protected final void releaseBaseFragment() {
        releaseHandlerFragment();
    }
}
