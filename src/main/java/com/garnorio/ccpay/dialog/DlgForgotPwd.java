/*
 * Shows the first step of password recovery. The user enters a phone number and SMS code, the
 * dialog asks the server which account name belongs to that phone, and it hands the account, phone
 * and code to an OnDlgForgotPwdAction through onNext. The constructor takes the prefilled phone
 * and the listener, and initViews wires the fields, the help notice and the request. Both the back
 * key and the back icon report onCancel, and dismiss clears the listener, so results arriving
 * afterwards are dropped.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.network.protocols.ProtocolGetUserNameByPhone;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;

public class DlgForgotPwd extends BaseAlertDialog {

    private LinearLayout mInputPhoneLayout, mInputSecurityCodeLayout;
    private EditText mEditInputPhoneNum, mEditInputSecurityCode;

    private String mAccount;
    private String mPhone;

    private OnDlgForgotPwdAction mAction;

    public DlgForgotPwd(Context context, String account, String phone, OnDlgForgotPwdAction action) {
        super(context);
        this.mAccount = account;
        this.mPhone = phone;
        this.mAction = action;
        // Touching outside would cancel the dialog without going through onBackPressed, so
        // onCancel would never reach the listener; with this off, the back key and the back icon
        // are the ways out.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_forgot_pwd;
    }

    @Override
    protected void initViews(View contentView) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mInputPhoneLayout = (LinearLayout) findViewById(R.id.lion_dlg_ll_input_phone);
        mInputSecurityCodeLayout = (LinearLayout) findViewById(R.id.lion_dlg_input_security_code_ll);

        mEditInputPhoneNum = (EditText) findViewById(R.id.lion_dlg_input_phone);
        mEditInputSecurityCode = (EditText) findViewById(R.id.lion_dlg_input_security);

        TextView mNext = (TextView) findViewById(R.id.lion_dlg_forget_pwd_next);
        TextView mTips = (TextView) findViewById(R.id.lion_dlg_forget_pwd_unbind_phone_tips);

        SecurityCode securityCode = (SecurityCode) findViewById(R.id.lion_dlg_get_security);


        // When nothing is stored, the literal below is used instead, so the notice always has a
        // non-empty value to put into the format string.
        String qq = ProtocolConfigLoad.readQQ(mContext);
        if (TextUtils.isEmpty(qq)) {
            qq = "100000000";
        }

        // The resource's format placeholder receives qq, and the result is parsed as HTML, so
        // markup in the string resource renders as styling in mTips.
        String text = String.format(mContext.getString(R.string.lion_dlg_forgot_pwd_notice), qq);

        mTips.setText(Html.fromHtml(text));

        ImageView mClose = (ImageView) findViewById(R.id.lion_dlg_iv_back);

        // Prefills the phone field with the number passed to the constructor; a null phone leaves
        // the field empty.
        mEditInputPhoneNum.setText(mPhone);

        ImageView clearPhoneIv = (ImageView) findViewById(R.id.lion_dlg_iv_clear_phone);
        ViewUtils.setClearInputAction(clearPhoneIv, mEditInputPhoneNum);
        ViewUtils.setShowClearViewAction(clearPhoneIv, mEditInputPhoneNum);

        ViewUtils.updateInputColor(mEditInputPhoneNum);
        ViewUtils.updateInputColor(mEditInputSecurityCode);

        ViewUtils.inputOnFocusChange(mEditInputPhoneNum, mInputPhoneLayout);
        ViewUtils.inputOnFocusChange(mEditInputSecurityCode, mInputSecurityCodeLayout);

        // Pairs the code widget with the phone field under the reset-password SMS action, which
        // differs from the registration dialog's action.
        securityCode.setPhoneEt(mEditInputPhoneNum).setSmsActionUrl("v3.user.sendResetPasswordSms");

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone is checked before the code, and && stops at the first failure, so no
                // request is sent unless both pass.
                if (ViewUtils.matchingMobil(mEditInputPhoneNum)
                        && ViewUtils.matchingSecurity(mEditInputSecurityCode)) {

                    final String securityCode = ViewUtils.getContent(mEditInputSecurityCode);
                    final String phone = ViewUtils.getContent(mEditInputPhoneNum);

                    final ProtocolGetUserNameByPhone userNameByPhone = new ProtocolGetUserNameByPhone(
                            getContext(), phone, securityCode, new SimpleIProtocolListener() {
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);

                            KeyValuePair<Integer, String> getAccount = (KeyValuePair<Integer, String>) object;
                            String account = getAccount.second;
                            // An empty or null account name ends the flow here with no message,
                            // and onNext is not called.
                            if (!TextUtils.isEmpty(account)) {
                                if (mAction != null) {
                                    mAction.onNext(account, phone, securityCode);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            // A server error only shows its message; the dialog stays open for
                            // another try.
                            ToastUtils.showLongToast(getContext(), errMsg);
                        }
                    });

                    userNameByPhone.postRequest();
                }

            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the listener after dismissal means a lookup that finishes later cannot call
        // onNext on a closed flow.
        mAction = null;
    }

    @Override
    public void onBackPressed() {

        if (mAction != null) {
            mAction.onCancel();
        }

        super.onBackPressed();
    }

    public interface OnDlgForgotPwdAction {

        /**
         * Receives the account name found by the server together with the phone and code the user
         * entered.
         */
        void onNext(String account, String phone, String code);

        void onCancel();

    }

}
