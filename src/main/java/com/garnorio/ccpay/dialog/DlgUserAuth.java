/*
 * Real-name verification dialog with up to two pages in a ViewPager: a domestic form, always at
 * position 0, and an overseas form at position 1 that is added only when OutNetIpUtils reports a
 * non-China IP. The builder-style setters take effect only if called before initViews, which reads
 * them to decide back-key cancelling, which of skip or close is shown, and whether the
 * switch-account button appears. Both forms report through one shared listener; an in-progress
 * result dismisses the dialog, while a failure only notifies AuthenticationResultObserver.
 * Skipping, closing and cancelling all lead to the same onCancelAuth callback.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.ViewAdapter;
import com.garnorio.ccpay.interfaces.OnMultiClickListener;
import com.garnorio.ccpay.observers.AuthenticationResultObserver;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.OutNetIpUtils;
import com.garnorio.ccpay.widget.LionTabBottomLineItem;
import com.garnorio.ccpay.widget.UserAuthContentExtendLayout;
import com.garnorio.ccpay.widget.UserAuthOverSeasContentLayout;
import com.garnorio.ccsdk.SdkAuthenticationSuccessListener;
import com.garnorio.ccsdk.SdkUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线用户实名认证
 */
public class DlgUserAuth extends BaseAlertDialog {
    /**
     * These flags are read only in initViews and the form setup it calls, so changing them
     * afterwards does not update views already built.
     */
    private boolean mIsSwitchAccountBtnHidden;//是否隐藏退出登录按钮
    private boolean mCanSkipUserAuth = false;//是否可跳过实名认证
    private boolean mShowClose = false;//是否显示关闭按钮
    /**
     * Told when the user leaves without finishing verification; may be null.
     */
    private OnDlgUserAuthAction mOnDlgUserAuthAction;

    private View mTabLayout;
    private LionTabBottomLineItem mUserAuthInlandTab;
    private LionTabBottomLineItem mUserAuthOverSeasTab;

    private ViewPager mViewPager;

    private UserAuthContentExtendLayout mUserAuthContentLayout;
    private UserAuthOverSeasContentLayout mUserAuthOverSeasContentLayout;

    private View mSkipView;
    private ViewAdapter mAdapter;

    /**
     * 显示关闭的view，区别于暂时跳过
     */
    private ViewGroup mUserAuthCloseLayout;
    /**
     * 实名认证View集合
     */
    private List<View> mViews = new ArrayList<>();

    public DlgUserAuth(Context context) {
        super(context);
    }

    public DlgUserAuth setIsSwitchAccountBtnHidden(boolean isSwitchAccountBtnHidden) {
        mIsSwitchAccountBtnHidden = isSwitchAccountBtnHidden;
        return this;
    }

    public DlgUserAuth setCanSkipUserAuth(boolean canSkipUserAuth) {
        mCanSkipUserAuth = canSkipUserAuth;
        return this;
    }

    public DlgUserAuth setShowClose(boolean showClose) {
        mShowClose = showClose;
        return this;
    }

    public DlgUserAuth setOnDlgUserAuthAction(OnDlgUserAuthAction onDlgUserAuthAction) {
        mOnDlgUserAuthAction = onDlgUserAuthAction;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_user_auth;
    }

    @Override
    protected void initViews(View convertView) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //用户不能通过点击dialog外的区域使dialog消失
        setCanceledOnTouchOutside(false);
        //设置用户按下后退键，是否允许后退
        setCancelable(mCanSkipUserAuth);
        mTabLayout = convertView.findViewById(R.id.lion_dlg_user_auth_tab_layout);
        mUserAuthInlandTab = (LionTabBottomLineItem) convertView.findViewById(R.id.lion_dlg_user_auth_inland);
        mUserAuthOverSeasTab = (LionTabBottomLineItem) convertView.findViewById(R.id.lion_dlg_user_auth_overseas);
        // Pages are added to mViews before the adapter is built below; the inland page goes first,
        // so it sits at index 0, and the overseas page, when present, sits at index 1.
        initUserAuthInland();
        if (!OutNetIpUtils.getInstance().isChinaIp()) {
            initUserAuthOverSeas();
        }

        mUserAuthInlandTab.setText(mContext.getString(R.string.lion_dlg_user_auth_inland));
        mUserAuthOverSeasTab.setText(mContext.getString(R.string.lion_dlg_user_auth_overseas));

        // With a China IP only the inland page exists, so the tab row is hidden and the overseas
        // tab's setCurrentItem(1) cannot be reached.
        if (OutNetIpUtils.getInstance().isChinaIp()) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }

        mUserAuthCloseLayout = (ViewGroup) convertView.findViewById(R.id.lion_activity_user_auth_close_layout);
        mSkipView = convertView.findViewById(R.id.lion_activity_user_auth_skip);
        // mShowClose takes precedence: when close is shown, the skip view is hidden whatever
        // mCanSkipUserAuth says.
        mSkipView.setVisibility(mShowClose ? View.GONE : View.VISIBLE);
        mUserAuthCloseLayout.setVisibility(mShowClose ? View.VISIBLE : View.GONE);

        // Example: with showClose false and canSkip false, both controls are hidden and
        // setCancelable was also false, so the only way out is through the forms' own actions.
        if (!mShowClose) {
            if (mCanSkipUserAuth) {
                mSkipView.setVisibility(View.VISIBLE);
            } else {
                mSkipView.setVisibility(View.GONE);
            }
        }

        // Click listeners are attached only to whichever control ended up visible.
        if (mSkipView.getVisibility() == View.VISIBLE) {
            mSkipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dismiss does not fire the cancel listener set below, so onCancelAuth is
                    // called here directly and reaches the caller once.
                    dismiss();
                    //取消在线实名认证
                    if (mOnDlgUserAuthAction != null) {
                        mOnDlgUserAuthAction.onCancelAuth();
                    }
                }
            });
        }
        //显示关闭按钮时
        if (mUserAuthCloseLayout.getVisibility() == View.VISIBLE) {
            mUserAuthCloseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    //取消在线实名认证
                    if (mOnDlgUserAuthAction != null) {
                        mOnDlgUserAuthAction.onCancelAuth();
                    }
                }
            });
        }

        // Covers the back key, which works only when mCanSkipUserAuth made the dialog cancelable;
        // outside taps were already disabled above.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOnDlgUserAuthAction != null) {
                    mOnDlgUserAuthAction.onCancelAuth();
                }

            }
        });

        mViewPager = (ViewPager) convertView.findViewById(R.id.lion_dlg_user_auth_viewpager);
        mAdapter = new ViewAdapter(mViews);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Position 0 selects the inland tab, and any other position selects the overseas tab.
            @Override
            public void onPageSelected(int position) {
                //根据ViewPager选中的页面切换标签的选中状态
                showUserAuthInlandTab((position == 0));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager starts on page 0 and onPageSelected does not fire for that initial page, so
        // the inland tab is marked selected here.
        showUserAuthInlandTab(true);
        mUserAuthInlandTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        mUserAuthOverSeasTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
    }

    private void initUserAuthInland() {
        // Inflated and added first, so this page is always at pager index 0.
        View userAuthInlandView = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_srcoll_user_auth_content);
        mViews.add(userAuthInlandView);

        mUserAuthContentLayout = (UserAuthContentExtendLayout) userAuthInlandView.findViewById(R.id.lion_layout_user_auth_content);
        //是否隐藏退出登录按钮
        mUserAuthContentLayout.hideSwitchAccountView(mIsSwitchAccountBtnHidden);
        // The inland form shares the one inner listener with the overseas form.
        mUserAuthContentLayout.setSdkAuthenticationListener(mInnerSdkAuthenticationListener);

        TextView submitBtn = (TextView) userAuthInlandView.findViewById(R.id.lion_layout_user_anti_addict_system_content_submit);
        submitBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                mUserAuthContentLayout.submit();
            }
        });
        TextView switchAccount = (TextView) userAuthInlandView.findViewById(R.id.lion_layout_user_anti_addict_system_content_switch_account);
        switchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity for logout, so this path needs the dialog to be
                // built with an Activity context; the dialog is dismissed before logout starts.
                dismiss();
                //切换账号
                CCPaySdk.getInstance().logout((Activity)mContext);
            }
        });
    }

    private void initUserAuthOverSeas() {
        View overSeasLayout = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_srcoll_user_auth_overseas);
        // Added second, so it occupies index 1, and only when initViews calls this method.
        mViews.add(overSeasLayout);
        mUserAuthOverSeasContentLayout = (UserAuthOverSeasContentLayout)overSeasLayout.findViewById(R.id.lion_layout_user_auth_overseas_content);
        mUserAuthOverSeasContentLayout.setSdkAuthenticationListener(mInnerSdkAuthenticationListener);
        // Here the submit button is looked up inside the content layout, not in the outer inflated
        // view as on the inland page.
        TextView submitBtn = (TextView) mUserAuthOverSeasContentLayout.findViewById(R.id.lion_layout_user_anti_addict_system_content_submit);
        submitBtn.setOnClickListener(new com.garnorio.ccpay.interfaces.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mUserAuthOverSeasContentLayout.submit();
            }
        });
    }

    /**
     * Keeps the two tabs mutually exclusive, so exactly one of them is selected at any time.
     */
    private void showUserAuthInlandTab(boolean isShow) {
        mUserAuthInlandTab.setSelected(isShow);
        mUserAuthOverSeasTab.setSelected(!isShow);
    }

    private SdkAuthenticationSuccessListener mInnerSdkAuthenticationListener = new SdkAuthenticationSuccessListener() {
        // A success leaves the dialog as it is and reports nothing from here.
        @Override
        public void onAuthSuccess(SdkUser sdkUser) {
        }

        @Override
        public void onAuthIng(SdkUser sdkUser) {
            // An in-progress result closes the dialog and reports "auth_ing" with an empty
            // message; because dismiss skips the cancel listener, onCancelAuth is not called.
            dismiss();
            AuthenticationResultObserver.getInst().onAuthenticationResult("auth_ing", "");
        }

        @Override
        public void onAuthFail(String message) {
            // A failure leaves the dialog open so the form can be resubmitted, and forwards the
            // message to the observer.
            AuthenticationResultObserver.getInst().onAuthenticationResult("auth_fail", message);
        }
    };

    /**
     * Implemented by the caller to learn that verification was skipped, closed or cancelled with
     * the back key.
     */
    public interface OnDlgUserAuthAction {
        /**
         * 取消在线实名认证
         */
        void onCancelAuth();
    }
}
