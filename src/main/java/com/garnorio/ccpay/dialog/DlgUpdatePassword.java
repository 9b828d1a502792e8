/*
 * Collects the current password, a new password and its repeat, checks them in order and passes
 * the old and new values to a callback supplied by the caller. initViews wires all three rows the
 * same way, each with a reveal view, input colouring and a focus handler tied to that row's
 * layout. A confirm tap validates the fields one after another and stops at the first failure; the
 * two new entries must then match before the keyboard is hidden and the callback runs. The dialog
 * stays open after a valid submit. A link underneath opens the forgotten-password flow for the
 * current SDK user.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.interfaces.OnMultiClickListener;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;

/**
 * 修改密码
 */
public class DlgUpdatePassword extends BaseAlertDialog {


    private LinearLayout mInputOldPwdLayout;
    private LinearLayout mInputNewPwdLayout;
    private LinearLayout mInputSecondLayout;
    private EditText mOriginalPasswordView;
    private EditText mNewPasswordView;
    private EditText mSecondPasswordView;
    /**
     * Receives the validated passwords and may stay null, in which case a valid submit only hides
     * the keyboard.
     */
    private OnUpdatePasswordAction mAction;


    public DlgUpdatePassword(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_password;
    }

    /**
     * Returns this dialog so the callback can be set in the same chain as construction.
     */
    public DlgUpdatePassword setOnUpdatePasswordAction(OnUpdatePasswordAction mAction) {
        this.mAction = mAction;
        return this;
    }

    @Override
    public void initViews(View convertView) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the window's EditTexts attach the soft keyboard;
        // alert-style dialogs can carry this flag, and while it is set the input method does not
        // attach.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //旧密码
        mInputOldPwdLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_old_pwd_layout);
        mOriginalPasswordView = (EditText) convertView.findViewById(R.id.lion_dlg_input_old_pwd);
        View mShowOriginalPasswordView = convertView.findViewById(R.id.lion_dlg_input_scan_old_pwd);
        // Each password row gets the same three helper calls, paired with its own reveal view and
        // its own wrapper layout so that focus changes affect only that row.
        ViewUtils.showPassword(mShowOriginalPasswordView, mOriginalPasswordView);
        ViewUtils.updateInputColor(mOriginalPasswordView);
        ViewUtils.inputOnFocusChange(mOriginalPasswordView, mInputOldPwdLayout);
        //新密码
        mInputNewPwdLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_new_pwd_layout);
        mNewPasswordView = (EditText) convertView.findViewById(R.id.lion_dlg_input_new_pwd);
        ImageView mShowNewPasswordView =  (ImageView) convertView.findViewById(R.id.lion_dlg_input_scan_new_pwd);
        ViewUtils.showPassword(mShowNewPasswordView, mNewPasswordView);
        ViewUtils.updateInputColor(mNewPasswordView);
        ViewUtils.inputOnFocusChange(mNewPasswordView, mInputNewPwdLayout);
        //重复新密码
        mInputSecondLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_second_pwd_layout);
        mSecondPasswordView = (EditText) convertView.findViewById(R.id.lion_dlg_input_second_pwd);
        ImageView mShowSecondPasswordView = (ImageView) convertView.findViewById(R.id.lion_dlg_input_scan_second);
        ViewUtils.showPassword(mShowSecondPasswordView, mSecondPasswordView);
        ViewUtils.updateInputColor(mSecondPasswordView);
        ViewUtils.inputOnFocusChange(mSecondPasswordView, mInputSecondLayout);
        //修改按钮
        View mSureView = convertView.findViewById(R.id.lion_dlg_sure);
        mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old password is read untrimmed, but both new entries are trimmed, so
                // surrounding spaces count only in the old value.
                String originalPassword = mOriginalPasswordView.getText().toString();
                String newPassword = mNewPasswordView.getText().toString().trim();
                String secondPassword = mSecondPasswordView.getText().toString().trim();
                // Checks run in the order old, new, repeat; the first field that fails is made
                // focusable again and the method returns, so later fields go unchecked and no
                // callback fires. setFocusable alone does not move focus to the field.
                if (!ViewUtils.matchingPassword(mOriginalPasswordView)) {
                    mOriginalPasswordView.setFocusable(true);
                    mOriginalPasswordView.setFocusableInTouchMode(true);
                    return;
                } else {
                    if (!ViewUtils.matchingPassword(mNewPasswordView)) {
                        mNewPasswordView.setFocusable(true);
                        mNewPasswordView.setFocusableInTouchMode(true);
                        return;
                    } else {
                        if (!ViewUtils.matchingPassword(mSecondPasswordView)) {
                            mSecondPasswordView.setFocusable(true);
                            mSecondPasswordView.setFocusableInTouchMode(true);
                            return;
                        } else {
                            // The comparison uses the trimmed strings, so "abc123 " and "abc123"
                            // match; a mismatch shows a long toast and leaves the dialog open for
                            // correction.
                            if (!newPassword.equals(secondPassword)) {
                                ToastUtils.showLongToast(mContext,
                                        mContext.getString(R.string.lion_toast_two_password_not_unified));
                                return;
                            } else {
                                // Reached only after every check has passed; the keyboard is
                                // closed before the callback runs, and the dialog itself is not
                                // dismissed.
                                IMMUtils.hideSoftInput(mContext, mSecondPasswordView);
                                if (mAction != null) {
                                    mAction.updatePassword(originalPassword, newPassword);
                                }
                            }
                        }
                    }
                }

            }
        });
        //关闭
        View mCloseView = convertView.findViewById(R.id.lion_dlg_close);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //忘记密码
        TextView forgotPassword = (TextView) convertView.findViewById(R.id.lion_dlg_update_password_forgot);
        // setFlags replaces all paint flags with UNDERLINE_TEXT_FLAG, which also clears
        // anti-aliasing, so the next line turns anti-aliasing back on.
        forgotPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgotPassword.getPaint().setAntiAlias(true);
        // Opens the forgotten-password dialog through DlgManager using the SDK's current user
        // name; this dialog stays showing underneath.
        forgotPassword.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //忘记密码身份验证提示框
                DlgManager.getInstance()
                        .showDlgForgotPwd(
                                getContext(),
                                SDK.getInstance().getUserName(),
                                "",
                                "",
                                false,
                                8,
                                null);

            }
        });

        TextView notice = (TextView) convertView.findViewById(R.id.lion_dlg_input_notice);
        // append adds the logout tip after any text the layout already gives the notice view; it
        // does not replace that text.
        notice.append(getContext().getResources().getString(R.string.lion_text_reset_password_logout_tip));
    }

    /**
     * Implemented by the caller to carry out the change; it receives the old password as typed and
     * the new password trimmed.
     */
    public interface OnUpdatePasswordAction {
        /**
         * 修改密码
         */
        void updatePassword(String originalPassword, String newPassword);
    }
}
