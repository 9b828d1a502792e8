/*
 * Builds a login dialog with a tab bar over a ViewPager of up to three pages: authorization login,
 * phone login and account login. initTAB runs from the constructor and checks the installed
 * version of a companion package. That decides whether the authorization page exists and sets the
 * static LOGIN_BY_* indices to match. initViews builds the pages in the same order, so each tab
 * index equals its page position. Tab clicks move the pager, and page changes redraw the tab
 * highlight through setTabState. Actions on each page go to the OnDlgLoginAction passed in, which
 * also receives the dialog's dismiss event.
 */
package com.garnorio.ccpay.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.ViewAdapter;
import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.PackageUtils;
import com.garnorio.ccpay.view.login.LoginLayoutHelper;
import com.garnorio.ccsdk.SdkUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：登录弹窗
 */
public class DlgLogin extends BaseAlertDialog {

    /**
     * The callback set handed to every page builder. It extends OnDismissListener so the dialog
     * can forward its own dismissal to the same object.
     */
    public interface OnDlgLoginAction extends OnDismissListener {
        void showLoading();

        void dismissLoading();

        void gotoLogin(String account, String pwd);

        void loginByToken(String token, String packageName, String userId, String userName);

        void accountAuthLogin();

        void openShanyanLogin();

        void gotoPhoneLogin(String phoneNum, String securityCode);

        void registerSucceed(SdkUser sdkUser);

        void onForgetPwd();
    }

    private boolean mShowClose = false;
    private OnDlgLoginAction mAction;
    private TextView mLoginAccount, mLoginAuth, mLoginPhone;
    private ViewPager mViewPager;
    private ViewAdapter mAdapter;
    /**
     * The page indices for the three tabs. They are static and rewritten by initTAB on every
     * construction, so all DlgLogin instances share the most recently computed layout. Without the
     * auth page, LOGIN_BY_AUTH is -1 and matches no page.
     */
    public static int LOGIN_BY_AUTH = 0;
    public static int LOGIN_BY_PHONE = 1;
    public static int LOGIN_BY_ACCOUNT = 2;

    /**
     * The page requested through setTabIndex and applied in initViews. currentIndex tracks the
     * page actually shown and follows onPageSelected.
     */
    private int index = 0;

    private int currentIndex = index;

    /**
     * Set only by initTAB. It decides both the static indices and whether initViews builds the
     * auth page, so initTAB must run before initViews.
     */
    private boolean hasAuthLogin = false;

    private List<View> mViews = new ArrayList<>();


    // 不通过OnDlgLoginAction触发的操作
    private boolean mOtherAction;
    /**
     * mPhone, mAccount and mPwd prefill the phone and account pages when initViews builds them.
     */
    private String mPhone;
    private String mAccount;
    private String mPwd;
    private RegisterInfoBean mRegisterInfoBean;

    public DlgLogin(Context context, String account, String pwd,
                    String phone, RegisterInfoBean registerInfoBean,
                    OnDlgLoginAction action) {
        super(context);
        // initTAB runs before anything else because it fixes the page indices that initViews and
        // setTabState rely on.
        initTAB();
        mPhone = phone;
        mAccount = account;
        mPwd = pwd;
        mRegisterInfoBean = registerInfoBean;
        this.mAction = action;
        mOtherAction = false;
        // Forwards the dismissal to the action only while mOtherAction is false. Setting it to
        // true before dismissing suppresses the forward.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mOtherAction) {
                    if (mAction != null) {
                        mAction.onDismiss(dialog);
                    }
                }
            }
        });
    }

    public void setShowClose(boolean close) {
        this.mShowClose = close;
    }

    /**
     * 设置tab的索引
     *
     * @param position
     */
    public void setTabIndex(int position) {
        // index and currentIndex are stored before the pager call. If the pager does not exist yet
        // and that call throws, the exception is swallowed, and a later initViews still opens this
        // page.
        try {
            index = position;
            currentIndex = index;
            mViewPager.setCurrentItem(index);
            setTabState(currentIndex);
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login;
    }

    @Override
    protected void initViews(View convertView) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the input fields on the
        // pages.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);
        mLoginAuth = (TextView) convertView.findViewById(R.id.lion_dlg_login_auth);
        mLoginPhone = (TextView) convertView.findViewById(R.id.lion_dlg_login_phone);
        mLoginAccount = (TextView) convertView.findViewById(R.id.lion_dlg_login_account);
        // Tab clicks only move the pager. The highlight follows through onPageSelected, so both
        // paths share setTabState.
        mLoginAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(LOGIN_BY_AUTH);
            }
        });
        mLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(LOGIN_BY_PHONE);
            }
        });
        mLoginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(LOGIN_BY_ACCOUNT);
            }
        });
        mViewPager = (ViewPager) convertView.findViewById(R.id.lion_dlg_login_viewpager);

        // 构建授权登录页
        if (hasAuthLogin) {
            mLoginAuth.setVisibility(View.VISIBLE);
            View loginAuthView = LoginLayoutHelper.buildLoginAuth(mContext, mAction);
            mViews.add(loginAuthView);
        } else {
            mLoginAuth.setVisibility(View.GONE);
        }

        // 构建手机登录页
        View loginPhoneView = LoginLayoutHelper.buildLoginPhone(mContext, mPhone, mAction);
        mViews.add(loginPhoneView);

        // 构建账号登录页
        View loginAccountView = LoginLayoutHelper.buildLoginAccountPager(mContext, mAccount, mPwd, mAction);
        mViews.add(loginAccountView);

        mAdapter = new ViewAdapter(mViews);

        // A limit of 1 keeps the pages next to the current one alive. With three pages and the
        // middle one shown, all three stay built.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setTabState(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Applies the requested start page. setTabState is called directly because selecting the
        // page the pager already shows may not fire onPageSelected, which would leave no tab
        // highlighted.
        currentIndex = index;
        mViewPager.setCurrentItem(index);
        setTabState(currentIndex);
    }

    /**
     * 构建TAB栏
     */
    private void initTAB() {
        // 主app版本高于指定版本时才支持授权登录
        PackageInfo packageInfo = PackageUtils.getPackageInfo(mContext, "com.garnorio.market", 0);
        // The auth tab exists only if the package is installed and its versionCode is strictly
        // above the fixed threshold. A missing package gives null, and there is no auth tab.
        if (packageInfo != null) {
            if (packageInfo.versionCode > 2020061814) {
                hasAuthLogin = true;
            }
        }
        // With the auth tab, pages are 0 auth, 1 phone and 2 account. Without it, auth becomes -1
        // so no page can select it, and phone and account move down to 0 and 1.
        if (hasAuthLogin) {
            LOGIN_BY_AUTH = 0;
            LOGIN_BY_PHONE = 1;
            LOGIN_BY_ACCOUNT = 2;
        } else {
            LOGIN_BY_AUTH = -1;
            LOGIN_BY_PHONE = 0;
            LOGIN_BY_ACCOUNT = 1;
        }
    }


    /**
     * token登录
     *
     * @param token
     * @param packageName
     * @param userId
     * @param userName
     */
    public void loginByToken(String token, String packageName, String userId,
                             String userName) {
        // Passes a token login straight to the action. Nothing happens if no action was given.
        if (mAction != null) {
            mAction.loginByToken(token, packageName, userId,
                    userName);
        }
    }

    /**
     * setCompoundDrawablesRelativeWithIntrinsicBounds needs API 17, which this annotation
     * declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setTabState(int i) {
        // Selects exactly the tab whose index equals i and gives it the red underline in the
        // bottom drawable slot, clearing the other two. An index that matches no tab unselects all
        // three and leaves the drawables unchanged.
        mLoginAuth.setSelected(i == LOGIN_BY_AUTH);
        mLoginPhone.setSelected(i == LOGIN_BY_PHONE);
        mLoginAccount.setSelected(i == LOGIN_BY_ACCOUNT);
        if (i == LOGIN_BY_AUTH) {
            mLoginAuth.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.lion_common_short_line_red);
            mLoginPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mLoginAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if (i == LOGIN_BY_PHONE) {
            mLoginPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.lion_common_short_line_red);
            mLoginAuth.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mLoginAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if (i == LOGIN_BY_ACCOUNT) {
            mLoginAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.lion_common_short_line_red);
            mLoginPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mLoginAuth.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * 禁止返回键
     */
    @Override
    public void onBackPressed() {

    }

}
