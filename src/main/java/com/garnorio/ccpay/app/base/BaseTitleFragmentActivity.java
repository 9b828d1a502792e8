package com.garnorio.ccpay.app.base;

import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.widget.actionbar.ActionbarBasicLayout;
import com.garnorio.ccpay.widget.actionbar.ActionbarNormalLayout;
import com.garnorio.ccpay.widget.actionbar.menu.ActionbarMenuTextView;

/**
 * A screen with a title bar above its layout: the bar's back button calls onBackAction and its
 * menu items onMenuAction.
 */
public abstract class BaseTitleFragmentActivity extends BaseFragmentActivity implements ActionbarBasicLayout.ActionbarBasicAction {
    protected ActionbarNormalLayout mActionbarBasic;

    @Override
    protected View createContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mActionbarBasic = (ActionbarNormalLayout) getLayoutInflater().inflate(R.layout.lion_layout_actionbar, root, false);
        root.addView(mActionbarBasic);
        root.addView(super.createContentView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected final void initViews_BaseFragmentActivity() {
        mActionbarBasic.setActionbarBasicAction(this);
        addActionbarMenus();
        initViews_BaseTitleFragmentActivity();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mActionbarBasic.setTitle(title);
    }

    public void setActionBarLayoutVisibility(int v) {
        mActionbarBasic.setVisibility(v);
    }

    public void addActionbarMenus() {
    }

    public void addMenuItem(ActionbarMenuTextView item) {
        mActionbarBasic.addMenuItem(item);
    }

    public void onBackAction() {
        finish();
    }

    @Override
    public void onCloseAction() {
        onBackAction();
    }

    @Override
    public void onSearchAction(String key) {
    }

    @Override
    public void onMenuAction(int menuId) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release_BaseTitleFragmentActivity();
    }

    protected abstract void initViews_BaseTitleFragmentActivity();

    protected abstract void release_BaseTitleFragmentActivity();
}
