/*
 * Builds the content views of the login dialog: an authorization page, a phone-and-SMS-code login
 * page, and a two-tab pager that holds a phone registration page and an account/password login
 * page. Each of the three public builders inflates a layout, wires its inputs, and sends its final
 * button click through the same privacy-consent gate. If the agreement box is not selected,
 * showPrivacyNotice opens a dialog, and its confirm button ticks the box and clicks the button
 * again after a short delay. Validated input goes to the caller's DlgLogin.OnDlgLoginAction. Phone
 * registration is the exception: it posts its own request through registerByPhone and reports back
 * through that callback.
 */
package com.garnorio.ccpay.view.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.ViewAdapter;
import com.garnorio.ccpay.dialog.DlgLogin;
import com.garnorio.ccpay.dialog.DlgNoticeStyle2;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolRegisterPhone;
import com.garnorio.ccpay.sdk.CCPaySdkOL;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.span.ClickMovementMethod;
import com.garnorio.ccpay.span.ClickSpan;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.NetworkUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;
import com.garnorio.ccpay.widget.MoreAccountLayout;
import com.garnorio.ccsdk.SdkUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录布局构造器
 */
public class LoginLayoutHelper {

    /**
     * 构建登录授权布局
     *
     * @param context  上下文对象
     * @param mAction 登录事件回调
     */
    public static View buildLoginAuth(final Context context, final DlgLogin.OnDlgLoginAction mAction) {
        // The only outcome of this page is mAction.accountAuthLogin(), reached once the agreement
        // box is selected; no input is validated.
        View convertView = LayoutInflaterUtils.inflateView(context, R.layout.lion_layout_login_auth);

        // 同意隐私协议相关UI
        final View mPrivacyAgree = convertView.findViewById(R.id.lion_dlg_login_privacy_check);
        final TextView protocolTV = (TextView) convertView.findViewById(R.id.lion_dlg_login_protocol);
        // ClickMovementMethod lets the ClickSpan inside the protocol text receive taps, and the
        // transparent highlight color means a tapped span leaves no visible tint.
        protocolTV.setMovementMethod(ClickMovementMethod.getInstance());
        protocolTV.setHighlightColor(context.getResources().getColor(R.color.lion_common_transparent));
        // The span toggles the same selected flag as the checkbox, so tapping the protocol text
        // and tapping the box have the same effect. The selected state of mPrivacyAgree is the
        // only record of consent that the submit handler reads.
        protocolTV.setText(ViewUtils.buildUserProtocol(context, new ClickSpan() {
            @Override
            public void onClick(View widget) {
                // 同意隐私
                mPrivacyAgree.setSelected(!mPrivacyAgree.isSelected());
            }
        }));
        mPrivacyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        });

        // 进入游戏按钮
        final TextView tvGotoGame = (TextView) convertView.findViewById(R.id.lion_dlg_tv_goto_game);
        tvGotoGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click without consent is not lost. The notice's confirm runnable selects the
                // box and calls performClick, which re-enters this listener and now takes the else
                // branch. Cancelling the notice leaves the box unselected, so nothing further
                // happens.
                if (!mPrivacyAgree.isSelected()) {
                    LoginLayoutHelper.showPrivacyNotice(context, new Runnable() {
                        @Override
                        public void run() {
                            mPrivacyAgree.setSelected(true);
                            tvGotoGame.performClick();
                        }
                    });
                } else {
                    // With a null callback, the button does nothing even after consent.
                    if (mAction != null) {
                        mAction.accountAuthLogin();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * 创建手机号快速登录界面
     *
     * @param lastPhoneNum 预填的手机号
     */
    public static View buildLoginPhone(final Context context, String lastPhoneNum, final DlgLogin.OnDlgLoginAction mAction) {
        View convertView = LayoutInflaterUtils.inflateView(context, R.layout.lion_layout_login_phone);
        LinearLayout layout1 = (LinearLayout) convertView.findViewById(R.id.lion_dlg_ll_input_phone);
        LinearLayout layout2 = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_security_code_ll);
        final EditText mEditInputPhone = (EditText) convertView.findViewById(R.id.lion_dlg_input_phone);
        final EditText mEditSecurityCode = (EditText) convertView.findViewById(R.id.lion_dlg_input_security);
        final TextView tvGotoGame = (TextView) convertView.findViewById(R.id.lion_dlg_tv_goto_game);

        // 获取验证码按钮
        SecurityCode securityCode = (SecurityCode) convertView.findViewById(R.id.lion_dlg_get_security);
        // The SMS button is given the phone field to read from and this action name; the
        // registration page passes a different action name.
        securityCode.setPhoneEt(mEditInputPhone).setSmsActionUrl("v3.user.sdk.loginByPhoneNumSendSms");

        // 同意隐私协议相关UI
        final View mPrivacyAgree = convertView.findViewById(R.id.lion_dlg_login_privacy_check);
        final TextView protocolTV = (TextView) convertView.findViewById(R.id.lion_dlg_login_protocol);
        protocolTV.setMovementMethod(ClickMovementMethod.getInstance());
        protocolTV.setHighlightColor(context.getResources().getColor(R.color.lion_common_transparent));
        protocolTV.setText(ViewUtils.buildUserProtocol(context, new ClickSpan() {
            @Override
            public void onClick(View widget) {
                // 同意隐私
                mPrivacyAgree.setSelected(!mPrivacyAgree.isSelected());
            }
        }));
        mPrivacyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        });

        // 初始化手机号
        if (!TextUtils.isEmpty(lastPhoneNum) && ViewUtils.isValidMobile(lastPhoneNum)) {
            mEditInputPhone.requestFocus();
            mEditInputPhone.setText(lastPhoneNum);
            mEditInputPhone.setSelection(lastPhoneNum.length());
        }

        // 进入游戏按钮
        tvGotoGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order phone, code, consent. The first failing check only makes
                // its field focusable and stops, so the privacy notice appears only when both
                // fields already pass.
                if (!ViewUtils.matchingMobil(mEditInputPhone)) {
                    mEditInputPhone.setFocusable(true);
                    mEditInputPhone.setFocusableInTouchMode(true);
                } else if (!ViewUtils.matchingSecurity(mEditSecurityCode)) {
                    mEditSecurityCode.setFocusable(true);
                    mEditSecurityCode.setFocusableInTouchMode(true);
                } else {
                    if (!mPrivacyAgree.isSelected()) {
                        LoginLayoutHelper.showPrivacyNotice(context, new Runnable() {
                            @Override
                            public void run() {
                                mPrivacyAgree.setSelected(true);
                                tvGotoGame.performClick();
                            }
                        });
                    } else {
                        // 手机号登录
                        String phone = ViewUtils.getContent(mEditInputPhone);
                        String securityCode = ViewUtils.getContent(mEditSecurityCode);
                        // The phone and code are read as raw field contents just before the
                        // callback, so they reflect what is in the fields at the moment of this
                        // click.
                        if (mAction != null) {
                            mAction.gotoPhoneLogin(phone, securityCode);
                        }
                    }
                }
            }
        });

        // 快速登录按钮
        TextView loginByShangyan = (TextView) convertView.findViewById(R.id.lion_layout_quick_login_by_shanyan);
        // The quick-login entry is shown only when NetworkUtils.hasSimCard reports a SIM;
        // otherwise it is GONE and takes no layout space.
        loginByShangyan.setVisibility(NetworkUtils.hasSimCard(context) ? View.VISIBLE : View.GONE);
        loginByShangyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.openShanyanLogin();
                }
            }
        });

        return convertView;
    }

    /**
     * 创建手机号注册与账号密码登录的分页界面
     */
    public static View buildLoginAccountPager(final Context context,
                                              String account,
                                              String password,
                                              final DlgLogin.OnDlgLoginAction mAction) {
        View convertView = LayoutInflaterUtils.inflateView(context, R.layout.lion_layout_login_account_pager);
        final TextView register = (TextView) convertView.findViewById(R.id.lion_layout_login_account_register);
        final TextView loginAccount = (TextView) convertView.findViewById(R.id.lion_layout_login_account_login);
        final TextView tvGotoGame = (TextView) convertView.findViewById(R.id.lion_dlg_tv_goto_game);

        // Page 0 is the phone registration view and page 1 the account login view, in the order
        // they are added to views below. The tab listeners, the submit handler and setTabState all
        // rely on that order.
        final ViewPager mViewPager = (ViewPager) convertView.findViewById(R.id.lion_dlg_login_account_viewpager);
        // 同意隐私协议相关UI
        final TextView protocolTV = (TextView) convertView.findViewById(R.id.lion_dlg_login_protocol);
        final View mPrivacyAgree = convertView.findViewById(R.id.lion_dlg_login_privacy_check);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab click styles the tabs directly and then moves the pager. When the page
                // actually changes, onPageSelected calls setTabState again with the same index,
                // which only repeats the same state.
                LoginLayoutHelper.setTabState(context, 0, register, loginAccount, tvGotoGame);
                mViewPager.setCurrentItem(0);
            }
        });

        loginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginLayoutHelper.setTabState(context, 1, register, loginAccount, tvGotoGame);
                mViewPager.setCurrentItem(1);
            }
        });

        // The adapter is created over an empty list that is filled and notified further down, once
        // both pages exist. An offscreen limit of 1 with two pages keeps both page views alive, so
        // their fields keep their text while swiping.
        final List<View> views = new ArrayList<>();
        final ViewAdapter mAdapter = new ViewAdapter(views);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach this callback, so the tab styling and the shared button's text
                // follow the visible page whether it was changed by swipe or by tab click.
                LoginLayoutHelper.setTabState(context, position, register, loginAccount, tvGotoGame);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        protocolTV.setMovementMethod(ClickMovementMethod.getInstance());
        protocolTV.setHighlightColor(context.getResources().getColor(R.color.lion_common_transparent));
        protocolTV.setText(ViewUtils.buildUserProtocol(context, new ClickSpan() {
            @Override
            public void onClick(View widget) {
                // 同意隐私
                mPrivacyAgree.setSelected(!mPrivacyAgree.isSelected());
            }
        }));
        mPrivacyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        });

        // 手机号注册界面
        final View registerView = buildRegisterPhone(context);
        // Field references are taken from each page view here so that the single submit button
        // outside the pager can read whichever page is current.
        final EditText mPhoneNumEt = (EditText) registerView.findViewById(R.id.lion_dlg_input_phone);
        final EditText mSecurityCodeEt = (EditText) registerView.findViewById(R.id.lion_dlg_input_security);
        final EditText mPwdEt = (EditText) registerView.findViewById(R.id.lion_dlg_edit_account_pwd);

        // 账号登录界面
        final View loginAccountView = LoginLayoutHelper.buildLoginAccount(context, account, password, mAction);
        final EditText mEditInputAccount = (EditText) loginAccountView.findViewById(R.id.lion_dlg_edit_input_account);
        final EditText mEditAccountPwd = (EditText) loginAccountView.findViewById(R.id.lion_dlg_edit_account_pwd);

        tvGotoGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared button dispatches on the current page: index 0 registers by phone,
                // and any other index logs in with account and password. Both branches read the
                // same consent flag.
                if (mViewPager.getCurrentItem() == 0) {
                    // 手机号注册
                    final String account = ViewUtils.getContent(mPhoneNumEt);
                    final String pwd = ViewUtils.getContent(mPwdEt);
                    final String securityCode = ViewUtils.getContent(mSecurityCodeEt);
                    // On the registration page, an empty phone shows a toast and stops, and a
                    // password failing ViewUtils.matchingPassword makes that field focusable and
                    // stops. Only input that passes both checks reaches the consent gate.
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils.showLongToast(context, context.getString(R.string.lion_toast_nick_name_cannot_empty));
                    } else if (!ViewUtils.matchingPassword(mPwdEt)) {
                        mPwdEt.setFocusable(true);
                        mPwdEt.setFocusableInTouchMode(true);
                    } else {
                        if (!mPrivacyAgree.isSelected()) {
                            LoginLayoutHelper.showPrivacyNotice(context, new Runnable() {
                                @Override
                                public void run() {
                                    mPrivacyAgree.setSelected(true);
                                    tvGotoGame.performClick();
                                }
                            });
                        } else {
                            // Registration is sent from here rather than through mAction; the
                            // callback only hears about it through the loading and success events
                            // in registerByPhone.
                            registerByPhone(context, account, securityCode, pwd, mAction);
                        }
                    }
                } else {
                    final String account = ViewUtils.getContent(mEditInputAccount);
                    final String pwd = ViewUtils.getContent(mEditAccountPwd);
                    // The login branch applies the same two checks to the account and password
                    // fields of page 1 before reaching the consent gate.
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils.showLongToast(context, context.getString(R.string.lion_toast_nick_name_cannot_empty));
                    } else if (!ViewUtils.matchingPassword(mEditAccountPwd)) {
                        mEditAccountPwd.setFocusable(true);
                        mEditAccountPwd.setFocusableInTouchMode(true);
                    } else {
                        if (!mPrivacyAgree.isSelected()) {
                            LoginLayoutHelper.showPrivacyNotice(context, new Runnable() {
                                @Override
                                public void run() {
                                    mPrivacyAgree.setSelected(true);
                                    tvGotoGame.performClick();
                                }
                            });
                        } else {
                            // 账号登录
                            if (mAction != null) {
                                // Account login is delegated entirely to the callback; with a null
                                // mAction a valid, consented click does nothing.
                                mAction.gotoLogin(account, pwd);
                            }
                        }
                    }
                }
            }
        });

        // The pages must be added and the adapter notified before setCurrentItem below; otherwise
        // the pager would report no page 1 to move to.
        views.add(registerView);
        views.add(loginAccountView);
        mAdapter.notifyDataSetChanged();

        // 有账号或密码时默认显示登录页，否则显示注册页
        int pageIndex = (TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) ? 0 : 1;
        mViewPager.setCurrentItem(pageIndex);
        // setTabState is called explicitly because setCurrentItem does not fire onPageSelected
        // when the index already equals the current one, as with page 0 on a fresh pager.
        LoginLayoutHelper.setTabState(context, pageIndex, register, loginAccount, tvGotoGame);

        return convertView;
    }

    /**
     * 创建账号密码登录界面
     */
    private static View buildLoginAccount(final Context context,
                                          String account,
                                          String password,
                                          final DlgLogin.OnDlgLoginAction mAction) {
        View loginAccount = LayoutInflaterUtils.inflateView(context, R.layout.lion_layout_login_account);
        LinearLayout layout1 = (LinearLayout) loginAccount.findViewById(R.id.lion_dlg_input_account_layout);
        LinearLayout layout2 = (LinearLayout) loginAccount.findViewById(R.id.lion_dlg_input_pwd_layout);
        final EditText mEditInputAccount = (EditText) loginAccount.findViewById(R.id.lion_dlg_edit_input_account);
        final EditText mEditAccountPwd = (EditText) loginAccount.findViewById(R.id.lion_dlg_edit_account_pwd);
        // moreAccount is the dropdown of remembered accounts. The arrow ivGetMoreAccount opens it,
        // and the listeners below keep the arrow's selected state in step with the dropdown's
        // visibility.
        final MoreAccountLayout moreAccount = (MoreAccountLayout) loginAccount.findViewById(R.id.lion_dlg_more_account_layout);

        final ImageView ivGetMoreAccount = (ImageView) loginAccount.findViewById(R.id.lion_dlg_iv_get_more);
        final ImageView ivClearInput = (ImageView) loginAccount.findViewById(R.id.lion_dlg_iv_clear_input);
        final TextView forgotPwd = (TextView) loginAccount.findViewById(R.id.lion_dlg_forgot_pwd);
        View mScanPwd = loginAccount.findViewById(R.id.lion_dlg_edit_account_pwd_scan);
        // The scan view is bound to the password field so it can toggle whether the password is
        // shown.
        ViewUtils.showPassword(mScanPwd, mEditAccountPwd);

        //用户名被编辑时更多按钮的显示修改.
        mEditInputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //隐藏下拉的账号部分,账号历史为空时隐藏下拉按钮
                moreAccount.setVisibility(View.GONE);
                ivGetMoreAccount.setSelected(false);
                if (!moreAccount.hasAccount()) {
                    ivGetMoreAccount.setVisibility(View.GONE);
                }
            }
        });

        //账号输入框清空时密码同步清空
        mEditInputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果输入框为空,则清空密码
                if (TextUtils.isEmpty(s)) {
                    mEditAccountPwd.setText("");
                }
            }
        });

        // 密码为空时显示忘记密码
        mEditAccountPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                forgotPwd.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });

        loginAccount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                moreAccount.getGlobalVisibleRect(rect);
                return false;
            }
        });

        // The arrow is hidden from the start when there is no saved history.
        if (!moreAccount.hasAccount()) {
            ivGetMoreAccount.setVisibility(View.GONE);
        }

        ViewUtils.setClearInputAction(ivClearInput, mEditInputAccount);
        ViewUtils.setShowClearViewAction(ivClearInput, mEditInputAccount);
        ViewUtils.updateInputColor(mEditAccountPwd);
        // The password is set before the account because setting the account runs the watchers
        // registered above. If the account is empty or null, the clearing watcher wipes the
        // password just set, so an empty account never keeps a prefilled password. Setting the
        // password also runs its watcher, which sets the forgot-link visibility for the initial
        // value.
        mEditAccountPwd.setText(password);
        mEditInputAccount.setText(account);
        // Called after setText so the selection applies to the final account text.
        ViewUtils.setSelection(mEditInputAccount);

        // 忘记密码
        forgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.onForgetPwd();
                }
            }
        });

        //更多按钮的操作
        ivGetMoreAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow opens or closes the dropdown only when history exists; otherwise it
                // shows a toast. Before opening, the current account text is handed to
                // moreAccount, and the arrow's selected flag flips along with the dropdown.
                if (moreAccount.hasAccount()) {
                    v.setSelected(!v.isSelected());
                    int isShow = moreAccount.getVisibility();
                    if (isShow == View.VISIBLE) {
                        moreAccount.setVisibility(View.GONE);
                    } else {
                        moreAccount.setCurrentAccount(mEditInputAccount.getText().toString());
                        moreAccount.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showLongToast(context, context.getString(R.string.lion_toast_has_no_account));
                }
            }
        });

        // The arrow starts unselected to match the dropdown, which is not opened by anything
        // above.
        ivGetMoreAccount.setSelected(false);
        // A chosen entry fills the account first and the password second. Setting the account
        // fires the watchers, and the clearing watcher only acts on empty text, so the password
        // set afterwards stays. The dropdown is then closed and the arrow rechecked against the
        // remaining history.
        moreAccount.setOnItemSelectAction(new MoreAccountLayout.OnItemSelectAction() {
            @Override
            public void onItemSelect(String account, String pwd) {
                mEditInputAccount.setText(account);
                ViewUtils.setSelection(mEditInputAccount);
                mEditAccountPwd.setText(pwd);
                moreAccount.setVisibility(View.GONE);
                ivGetMoreAccount.setSelected(false);
                if (!moreAccount.hasAccount()) {
                    ivGetMoreAccount.setVisibility(View.GONE);
                }
            }
        });

        return loginAccount;
    }

    /**
     * 构建手机号注册布局
     */
    private static View buildRegisterPhone(Context context) {
        // The registration page has no submit handler of its own; buildLoginAccountPager finds its
        // phone, code and password fields by the same ids and submits them.
        View convertView = LayoutInflaterUtils.inflateView(context, R.layout.lion_dlg_register_phone);
        final EditText mPhoneNumEt = (EditText) convertView.findViewById(R.id.lion_dlg_input_phone);
        final EditText mSecurityCodeEt = (EditText) convertView.findViewById(R.id.lion_dlg_input_security);
        final EditText mPwdEt = (EditText) convertView.findViewById(R.id.lion_dlg_edit_account_pwd);
        LinearLayout layout1 = (LinearLayout) convertView.findViewById(R.id.lion_dlg_ll_input_phone);
        LinearLayout layout2 = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_security_code_ll);
        LinearLayout layout3 = (LinearLayout) convertView.findViewById(R.id.lion_dlg_register_input_pwd_layout);

        ImageView clearPhoneIv = (ImageView) convertView.findViewById(R.id.lion_dlg_iv_clear_phone);

        View mScanPwd = convertView.findViewById(R.id.lion_dlg_input_scan_pwd);
        ViewUtils.showPassword(mScanPwd, mPwdEt);

        SecurityCode mSecurityCode = (SecurityCode) convertView.findViewById(R.id.lion_dlg_get_security);
        // The registration page uses its own SMS action name, distinct from the phone-login page,
        // and reads the number from mPhoneNumEt.
        mSecurityCode.setSmsActionUrl("v3.user.sendRegisterSms");
        mSecurityCode.setPhoneEt(mPhoneNumEt);

        // The clear icon empties the phone field and is shown or hidden according to that field's
        // content.
        ViewUtils.setClearInputAction(clearPhoneIv, mPhoneNumEt);
        ViewUtils.setShowClearViewAction(clearPhoneIv, mPhoneNumEt);
        ViewUtils.updateInputColor(mSecurityCodeEt);
        ViewUtils.updateInputColor(mPwdEt);
        ViewUtils.updateInputColor(mPhoneNumEt);
        return convertView;
    }

    /**
     * 修改tab的样式
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setTabState(Context context, int currentIndex, View tabRegister, View tabLogin, TextView btn){
        // Index 0 highlights the registration tab and gives the shared button the register text.
        // Every other index, including 1, highlights the login tab and uses the enter-game text.
        if(currentIndex == 0){
            tabRegister.setSelected(true);
            tabRegister.setBackground(context.getResources().getDrawable(R.drawable.lion_common_shape_red_radius_14));
            tabLogin.setSelected(false);
            // The background is cleared on the unselected tab so that only one tab shows the red
            // rounded shape at a time.
            tabLogin.setBackground(null);
            btn.setText(context.getResources().getString(R.string.lion_dlg_register_enter_game));
        }else{
            tabLogin.setSelected(true);
            tabLogin.setBackground(context.getResources().getDrawable(R.drawable.lion_common_shape_red_radius_14));
            tabRegister.setSelected(false);
            tabRegister.setBackground(null);
            btn.setText(context.getResources().getString(R.string.lion_dlg_enter_game));
        }

    }

    /**
     * 手机号注册操作
     */
    private static void registerByPhone(final Context context, String phone, String securityCode, String pwd,
                                        final DlgLogin.OnDlgLoginAction mAction) {
        // onStart and onFinish drive showLoading and dismissLoading on the callback, so any
        // loading shown for this request is hidden again in onFinish. Each override calls super
        // first.
        ProtocolRegisterPhone registerPhone = new ProtocolRegisterPhone(context, phone, securityCode, pwd, new SimpleIProtocolListener() {
            @Override
            public void onStart() {
                super.onStart();
                if (mAction != null) {
                    mAction.showLoading();
                }
            }

            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                ToastUtils.showLongToast(context, context.getString(R.string.lion_toast_register_success));
                // The result is cast to a KeyValuePair whose second element is the registered
                // SdkUser; the Integer first element is not used here.
                KeyValuePair<Integer, SdkUser> valuePair = (KeyValuePair<Integer, SdkUser>) resultData;
                SdkUser sdkUser = valuePair.second;
                if (mAction != null) {
                    mAction.registerSucceed(sdkUser);
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                // On failure the error message is shown as a toast, and mAction receives no
                // callback apart from dismissLoading in onFinish.
                ToastUtils.showLongToast(context, errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mAction != null) {
                    mAction.dismissLoading();
                }
            }
        });
        // Nothing is sent until postRequest; the listener methods above run later as the request
        // progresses.
        registerPhone.postRequest();
    }

    /**
     * 显示隐私协议通知
     *
     * @param runnable 确认后延时执行的操作
     */
    private static void showPrivacyNotice(final Context context, final Runnable runnable) {
        // Only the confirm path runs the runnable. Cancel just dismisses, so the click that opened
        // the notice is dropped.
        final DlgNoticeStyle2 dlgNotice = new DlgNoticeStyle2(context);
        dlgNotice.setNoticeClick(true);
        dlgNotice.setTitle(context.getResources().getString(R.string.lion_text_privacy_and_protocol));

        CharSequence notice = ViewUtils.buildPrivacyNotcie(context);
        dlgNotice.setNotice(notice);
        dlgNotice.setSureText(context.getResources().getString(R.string.lion_text_wallet_order_notice_1));
        dlgNotice.setSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgNotice.dismiss();
                // The dialog is dismissed first, and the runnable runs 50 ms later on the SDK
                // handler, so the re-click happens after this click handler has returned. The
                // re-clicked button then finds the box selected and goes ahead.
                HandlerUtils.postDelayed(CCPaySdkOL.getHandler(), runnable, 50L);
            }
        });
        dlgNotice.setCancelText(context.getResources().getString(R.string.lion_dlg_cancel));
        dlgNotice.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgNotice.dismiss();
            }
        });
        dlgNotice.show();
    }
}
