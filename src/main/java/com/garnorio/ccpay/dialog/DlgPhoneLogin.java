/*
 * Shows a phone-number and SMS-code login dialog that checks its input and passes each user choice
 * to an OnDlgPhoneLoginAction callback. The constructor keeps the phone number to prefill and the
 * callback, and installs a dismiss listener. initViews binds the layout's views and sets one click
 * handler per action. Each handler that hands off to another flow (login, forgot password, fast
 * register, account login) sets mOtherAction first, so the dismiss that follows is not reported to
 * the callback as a plain close.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.span.ClickMovementMethod;
import com.garnorio.ccpay.span.ClickSpan;
import com.garnorio.ccpay.utils.PackageUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 手机验证码登录窗口
 */
@Deprecated
public class DlgPhoneLogin extends BaseAlertDialog {

    // 输入手机号的部分
	private LinearLayout mInputPhoneLayout;
	// 输入密保号的部分
	private LinearLayout mInputSecurityCodeLayout;
	// 输入手机号的输入框
	private EditText mEditInputPhone;
	// 输入密保号
    private EditText mEditSecurityCode;

    /**
     * Privacy-agreement checkbox. Its selected state is toggled by tapping it or the protocol
     * text, and the login button requires it to be selected.
     */
    private View mPrivacyAgree;

    // 事件回调
    private OnDlgPhoneLoginAction mAction;
	/**
	 * Phone number passed in for prefilling. It is used only when it is non-empty and passes the
	 * mobile-number check.
	 */
	private String mPhone;
	/**
	 * Becomes true once the user picks a handoff action and is never reset, so for this instance
	 * no later dismiss is forwarded.
	 */
	private boolean mOtherAction;

	public DlgPhoneLogin(Context context, String phone, OnDlgPhoneLoginAction action) {
	    super(context);
	    this.mAction = action;
	    mPhone = phone;
	    mOtherAction = false;
	    // Forwards a dismissal only when no handoff action was chosen and a callback exists. For
	    // example, after a successful login tap mOtherAction is true, so onDismiss is not
	    // forwarded.
	    setOnDismissListener(new DialogInterface.OnDismissListener() {
	        @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mOtherAction && mAction != null){
                    mAction.onDismiss(dialog);
                }
            }
        });
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_phone_login;
	}

	@Override
	protected void initViews(View convertView) {
        // 让对话框中的输入框可以弹出软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Outside touches must not close the dialog. Together with the ignored back key, this
        // leaves closing to the buttons or to the code.
        setCanceledOnTouchOutside(false);

		mInputPhoneLayout = findViewById(R.id.lion_dlg_ll_input_phone);
		mInputSecurityCodeLayout = findViewById(R.id.lion_dlg_input_security_code_ll);
		mEditInputPhone = findViewById(R.id.lion_dlg_input_phone);
		mEditSecurityCode = findViewById(R.id.lion_dlg_input_security);

		TextView tvGotoGame = findViewById(R.id.lion_dlg_tv_goto_game);
        TextView fastRegisterTv = findViewById(R.id.lion_layout_quick_login_register);
        TextView protocolTV = findViewById(R.id.lion_dlg_login_protocol);
		TextView accountAuthTV = findViewById(R.id.lion_layout_quick_login_by_auth);
		TextView loginByAccountTV = findViewById(R.id.lion_dlg_login_by_account);
        View closeView = findViewById(R.id.lion_dlg_login_close);
        // 不需要点击关闭按钮关闭登录窗口
        closeView.setVisibility(View.GONE);
		TextView tvForgetPwd = findViewById(R.id.lion_dlg_forgot_pwd);
		// The code-sending view is bound to the phone input and given the action string it uses to
		// send the SMS.
		SecurityCode securityCode = convertView.findViewById(R.id.lion_dlg_get_security);
        securityCode.setPhoneEt(mEditInputPhone).setSmsActionUrl("v3.user.sdk.loginByPhoneNumSendSms");
        // ClickMovementMethod lets the span in the protocol text receive taps. The transparent
        // highlight hides the press color.
        protocolTV.setMovementMethod(ClickMovementMethod.getInstance());
        protocolTV.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
        // Tapping the span toggles the checkbox. mPrivacyAgree is assigned a few lines below,
        // which works because the span only runs on a click after initViews has returned.
        protocolTV.setText(ViewUtils.buildUserProtocol(mContext, new ClickSpan() {
            @Override
            public void onClick(View widget) {
                mPrivacyAgree.setSelected(!mPrivacyAgree.isSelected());
            }
        }));

        // 用户隐私协议
        mPrivacyAgree = convertView.findViewById(R.id.lion_dlg_login_privacy_check);
        mPrivacyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
            }
        });
        // Prefills only a valid number and puts the cursor at its end. An empty or invalid value
        // leaves the field blank.
        if (!TextUtils.isEmpty(mPhone) && ViewUtils.isValidMobile(mPhone)) {
			mEditInputPhone.requestFocus();
			mEditInputPhone.setText(mPhone);
			mEditInputPhone.setSelection(mPhone.length());
		}
		ViewUtils.inputOnFocusChange(mEditInputPhone, mInputPhoneLayout);
		ViewUtils.inputOnFocusChange(mEditSecurityCode, mInputSecurityCodeLayout);
		// The close view is set to GONE above, so this handler only runs if the view is shown
		// again.
		closeView.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                if (mAction != null) {
	                    mAction.closeDlgPhoneLogin();
	                }
	            }
	        });
		// 去游戏
		tvGotoGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The checks run in order: phone, then code, then agreement, and the first failure
            	// stops the chain. A failed field is made focusable again. On success mOtherAction
            	// is set before gotoLogin, so the dismiss that follows is not reported.
            	if (!ViewUtils.matchingMobil(mEditInputPhone)) {
    				mEditInputPhone.setFocusable(true);
    				mEditInputPhone.setFocusableInTouchMode(true);
    			} else if (!ViewUtils.matchingSecurity(mEditSecurityCode)) {
    				mEditSecurityCode.setFocusable(true);
    				mEditSecurityCode.setFocusableInTouchMode(true);
    			} else if (!mPrivacyAgree.isSelected()) {
                    ToastUtils.showShortToast(mContext, R.string.lion_toast_agree_user_privacy);
                } else {
    				String phone = ViewUtils.getContent(mEditInputPhone);
    				String securityCode = ViewUtils.getContent(mEditSecurityCode);
    				mOtherAction = true;
    				if (mAction != null){
                        mAction.gotoLogin(phone, securityCode);
                    }
    			}
            }
        });
		// 忘记密码
		tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOtherAction = true;
                if (mAction != null){
                    mAction.onForgetPwd();
                }
            }
        });
		// 注册
		fastRegisterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOtherAction = true;
                if (mAction != null){
                    mAction.gotoRegisterFast();
                }
            }
        });
		// 账号登录
        loginByAccountTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOtherAction = true;
                if (mAction != null){
                    mAction.gotoAccountLogin();
                }
            }
        });
		// 授权登录
		PackageInfo packageInfo = PackageUtils.getPackageInfo(mContext, "com.garnorio.market", 0);
		if (packageInfo != null){
		    if (packageInfo.versionCode < 2020061814){
                accountAuthTV.setVisibility(View.GONE);
            }
		    else {
		        accountAuthTV.setVisibility(View.VISIBLE);
            }
        }
		else {
		    accountAuthTV.setVisibility(View.GONE);
        }
        // Unlike the other handoffs, this one leaves mOtherAction unchanged, so a later dismiss is
        // still forwarded.
        accountAuthTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null){
                    mAction.accountAuthLogin();
                }
            }
        });
	}

	/**
	 * Passes a token login to the callback. It does nothing without a callback and does not touch
	 * mOtherAction.
	 */
	public void loginByToken(String token, String packageName, String userId, String userName){
        if (mAction != null){
            mAction.loginByToken(token, packageName, userId, userName);
        }
    }

	/**
	 * The empty override makes the back key do nothing.
	 */
	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}

	/**
	 * Callback for the dialog's exits. As an OnDismissListener it also receives plain dismissals,
	 * which the dialog forwards only while mOtherAction is false.
	 */
	public interface OnDlgPhoneLoginAction extends DialogInterface.OnDismissListener{
		/**
		 * 关闭登录窗口
		 */
		void closeDlgPhoneLogin();

		/**
		 * 跳至登录逻辑
		 */
		void gotoLogin(String phone, String code);
		
		/**
		 * 跳至快速注册逻辑
		 */
		void gotoRegisterFast();

		/**
		 * 跳至icon注册
		 */
		void gotoRegister();

        /**
         * 跳转至 通过用户名和密码登录
         */
        void gotoAccountLogin();

		/**
		 * 跳转至通过token登录
		 */
		void loginByToken(String token, String packageName, String userId, String userName);

		/**
		 * 忘记密码
		 */
		void onForgetPwd();

        /**
         * 授权登录
         */
        void accountAuthLogin();
    }

}
