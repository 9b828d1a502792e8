/*
 * Handles the second step of a password reset by phone: it shows the account, takes the new
 * password twice, and sends it to ProtocolResetPasswordByPhone with the phone number and security
 * code gathered earlier. The constructor stores those values and the listener, and initViews wires
 * the inputs and buttons. The commit button checks the input and calls resetPwd, which shows the
 * network result as a toast and, on success, reports through OnDlgForgotPwdNextAction. Going back,
 * by the back key or the back icon, reports onCancel first. dismiss drops the listener, so results
 * that arrive afterwards reach no callback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.network.protocols.ProtocolResetPasswordByPhone;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;

public class DlgForgotPwdNext extends BaseAlertDialog {

    /**
     * The account is only displayed, while the phone and security code are passed unchanged to the
     * reset request.
     */
    private String mAccount;
    private String mPhone;
    private String mSecurityCode;

    private EditText mEditInputPwd;
    private EditText mEditInputAgainPwd;
    private LinearLayout mInputPwdLayout;
    private LinearLayout mInputAgainPwdLayout;
    private OnDlgForgotPwdNextAction mAction;

    public DlgForgotPwdNext(Context context, String account, String phone, String securityCode, OnDlgForgotPwdNextAction action) {
        super(context);
        this.mAccount = account;
        this.mPhone = phone;
        this.mAction = action;
        this.mSecurityCode = securityCode;
        // Touching outside the dialog does not close it, so the user leaves through onBackPressed,
        // which sends the onCancel notice.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_forgot_pwd_2;
    }

    @Override
    public void onBackPressed() {
        // The listener hears onCancel before super closes the dialog.
        if (mAction != null) {
            mAction.onCancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void initViews(View convertView) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the password fields in
        // this dialog window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView accountTV = (TextView) findViewById(R.id.lion_dlg_pwd_account);
        // With no account, the label keeps its layout text; otherwise the account is put into the
        // format string.
        if (!TextUtils.isEmpty(mAccount)) {
            String account = String.format(getContext().getString(R.string.lion_dlg_account), mAccount);
            accountTV.setText(account);
        }

        // Both password rows hold children with the same ids, so each child is looked up inside
        // its own row container to get two distinct views.
        mInputPwdLayout = (LinearLayout) findViewById(R.id.lion_dlg_pwd_input_one_layout);
        mInputAgainPwdLayout = (LinearLayout) findViewById(R.id.lion_dlg_pwd_input_again_layout);
        mEditInputPwd = mInputPwdLayout.findViewById(R.id.lion_dlg_edit_account_pwd);
        mEditInputAgainPwd = mInputAgainPwdLayout.findViewById(R.id.lion_dlg_edit_account_pwd);

        TextView tvForgetPwdNext = findViewById(R.id.lion_dlg_tv_forget_pwd_commit);
        ImageView ivBack = (ImageView) findViewById(R.id.lion_dlg_iv_back);

        ImageView clearPwdIcon = mInputPwdLayout.findViewById(R.id.lion_dlg_iv_clear_pwd);
        ImageView clearPwdAgainIcon = mInputAgainPwdLayout.findViewById(R.id.lion_dlg_iv_clear_pwd);
        ImageView pwdScanImageView = mInputPwdLayout.findViewById(R.id.lion_dlg_edit_account_pwd_scan);
        ImageView againPwdScanImageView = mInputAgainPwdLayout.findViewById(R.id.lion_dlg_edit_account_pwd_scan);
        TextView tvUnbindPhoneTips = (TextView) findViewById(R.id.lion_dlg_forget_pwd_unbind_phone_tips);

        // The contact value comes from the loaded config, with a fixed default when it is empty;
        // the formatted notice then goes through Html.fromHtml so markup in the string resource is
        // rendered.
        String qq = ProtocolConfigLoad.readQQ(mContext);
        if (TextUtils.isEmpty(qq)) {
            qq = "100000000";
        }

        String unbindPhoneTips = String.format(mContext.getString(R.string.lion_dlg_forgot_pwd_notice), qq);
        tvUnbindPhoneTips.setText(Html.fromHtml(unbindPhoneTips));

        mEditInputAgainPwd.setHint(R.string.lion_hint_pwd_second);
        ViewUtils.setClearInputAction(clearPwdIcon, mEditInputPwd);
        ViewUtils.setShowClearViewAction(clearPwdIcon, mEditInputPwd);
        ViewUtils.setClearInputAction(clearPwdAgainIcon, mEditInputAgainPwd);
        ViewUtils.setShowClearViewAction(clearPwdAgainIcon, mEditInputAgainPwd);

        ViewUtils.updateInputColor(mEditInputPwd, Color.BLACK);
        ViewUtils.updateInputColor(mEditInputAgainPwd, Color.BLACK);

        ViewUtils.showPassword(pwdScanImageView, mEditInputPwd);
        ViewUtils.showPassword(againPwdScanImageView, mEditInputAgainPwd);

        ViewUtils.inputOnFocusChange(mEditInputPwd, mInputPwdLayout);
        ViewUtils.inputOnFocusChange(mEditInputAgainPwd, mInputAgainPwdLayout);

        tvForgetPwdNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first field goes through matchingPassword; the second must simply equal
                // it, so "abc123" against "abc124" shows the mismatch toast and sends no request.
                if (ViewUtils.matchingPassword(mEditInputPwd)) {
                    String pwd = ViewUtils.getContent(mEditInputPwd);
                    String pwdAgain = ViewUtils.getContent(mEditInputAgainPwd);

                    if (!pwd.equals(pwdAgain)) {
                        ToastUtils.showShortToast(mContext, mContext.getString(R.string.lion_toast_match_pwd_fail));
                    } else {
                        resetPwd(mPhone, mSecurityCode, pwd);
                    }
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * On failure the server's message is shown as a long toast and the dialog stays open for
     * another try. On success a fixed toast is shown and onChangePwdSuccess is called; this method
     * does not dismiss the dialog.
     */
    private void resetPwd(final String phone, String securityCode, final String pwd) {
        ProtocolResetPasswordByPhone resetPasswordByPhone = new ProtocolResetPasswordByPhone(mContext, phone, securityCode, pwd, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                ToastUtils.showLongToast(mContext, mContext.getString(R.string.lion_toast_change_pwd_success));
                if (mAction != null) {
                    mAction.onChangePwdSuccess();
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                ToastUtils.showLongToast(mContext, errMsg);
            }
        });
        resetPasswordByPhone.postRequest();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is nulled after super.dismiss, so a pending request's onSuccess, or a later
        // back press, skips the callbacks.
        this.mAction = null;
    }

    /**
     * Callbacks for the opener: onCancel when going back, onChangePwdSuccess after the server
     * accepts the new password.
     */
    public interface OnDlgForgotPwdNextAction {

        void onCancel();

        void onChangePwdSuccess();
    }
}
