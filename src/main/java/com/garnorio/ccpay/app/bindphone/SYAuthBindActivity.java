/*
 * Hosts SYAuthBindFragment in a single frame layout and styles the status bar and action bar the
 * same way as the phone-binding QR code screen. The fragment created in addFragments receives the
 * "tips_text" intent extra from initData and all activity results. Both hand-offs are skipped
 * while the field is still null. The two back handlers add nothing beyond the base class
 * behaviour.
 */
package com.garnorio.ccpay.app.bindphone;

import android.content.Intent;
import android.widget.ImageView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.SYAuthBindFragment;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.SystemBarTintManagerUtils;

/**
 * 实名信息填写的Activity
 */
public class SYAuthBindActivity extends BaseTitleFragmentActivity {


    /**
     * Null until addFragments runs; initData and onActivityResult test it before passing anything
     * on.
     */
    private SYAuthBindFragment mFragment;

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
        // The close icon is set a second time here, after addActionbarMenus has already set it.
        // Both places use the same drawable, so the visible result does not change.
        ImageView actionbarClose = (ImageView) mActionbarBasic.findViewById(R.id.lion_layout_actionbar_back);
        actionbarClose.setImageResource(R.drawable.lion_ic_big_close);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        mFragment = new SYAuthBindFragment();
        mFragmentManager.beginTransaction()
                .add(R.id.lion_layout_framelayout, mFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转给fragment处理
        if (mFragment != null) {
            // If the field is null, the result goes only to the base class and the fragment never
            // sees it.
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackAction() {
        super.onBackAction();
    }
}
