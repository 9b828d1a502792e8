/*
 * Shows a two-page registration dialog. A user signs up either with a phone number, SMS code and
 * password, or with an account name and password, and the result goes to an
 * OnDlgFastRegisterAction listener. initViews builds both pages into a ViewPager, keeps the tab
 * items, the selection indicator and the privacy checkbox in step with the current page, and sends
 * the single submit button to whichever page is showing. Each submit path validates its fields,
 * requires the privacy box to be selected, then posts a network request whose callbacks drive the
 * listener's loading state, a toast and, on success, onLoginSuccess and dismissal. The listener is
 * cleared on dismiss, so every use of it checks for null first.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.ViewAdapter;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolRegisterByUsername;
import com.garnorio.ccpay.network.protocols.ProtocolRegisterPhone;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.span.ClickMovementMethod;
import com.garnorio.ccpay.span.ClickSpan;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.FastRegisterSelectedView;
import com.garnorio.ccpay.view.SecurityCode;
import com.garnorio.ccpay.widget.LionTabBottomLineItem;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DlgFastRegister extends BaseAlertDialog {

    /**
     * Tab items for the two pages; their selected state is set only through showRegisterPhone,
     * which always selects exactly one of them.
     */
    private LionTabBottomLineItem mRegisterPhone;
    private LionTabBottomLineItem mRegisterAccount;
    private FastRegisterSelectedView mSelectedView;
    private ViewPager mViewPager;

    /**
     * Page views handed to the adapter: initRegisterPhone adds index 0 and initRegisterAccount
     * adds index 1, and the tab clicks, onPageSelected and the submit button all rely on that
     * order.
     */
    private List<View> mViews = new ArrayList<>();

    private EditText mPhoneNumEt, mSecurityCodeEt, mPwdEt;
    private EditText mAccountEt, mAccountPwd;

    /**
     * Wrappers passed to ViewUtils.inputOnFocusChange together with their matching input fields.
     */
    private LinearLayout mPhoneNumLayout, mSecurityCodeLayout, mPhonePwdLayout;
    private LinearLayout mAccountLayout, mAccountPwdLayout;

    /**
     * Receiver of every outcome; it is null until set and again after dismiss, which is why each
     * use is guarded.
     */
    private OnDlgFastRegisterAction mAction;
    /**
     * The selected state of this view is the user's privacy agreement; both registration paths
     * refuse to send a request while it is unselected.
     */
    private View mPrivacyAgree;

    private ViewAdapter mAdapter;

    /**
     * 将令牌登录转交给回调
     */
    public void loginByToken(String token, String packageName, String userId, String userName) {
        // Without a listener the token is dropped silently.
        if (mAction != null) {
            mAction.loginByToken(token, packageName, userId, userName);
        }
    }

    public DlgFastRegister(Context context) {
        super(context);
    }

    public void setOnDlgFastRegisterAction(OnDlgFastRegisterAction action) {
        this.mAction = action;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_fast_regiest;
    }

    @Override
    protected void initViews(View contentView) {
        // Android dialogs can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard away from
        // their fields; clearing it lets the keyboard open for the inputs on both pages.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // These must run before the focus wiring below, which reads the fields they assign, and in
        // this order so that the phone page lands at index 0.
        initRegisterPhone();
        initRegisterAccount();

        ViewUtils.inputOnFocusChange(mPhoneNumEt, mPhoneNumLayout);
        ViewUtils.inputOnFocusChange(mSecurityCodeEt, mSecurityCodeLayout);
        ViewUtils.inputOnFocusChange(mPwdEt, mPhonePwdLayout);
        ViewUtils.inputOnFocusChange(mAccountEt, mAccountLayout);
        ViewUtils.inputOnFocusChange(mAccountPwd, mAccountPwdLayout);

        ImageView mClose = (ImageView) contentView.findViewById(R.id.lion_dlg_close);
        mRegisterPhone = (LionTabBottomLineItem) contentView.findViewById(R.id.lion_register_phone);
        mRegisterAccount = (LionTabBottomLineItem) contentView.findViewById(R.id.lion_register_account);

        mRegisterPhone.setText(mContext.getString(R.string.lion_text_register_phone));
        mRegisterAccount.setText(mContext.getString(R.string.lion_text_register_account));

        mRegisterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the phone page, added first by initRegisterPhone.
                mViewPager.setCurrentItem(0);
            }
        });

        mRegisterAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });

        mSelectedView = (FastRegisterSelectedView) contentView.findViewById(R.id.lion_dlg_fast_register_selected);
        mViewPager = (ViewPager) contentView.findViewById(R.id.lion_dlg_fast_register_viewpager);
        // Created after both pages are already in mViews, so the pager starts with two pages.
        mAdapter = new ViewAdapter(mViews);
        mViewPager.setAdapter(mAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages also clears the privacy checkbox, so a user who ticked it on one
                // page must tick it again on the other.
                showRegisterPhone(position == 0);
                mSelectedView.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 开始游戏按钮
        TextView inGame = (TextView) contentView.findViewById(R.id.lion_dlg_in_game_tv);
        inGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page picks the path: index 0 submits phone registration, and any
                // other index submits account registration.
                if (mViewPager.getCurrentItem() == 0) {
                    registerPhone();
                } else {
                    registerAccount();
                }
            }
        });

        // 关闭按钮
        contentView.findViewById(R.id.lion_dlg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 忘记密码按钮
        contentView.findViewById(R.id.lion_dlg_forgot_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.onForgetPwd();
                }
            }
        });

        TextView ccpayProtocol = (TextView) contentView.findViewById(R.id.lion_dlg_ccpay_protocol_tv);
        ccpayProtocol.setMovementMethod(ClickMovementMethod.getInstance());
        ccpayProtocol.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
        ccpayProtocol.setText(ViewUtils.buildRegisterProtocol(mContext, new ClickSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the clickable part of the protocol text toggles the same checkbox as
                // tapping the box itself; mPrivacyAgree is only read when the span is tapped,
                // after it has been assigned below.
                mPrivacyAgree.setSelected(!mPrivacyAgree.isSelected());
            }
        }));

        mPrivacyAgree = contentView.findViewById(R.id.lion_dlg_ccpay_privacy_check);
        mPrivacyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
            }
        });

        // Runs after both tabs and mPrivacyAgree have been found, since showRegisterPhone uses all
        // three; it sets the starting state to the phone tab with the box cleared.
        showRegisterPhone(true);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The listener hears the cancel before the base class handles the back key, so it is still
        // set even if that handling ends in dismiss, which clears it.
        if (mAction != null) {
            mAction.onLoginCancel();
        }
        super.onBackPressed();
    }

    /**
     * 初始化手机号注册
     */
    private void initRegisterPhone() {

        // Inflated apart from the dialog body, so ids such as lion_dlg_edit_account_pwd,
        // lion_dlg_register_input_pwd_layout and lion_dlg_input_scan_pwd, which also appear in the
        // account layout, resolve within this page only.
        View contentView = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_dlg_register_phone);

        mPhoneNumEt = (EditText) contentView.findViewById(R.id.lion_dlg_input_phone);
        mSecurityCodeEt = (EditText) contentView.findViewById(R.id.lion_dlg_input_security);
        mPwdEt = (EditText) contentView.findViewById(R.id.lion_dlg_edit_account_pwd);

        mPhoneNumLayout = (LinearLayout) contentView.findViewById(R.id.lion_dlg_ll_input_phone);
        mSecurityCodeLayout = (LinearLayout) contentView.findViewById(R.id.lion_dlg_input_security_code_ll);
        mPhonePwdLayout = (LinearLayout) contentView.findViewById(R.id.lion_dlg_register_input_pwd_layout);

        ImageView mClear = (ImageView) contentView.findViewById(R.id.lion_dlg_iv_clear_phone);
        View mScanPwd = contentView.findViewById(R.id.lion_dlg_input_scan_pwd);
        ViewUtils.showPassword(mScanPwd, mPwdEt);

        SecurityCode mSecurityCode = (SecurityCode) contentView.findViewById(R.id.lion_dlg_get_security);
        // Pairs the SMS code widget with this page's phone field under the registration action
        // name; the forgot-password dialog gives the same widget type a different action name.
        mSecurityCode.setSmsActionUrl("v3.user.sendRegisterSms");
        mSecurityCode.setPhoneEt(mPhoneNumEt);
        ViewUtils.setClearInputAction(mClear, mPhoneNumEt);
        ViewUtils.setShowClearViewAction(mClear, mPhoneNumEt);

        ViewUtils.updateInputColor(mPhoneNumEt);
        ViewUtils.updateInputColor(mSecurityCodeEt);
        ViewUtils.updateInputColor(mPwdEt);

        mViews.add(contentView);
    }

    /**
     * 手机号注册
     */
    private void registerPhone() {

        // The checks run in the order phone, code, password, and && stops at the first failure, so
        // the privacy box is looked at only once all three pass. For example, a valid phone with
        // an empty code stops at matchingSecurity without the password being checked.
        if (ViewUtils.matchingMobil(mPhoneNumEt)
                && ViewUtils.matchingSecurity(mSecurityCodeEt)
                && ViewUtils.matchingPassword(mPwdEt)) {

            if (!mPrivacyAgree.isSelected()) {
                ToastUtils.showShortToast(mContext, R.string.lion_toast_agree_user_privacy);
            } else {
                String phoneNum = ViewUtils.getContent(mPhoneNumEt);
                String secuCode = ViewUtils.getContent(mSecurityCodeEt);
                String pwd = ViewUtils.getContent(mPwdEt);

                registerByPhone(phoneNum, secuCode, pwd);
            }
        }
    }

    private void registerByPhone(String phoneNum, String secuCode, String pwd) {

        // onStart shows loading and onFinish hides it, bracketing the request; onFailure only
        // toasts the server message and leaves the dialog open for another try.
        final ProtocolRegisterPhone mRegisterPhone = new ProtocolRegisterPhone(mContext, phoneNum, secuCode, pwd,
                new SimpleIProtocolListener() {
                    @Override
                    public void onStart() {
                        super.onStart();

                        if (mAction != null) {
                            mAction.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);

                        String showText = getContext().getString(R.string.lion_toast_register_success);
                        ToastUtils.showLongToast(mContext, showText);
                        // Unchecked cast: the success payload is treated as a pair whose second
                        // value is the registered user; the first value is not used.
                        KeyValuePair<Integer, SdkUser> keyValuePair = (KeyValuePair<Integer, SdkUser>) object;

                        // The dialog is dismissed only when a listener is present; with none, the
                        // toast shows but the dialog stays open. dismiss also calls dismissLoading
                        // and clears mAction, so if onFinish runs afterwards its own
                        // dismissLoading call is skipped.
                        if (mAction != null) {
                            mAction.onLoginSuccess(keyValuePair.second);
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);

                        ToastUtils.showLongToast(mContext, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        if (mAction != null) {
                            mAction.dismissLoading();
                        }
                    }
                });

        mRegisterPhone.postRequest();
    }

    /**
     * 初始化账号注册
     */
    private void initRegisterAccount() {

        // Inflated separately like the phone page; this view is added second, at index 1.
        View contentView = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_dlg_register_account);

        mAccountEt = (EditText) contentView.findViewById(R.id.lion_dlg_edit_input_account);
        mAccountPwd = (EditText) contentView.findViewById(R.id.lion_dlg_edit_account_pwd);

        mAccountLayout = (LinearLayout) contentView.findViewById(R.id.lion_dlg_edit_input_account_layout);
        mAccountPwdLayout = (LinearLayout) contentView.findViewById(R.id.lion_dlg_register_input_pwd_layout);

        ImageView mClear = (ImageView) contentView.findViewById(R.id.lion_dlg_iv_clear_input);

        View mScanPwd = contentView.findViewById(R.id.lion_dlg_input_scan_pwd);

        ViewUtils.showPassword(mScanPwd, mAccountPwd);


        ViewUtils.setClearInputAction(mClear, mAccountEt);
        ViewUtils.setShowClearViewAction(mClear, mAccountEt);

        ViewUtils.updateInputColor(mAccountEt);
        ViewUtils.updateInputColor(mAccountPwd);

        mViews.add(contentView);
    }

    /**
     * 账号注册
     */
    private void registerAccount() {

        // The same short-circuit validation as registerPhone, but over two fields; there is no SMS
        // code on this path.
        if (ViewUtils.matchingAccount(mAccountEt)
                && ViewUtils.matchingPassword(mAccountPwd)) {

            if (!mPrivacyAgree.isSelected()) {
                ToastUtils.showShortToast(mContext, R.string.lion_toast_agree_user_privacy);
            } else {
                String account = ViewUtils.getContent(mAccountEt);
                String pwd = ViewUtils.getContent(mAccountPwd);
                registerByAccount(account, pwd);
            }
        }

    }

    private void registerByAccount(String account, String pwd) {

        // Mirrors registerByPhone with the same loading, toast and success handling, but the
        // request carries only the account and password.
        final ProtocolRegisterByUsername mRegisterByUserName = new ProtocolRegisterByUsername(mContext, account, pwd,
                new SimpleIProtocolListener() {
                    @Override
                    public void onStart() {
                        super.onStart();

                        if (mAction != null) {
                            mAction.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        // As on the phone path, only the user in the second slot reaches the
                        // listener.
                        KeyValuePair<Integer, SdkUser> keyValuePair = (KeyValuePair<Integer, SdkUser>) object;

                        String showText = getContext().getString(R.string.lion_toast_register_success);
                        ToastUtils.showLongToast(mContext, showText);

                        if (mAction != null) {
                            mAction.onLoginSuccess(keyValuePair.second);
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);

                        ToastUtils.showLongToast(mContext, errMsg);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        if (mAction != null) {
                            mAction.dismissLoading();
                        }
                    }
                });

        mRegisterByUserName.postRequest();
    }

    /**
     * 切换选中的注册方式
     * true 手机号注册
     * false 账号注册
     */
    private void showRegisterPhone(boolean showRegisterPhone) {
        // Both tabs and the checkbox are dereferenced here, so this must not run before initViews
        // has found them.
        mRegisterPhone.setSelected(showRegisterPhone);
        mRegisterAccount.setSelected(!showRegisterPhone);
        // Each switch of registration method resets the privacy agreement.
        mPrivacyAgree.setSelected(false);
    }

    @Override
    public void dismiss() {
        // Hides any loading still showing and drops the listener, so later callbacks from a
        // request still in flight reach no one.
        super.dismiss();

        if (mAction != null) {
            mAction.dismissLoading();
        }
        mAction = null;
    }

    /**
     * Listener for this dialog; onLoginSuccess and onLoginCancel, used above, come from
     * SdkLoginListener, while showLoading and dismissLoading bracket each registration request.
     */
    public interface OnDlgFastRegisterAction extends SdkLoginListener {
        /**
         * 忘记密码回调
         */
        void onForgetPwd();
        /**
         * 令牌登录回调
         */
        void loginByToken(String token, String packageName, String userId, String userName);
        /**
         * 显示loading
         */
        void showLoading();
        /**
         * 取消loading
         */
        void dismissLoading();


    }
}
