/*
 * Shows the details of a single rebate inside one MyRebateDetailFragment, which is placed in a
 * frame layout. The int intent extra "data" is passed to the fragment as its id, and is 0 if that
 * extra is missing. An action-bar text menu starts the game rebate application for the current SDK
 * app id. It uses the title of the rebate the fragment has loaded, and does nothing until a rebate
 * is available.
 */
package com.garnorio.ccpay.app;

import android.support.v4.app.FragmentTransaction;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.rebate.MyRebateDetailFragment;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.WelfareModuleUtils;
import com.garnorio.ccpay.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.pay.sdk.welfare.R;

/**
 * 我的返利详情
 */
public class MyRebateDetailActivity extends BaseTitleFragmentActivity{

    /**
     * Kept as a field so that onMenuAction can read the rebate the fragment has loaded.
     */
    private MyRebateDetailFragment fragment;
    @Override
    protected void initData() {
        setTitle("我的返利详情");
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
        fragment = new MyRebateDetailFragment();
        // Set before the fragment is added, so the fragment knows which rebate to load; it gets 0
        // when "data" is absent.
        fragment.setId(getIntent().getIntExtra("data", 0));
        fragment.lazyLoadData(this);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.lion_layout_framelayout, fragment);
        ft.commit();
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {

    }

    /**
     * 返回当前Activity的布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    public void addActionbarMenus() {
        ActionbarMenuTextView mActionbarMenuTextView = (ActionbarMenuTextView) LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_actionbar_menu_text);
        mActionbarMenuTextView.setMenuItemId(R.id.lion_layout_actionbar_menu_text);
        mActionbarMenuTextView.setText(R.string.lion_text_apply_rebate);
        addMenuItem(mActionbarMenuTextView);
    }

    @Override
    public void onMenuAction(int menuId) {
        super.onMenuAction(menuId);
        // A tap before the fragment has loaded a rebate bean is ignored; otherwise the app id is
        // turned into a string and the rebate title is passed along with the value 1.
        if(fragment != null && fragment.getRebateBean() != null){
            WelfareModuleUtils.startGameBtRebateActivity(mContext, String.valueOf(SDK.getInstance().getAppId()), fragment.getRebateBean().title,1);
        }
    }
}
