/*
 * Lets the signed-in user set a new password. It shows the current primary user name with a copy
 * button, two password fields, an ignore button and a confirm button. Confirm runs resetPassword,
 * which checks both fields and that they match before sending ProtocolResetPassword. On success
 * the user is logged out and on failure the server message is shown as a toast. In both cases
 * onFinish closes the dialog.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.interfaces.OnMultiClickListener;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolResetPassword;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ClipBoardUtil;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;

public class DlgResetPassword extends BaseAlertDialog {

	private String mTitle;

	private EditText mPasswordET;
	private EditText mPasswordEnsureET;

	public DlgResetPassword(Context context, String title) {
		super(context);
		this.mTitle = title;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_reset_password;
	}

	@Override
	protected void initViews(View convertView) {
        // 让对话框中的输入框可以弹出软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView mUserNameTV = convertView.findViewById(R.id.lion_dlg_reset_password_name);
        mPasswordET = convertView.findViewById(R.id.lion_dlg_reset_password_edit);
        mPasswordEnsureET = convertView.findViewById(R.id.lion_dlg_reset_password_edit_ensure);

        TextView title = convertView.findViewById(R.id.lion_dlg_title);
        title.setText(mTitle);
        // Fills the current-user format string with the primary user name of the SDK's user.
        mUserNameTV.setText(String.format(mContext.getResources().getString(R.string.lion_text_current_user), SDK.getInstance().getSdkUser().primaryUserName));

        TextView close = convertView.findViewById(R.id.dlg_close);
        close.setText(R.string.lion_dlg_ignore);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView sureTV = convertView.findViewById(R.id.dlg_sure);
        sureTV.setText(R.string.lion_dlg_sure_reset_password);
        // The click goes through OnMultiClickListener, so resetPassword runs from onMultiClick
        // rather than onClick.
        sureTV.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                resetPassword();
            }
        });

        // Copies the primary user name to the clipboard and confirms it with a toast.
        convertView.findViewById(R.id.lion_dlg_reset_password_copy_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLongToast(mContext, mContext.getResources().getString(R.string.lion_toast_copied_username));
                ClipBoardUtil.setClipBoardContent(mContext, SDK.getInstance().getSdkUser().primaryUserName);
            }
        });
	}

	private void resetPassword(){
        // Both values are trimmed before they are compared and sent, so leading and trailing
        // spaces are ignored.
        String password = mPasswordET.getText().toString().trim();
        String passwordEnsure = mPasswordEnsureET.getText().toString().trim();
        // 检测密码是否合格
        if (!ViewUtils.matchingPassword(mPasswordET)) {
            mPasswordET.setFocusable(true);
            mPasswordET.setFocusableInTouchMode(true);
        } else if (!ViewUtils.matchingPassword(mPasswordEnsureET)){
            mPasswordEnsureET.setFocusable(true);
            mPasswordEnsureET.setFocusableInTouchMode(true);
        } else if (!TextUtils.equals(password, passwordEnsure)){
            ToastUtils.showLongToast(mContext, R.string.lion_toast_match_pwd_fail);
        } else {
            new ProtocolResetPassword(mContext, new SimpleIProtocolListener(){
                @Override
                public void onSuccess(Object resultData) {
                    super.onSuccess(resultData);
                    ToastUtils.showLongToast(mContext, mContext.getResources().getString(R.string.lion_toast_password_reset_succeed));
                    // logout needs an Activity, so this cast requires the dialog to have been
                    // built with one. Any other Context type throws ClassCastException here.
                    SDK.getInstance().logout((Activity) mContext);
                }

                @Override
                public void onFailure(int state, String errMsg) {
                    super.onFailure(state, errMsg);
                    ToastUtils.showLongToast(mContext, errMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Closes the dialog when the request finishes, after the success or failure
                    // handling above.
                    dismiss();
                }
            }).setNewPassword(password).postRequest();
        }
    }

}
