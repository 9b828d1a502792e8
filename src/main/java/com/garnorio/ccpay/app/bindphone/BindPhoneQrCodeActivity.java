/*
 * Shows BindPhoneQrCodeFragment as the only content of a plain frame layout. The status bar is set
 * to dark icons, and the action bar gets the basic background plus a large close icon in place of
 * its back arrow. The activity keeps the fragment it adds and hands it two things: the "tips_text"
 * intent extra in initData, and each result that arrives in onActivityResult.
 */
package com.garnorio.ccpay.app.bindphone;

import android.content.Intent;
import android.widget.ImageView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.BindPhoneQrCodeFragment;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.SystemBarTintManagerUtils;

/**
 * 绑定手机界面
 */
public class BindPhoneQrCodeActivity extends BaseTitleFragmentActivity {

    /**
     * Set only in addFragments and null before that, which is why initData and onActivityResult
     * check it before use.
     */
    private BindPhoneQrCodeFragment mFragment;

    @Override
    protected void initConfig() {
        super.initConfig();
        SystemBarTintManagerUtils.attachActivityWithBlackIconFont(this);
    }

    @Override
    public void addActionbarMenus() {
        super.addActionbarMenus();
        mActionbarBasic.setBackgroundColor(mContext.getResources().getColor(
                R.color.lion_common_basic_bg));
        // The back view is cast to ImageView, so the action bar layout must keep an ImageView
        // under this id.
        ImageView actionbarClose = (ImageView) mActionbarBasic.findViewById(R.id.lion_layout_actionbar_back);
        actionbarClose.setImageResource(R.drawable.lion_ic_big_close);
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {

    }

    @Override
    protected void release_BaseTitleFragmentActivity() {

    }

    @Override
    protected void initData() {
        // 显示的提示文字
        String tipsText = getIntent().getStringExtra("tips_text");
        if (mFragment != null) {
            mFragment.setTipsText(tipsText);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        mFragment = new BindPhoneQrCodeFragment();
        mFragmentManager.beginTransaction()
                .add(R.id.lion_layout_framelayout, mFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转给fragment处理
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
