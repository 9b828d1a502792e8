/*
 * The same page as WebViewActivity, except that the action-bar layout is hidden right after the
 * parent's initData runs, so the page fills the screen.
 */
package com.garnorio.ccpay.app;

import android.view.View;

/**
 * 全屏的活动WEB页面
 */
public class FullScreenWebViewActivity extends WebViewActivity {

	@Override
	protected void initConfig() {
		super.initConfig();
	}

	@Override
	protected void initData() {
		super.initData();
		setActionBarLayoutVisibility(View.GONE);
	}
	@Override
	public void setActionBarLayoutVisibility(int v) {
		super.setActionBarLayoutVisibility(v);
	}
}
