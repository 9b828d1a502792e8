package com.garnorio.ccpay.app.base;

import com.garnorio.ccpay.dialog.DlgLoading;

/**
 * A screen that can show a loading dialog over itself while work runs.
 */
public abstract class BaseDlgLoadingFragmentActivity extends BaseFragmentActivity {
    private DlgLoading mDlgLoading;

    public void showDlgLoading(String content) {
        closeDlgLoading();
        mDlgLoading = new DlgLoading(this, content);
        mDlgLoading.show();
    }

    public void closeDlgLoading() {
        if (mDlgLoading != null) {
            mDlgLoading.dismiss();
            mDlgLoading = null;
        }
    }

    @Override
    protected void onDestroy() {
        closeDlgLoading();
        super.onDestroy();
        release_BaseDlgLoadingFragmentActivity();
    }

    protected abstract void release_BaseDlgLoadingFragmentActivity();
}
