/*
 * Shows a game coupon fragment under the get-coupon title, with a "my coupon" text item in the
 * action bar that opens the wallet coupon screen. Entering the screen records in ZFPreferences
 * that the user visited the coupon page today. The fragment is told to lazy-load with this
 * activity before it is added. On destroy, this activity's entries in CouponLimitObservers are
 * cleared.
 */
package com.garnorio.ccpay.app.user;

import android.support.v4.app.FragmentTransaction;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.coupon.GameCouponFragment;
import com.garnorio.ccpay.utils.CouponLimitObservers;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.ccpay.utils.startactivity.CCUserModuleUtils;
import com.garnorio.ccpay.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.pay.sdk.user.R;

/**
 * 功能：领券的Activity
 */

public class GetGameCouponActivity extends BaseTitleFragmentActivity {

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.lion_text_get_coupon);
        ZFPreferences.getInstance().saveUserHasEnterCouponPageToday();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        GameCouponFragment fragment = new GameCouponFragment();
        // lazyLoadData is called before the transaction is committed, so the fragment is not yet
        // attached when it receives this context.
        fragment.lazyLoadData(this);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.lion_layout_framelayout, fragment);

        ft.commit();
    }

    @Override
    public void addActionbarMenus() {
        super.addActionbarMenus();
        ActionbarMenuTextView sureItem = (ActionbarMenuTextView) LayoutInflaterUtils.inflateView(mContext,
                R.layout.lion_layout_actionbar_menu_text);
        sureItem.setText(R.string.lion_text_my_coupon);
        addMenuItem(sureItem);
    }

    @Override
    public void onMenuAction(int menuId) {
        // menuId is not checked, so every menu action opens the wallet coupon screen. The text
        // item added in addActionbarMenus is the only item this class adds.
        super.onMenuAction(menuId);
        CCUserModuleUtils.startMyWalletCouponActivity(mContext);
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {

    }

    @Override
    protected void release_BaseTitleFragmentActivity() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CouponLimitObservers.getInst().clear(this);
    }
}
