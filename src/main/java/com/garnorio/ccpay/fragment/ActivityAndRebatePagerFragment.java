/*
 * Shows a two-tab pager under an action bar. The close action finishes the host activity, and the
 * one menu item opens the user's own rebate screen. getTabStringArrays lists the titles in the
 * same order that addFragments adds the pages, rebates first and activities second, so any change
 * must keep both in step.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

import com.garnorio.ccpay.fragment.base.BaseViewPagerFragment;
import com.garnorio.ccpay.fragment.rebate.GameRebatePagerFragment;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.WelfareModuleUtils;
import com.garnorio.ccpay.widget.actionbar.ActionbarBasicLayout;
import com.garnorio.ccpay.widget.actionbar.ActionbarNormalLayout;
import com.garnorio.ccpay.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.pay.sdk.welfare.R;

public class ActivityAndRebatePagerFragment extends BaseViewPagerFragment {

    // 标题
    private ActionbarNormalLayout mActionbarBasic;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_rebate_activity;
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // 标题
        mActionbarBasic = (ActionbarNormalLayout) v.findViewById(R.id.lion_actionbar);
        if (mActionbarBasic != null) {
            // Search does nothing here. onMenuAction ignores the id, so any menu item opens the
            // rebate screen; only one item is added below.
            mActionbarBasic.setActionbarBasicAction(new ActionbarBasicLayout.ActionbarBasicAction() {

                @Override
                public void onCloseAction() {
                    mParent.finish();
                }

                @Override
                public void onSearchAction(String key) {

                }

                @Override
                public void onMenuAction(int id) {
                    WelfareModuleUtils.startMyRebateActivity(mParent);
                }
            });
            // A packed ARGB color whose alpha byte 0xFD makes the bar almost fully opaque.
            mActionbarBasic.setBackgroundColor(0xFD333D3E);

            // 我的返利按钮，点击跳转到我的返利
            ActionbarMenuTextView sureItem = (ActionbarMenuTextView) LayoutInflaterUtils.inflateView(mParent, R.layout.lion_layout_actionbar_menu_text);
            sureItem.setText(R.string.lion_text_my_rebate);
            mActionbarBasic.addMenuItem(sureItem);
        }
    }

    @Override
    protected String[] getTabStringArrays() {
        return new String[]{"返利", "活动"};
    }

    @Override
    public void addFragments() {
        GameRebatePagerFragment fragment = new GameRebatePagerFragment();
        // This index lines up with the first title in getTabStringArrays.
        addFragment(fragment);
        ActivityFragment fragment1=new ActivityFragment();
        addFragment(fragment1);
    }

    @Override
    protected void releaseBaseViewPagerFragment() {

    }
}
