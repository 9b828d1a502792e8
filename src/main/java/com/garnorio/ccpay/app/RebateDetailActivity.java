/*
 * Shows the detail page of one rebate activity. The bean passed under the "data" extra is handed
 * to a RebateDetailFragment, which is loaded and placed into the frame layout, and initData sets
 * the screen title.
 */
package com.garnorio.ccpay.app;

import android.support.v4.app.FragmentTransaction;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.bean.EntityRebateActivityBean;
import com.garnorio.ccpay.fragment.rebate.RebateDetailFragment;
import com.garnorio.pay.sdk.welfare.R;

public class RebateDetailActivity extends BaseTitleFragmentActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.lion_layout_framelayout;
	}

	@Override
	protected void initViews_BaseTitleFragmentActivity() {
		RebateDetailFragment rebateDetailFragment = new RebateDetailFragment();
		// getParcelableExtra returns null when the extra is absent, and that null is passed to
		// setData as it is.
		rebateDetailFragment.setData((EntityRebateActivityBean) getIntent().getParcelableExtra("data"));
		rebateDetailFragment.lazyLoadData(this);
		// 显示fragment
		FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.lion_layout_framelayout, rebateDetailFragment);
		fragmentTransaction.commit();
	}

	@Override
	protected void initData() {
		setTitle("返利详情");
	}

	@Override
	protected void release_BaseTitleFragmentActivity() {
		
	}
}
