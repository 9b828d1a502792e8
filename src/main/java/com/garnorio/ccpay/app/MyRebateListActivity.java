/*
 * Shows the user's rebate list by placing a MyRebateFragment in a frame layout. It also adds an
 * action-bar text menu for applying for a rebate. Tapping the menu starts the game rebate
 * application screen, using the SDK app id turned into a string and the installed app's name as
 * the title. Unlike the detail screen, the menu does not depend on anything the fragment has
 * loaded, so it always acts.
 */
package com.garnorio.ccpay.app;

import android.support.v4.app.FragmentTransaction;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.rebate.MyRebateFragment;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.PackageUtils;
import com.garnorio.ccpay.utils.WelfareModuleUtils;
import com.garnorio.ccpay.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.pay.sdk.welfare.R;

/**
 * 我的返利在这里,哈哈
 */
public class MyRebateListActivity extends BaseTitleFragmentActivity {


    @Override
    protected void initData() {
        setTitle("我的返利");
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
        MyRebateFragment fragment = new MyRebateFragment();
        // Loading is requested with this activity before the fragment is added in the transaction
        // below.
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

    /**
     * Adds a single text menu item whose id is lion_layout_actionbar_menu_text and whose label is
     * the "apply rebate" string.
     */
    @Override
    public void addActionbarMenus() {
        ActionbarMenuTextView mActionbarMenuTextView = (ActionbarMenuTextView)
                LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_actionbar_menu_text);
        mActionbarMenuTextView.setMenuItemId(R.id.lion_layout_actionbar_menu_text);
        mActionbarMenuTextView.setText(R.string.lion_text_apply_rebate);
        addMenuItem(mActionbarMenuTextView);
    }

    @Override
    public void onMenuAction(int menuId) {
        super.onMenuAction(menuId);
        // Every menu tap opens the application screen, whichever menu id is passed in, after the
        // parent has handled the tap.
        WelfareModuleUtils.startGameBtRebateActivity(
                mContext,
                String.valueOf(SDK.getInstance().getAppId()),
                PackageUtils.getAppName(mContext), 1);
    }
}
