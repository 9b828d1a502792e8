package com.garnorio.ccpay.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * The SDK's screens: reads its settings (initConfig), shows getLayoutId(), sets up its views,
 * adds its fragments, then fills in its data (initData).
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    protected Context mContext;
    protected FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mFragmentManager = getSupportFragmentManager();
        initConfig();
        setContentView(createContentView());
        initViews_BaseFragmentActivity();
        addFragments();
        initData();
    }

    /** The whole screen; by default the layout alone. */
    protected View createContentView() {
        return getLayoutInflater().inflate(getLayoutId(), null);
    }

    protected abstract int getLayoutId();

    protected void initConfig() {
    }

    protected void initViews_BaseFragmentActivity() {
    }

    protected void addFragments() {
    }

    protected void initData() {
    }
}
