/*
 * Shows the overseas real-name anti-addiction screen in one of three states chosen from the SDK's
 * EntityAuthBean: already authenticated, authentication in progress, or the input form. initConfig
 * builds mAuthBean and mIsShowUserAuth. getLayoutId and getLoadingViewParentId then both choose
 * from mAuthBean using the same branch order. initViews looks up the layouts and wires only those
 * present. When the form is not shown, loadData fetches the auth profile from the server and
 * refills the display layouts, and form outcomes are published through
 * AuthenticationResultObserver.
 */
package com.garnorio.ccpay.app.user;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.base.BaseLoadingFragmentActivity;
import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolSdkGetUserAuthProfile;
import com.garnorio.ccpay.observers.AuthenticationResultObserver;
import com.garnorio.ccpay.observers.OnUserAuthInfoObserver;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.widget.UserAuthAntiAddictSystemAuthingLayout;
import com.garnorio.ccpay.widget.UserAuthOverSeasAntiAddictSystemAlreadyLayout;
import com.garnorio.ccpay.widget.UserAuthOverSeasAntiAddictSystemLayout;
import com.garnorio.ccsdk.SdkAuthenticationSuccessListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 海外版防沉迷系统认证界面，显示海外的实名认证流程内容
 */
public class UserOverSeasAntiAddictSystemActivity extends BaseLoadingFragmentActivity {


    private UserAuthOverSeasAntiAddictSystemAlreadyLayout mUserAuthOverSeasAntiAddictSystemAlreadyLayout;
    private UserAuthOverSeasAntiAddictSystemLayout mUserAuthOverSeasAntiAddictSystemLayout;
    private UserAuthAntiAddictSystemAuthingLayout mUserAuthAntiAddictSystemAuthingLayout;

    // 认证信息
    private EntityAuthBean mAuthBean;
    // 需要做的实名认证是否为修改
    private boolean mIsModifyAuth;
    // 是否显示实名认证
    private boolean mIsShowUserAuth;

    @Override
    protected void initConfig() {
        super.initConfig();
        // 是否是修改认证
        mIsModifyAuth = getIntent().getBooleanExtra("is_modify_auth", false);
        // 获取到认证信息 展示界面初始化认证信息页面
        EntityAuthBean authBean = SDK.getInstance().getEntityAuthBean();
        if (authBean != null) {
            // The "no_auth" override below is written to mAuthBean, the new instance, not to the
            // bean held by SDK.
            mAuthBean = new EntityAuthBean(authBean);
            if (mIsModifyAuth) {
                // 如果是修改认证，则需要显示输入的页面
                mAuthBean.userAuthStatus = "no_auth";
            }
        }
        // 判断是否展示认证输入框
        mIsShowUserAuth =
                mAuthBean == null
                        || mAuthBean.showUserAuth();
    }

    @Override
    protected int getLayoutId() {
        // hasAuth is tested before isAuthing, so it wins if both hold. A null bean, or one that is
        // neither authenticated nor authing, falls through to the input form layout.
        return mAuthBean != null && mAuthBean.hasAuth() ? R.layout.lion_layout_user_overseas_anti_addict_system_already
                : mAuthBean != null && mAuthBean.isAuthing() ?
                R.layout.lion_layout_user_anti_addict_system_authing
                : R.layout.lion_layout_user_overseas_anti_addict_system_content;
    }

    @Override
    protected int getLoadingViewParentId() {
        // Follows the same branches as getLayoutId; the input form layout gets 0 as its loading
        // parent id.
        return mAuthBean != null && mAuthBean.hasAuth() ? R.id.lion_layout_user_anti_addict_system_already
                : mAuthBean != null && mAuthBean.isAuthing() ?
                R.id.lion_layout_user_anti_addict_system_authing : 0;
    }

    @Override
    protected void initViews_BaseLoadingFragmentActivity() {
        // 初始化布局，并根据不同的内容，展示不同的布局
        // 需要展示认证内容布局
        mUserAuthOverSeasAntiAddictSystemLayout = (UserAuthOverSeasAntiAddictSystemLayout) findViewById(R.id.lion_layout_user_overseas_anti_addict_system_content);
        // findViewById returns null for ids that are not in the chosen layout, so each layout
        // found here is null-checked before use.
        if (mUserAuthOverSeasAntiAddictSystemLayout != null) {
            // Success does nothing here. In-progress reports "auth_ing" and closes the screen,
            // while failure reports the reason and leaves the screen open.
            mUserAuthOverSeasAntiAddictSystemLayout.setSdkAuthenticationListener(new SdkAuthenticationSuccessListener() {
                @Override
                public void onAuthSuccess(SdkUser user) {

                }

                @Override
                public void onAuthIng(SdkUser user) {
                    AuthenticationResultObserver.getInst().onAuthenticationResult("auth_ing", "");
                    finish();
                }

                @Override
                public void onAuthFail(String reason) {
                    AuthenticationResultObserver.getInst().onAuthenticationResult("auth_fail", reason);
                }
            });
        }

        // 底部的提交按钮的监听
        TextView submitBtn = (TextView) findViewById(R.id.lion_layout_user_anti_addict_system_content_submit);
        // The submit button is wired only when the form is meant to be shown, and a click forwards
        // to the form layout's submit().
        if (mIsShowUserAuth && submitBtn != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUserAuthOverSeasAntiAddictSystemLayout != null) {
                        mUserAuthOverSeasAntiAddictSystemLayout.submit();
                    }
                }
            });
        }

        // 认证通过后需要显示的布局
        mUserAuthOverSeasAntiAddictSystemAlreadyLayout = (UserAuthOverSeasAntiAddictSystemAlreadyLayout) findViewById(R.id.lion_layout_user_overseas_anti_addict_system_already);
        // 显示认证中状态的布局
        mUserAuthAntiAddictSystemAuthingLayout = (UserAuthAntiAddictSystemAuthingLayout) findViewById(R.id.lion_layout_user_anti_addict_system_authing);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(getString(R.string.lion_text_anti_addict_system_real_name_overseas));
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        if (!mIsShowUserAuth) {
            // 不显示认证输入时，重新获取一次认证详情，以便刷新界面
            showLoading();
            // On success, the loading view is hidden, OnUserAuthInfoObserver is notified, and
            // whichever display layout exists refills itself. On failure, the load-fail state is
            // shown.
            new ProtocolSdkGetUserAuthProfile(mContext, new SimpleIProtocolListener() {
                @Override
                public void onSuccess(Object resultData) {
                    super.onSuccess(resultData);
                    hideLoadingLayout();
                    OnUserAuthInfoObserver.getInst().updateAction();
                    if (mUserAuthOverSeasAntiAddictSystemAlreadyLayout != null) {
                        mUserAuthOverSeasAntiAddictSystemAlreadyLayout.fillData();
                    }
                    if (mUserAuthAntiAddictSystemAuthingLayout != null) {
                        mUserAuthAntiAddictSystemAuthingLayout.fillData();
                    }
                }

                @Override
                public void onFailure(int state, String errMsg) {
                    super.onFailure(state, errMsg);
                    showLoadFail();
                }
            }).postRequest();
        }
    }

    @Override
    protected void release_BaseLoadingFragmentActivity() {
    }

}
