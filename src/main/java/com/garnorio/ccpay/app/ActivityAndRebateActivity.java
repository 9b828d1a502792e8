/*
 * Hosts the activity-and-rebate pager fragment inside a single frame layout.
 * initViews_BaseFragmentActivity creates the fragment, starts its lazy data load with this
 * activity, and adds the fragment through a fragment transaction.
 */
package com.garnorio.ccpay.app;

import android.support.v4.app.FragmentTransaction;

import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;
import com.garnorio.ccpay.fragment.ActivityAndRebatePagerFragment;
import com.garnorio.pay.sdk.welfare.R;

/**
 * 活动和返利页面
 */
public class ActivityAndRebateActivity extends BaseDlgLoadingFragmentActivity {

    @Override
    protected void initViews_BaseFragmentActivity() {
        ActivityAndRebatePagerFragment fragment = new ActivityAndRebatePagerFragment();
        // lazyLoadData is called before the transaction is committed, so it is handed this
        // activity rather than relying on the fragment already being attached.
        fragment.lazyLoadData(this);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.lion_layout_framelayout, fragment);
        ft.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    protected void release_BaseDlgLoadingFragmentActivity() {

    }
}
