/*
 * Hosts a welfare card purchase page: initData hides the title bar, reads the "title" and "url"
 * extras from the launching Intent, and adds a WelfareCardBuyFragment loaded with that url into
 * the frame layout. Back presses and the close action go to the fragment first, and reach the base
 * class only when the fragment is absent or does not consume them. finish always returns RESULT_OK
 * with an empty Intent to the caller.
 */
package com.garnorio.ccpay.app.welfare;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garnorio.ccpay.app.FullScreenWebViewActivity;
import com.garnorio.ccpay.fragment.welfare.WelfareCardBuyFragment;
import com.garnorio.pay.sdk.user.R;

/**
 * <中文功能描述>福利卡购买页面
 */
public class WelfareCardBuyActivity extends FullScreenWebViewActivity {
    public static final int CODE_BUY_WELFARE_CARD = 6263; //购福利卡
    private WelfareCardBuyFragment mWelfareCardBuyFragment;

    @Override
    protected void initConfig() {
        super.initConfig();
    }

    @Override
    protected void initData() {
        // 隐藏titlebar
        setActionBarLayoutVisibility(View.GONE);
        String title = getIntent().getStringExtra("title"); //title
        String url = getIntent().getStringExtra("url"); // 地址
        setTitle(title); // 设置标题
        // 创建页面
        mWelfareCardBuyFragment = new WelfareCardBuyFragment();
        // 加载网址
        mWelfareCardBuyFragment.setWebUrl(url);
        // 数据加载
        mWelfareCardBuyFragment.lazyLoadData(mContext);
        // 添加页面
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.lion_layout_framelayout, mWelfareCardBuyFragment);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // A true return from the fragment means it handled the press itself, so the activity stays
        // open. Once release_BaseTitleFragmentActivity has cleared the field, back falls through
        // to the default behaviour.
        if (mWelfareCardBuyFragment == null || !mWelfareCardBuyFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 点击关闭时返回的处理
     */
    @Override
    public void onCloseAction() {
        if (mWelfareCardBuyFragment == null || !mWelfareCardBuyFragment.onBackPressed()) {
            super.onCloseAction();
        }
    }

    @Override
    public void setActionBarLayoutVisibility(int visibility) {
        super.setActionBarLayoutVisibility(visibility);
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        mWelfareCardBuyFragment = null;
    }

    @Override
    public void finish() {
        // 返回结果给调用页面
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
