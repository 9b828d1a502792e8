/*
 * Shows a dialog with a masked, read-only bound phone number and three ways out: log in by phone
 * with the stored number and security code, switch to another account, or decline binding. The
 * caller configures it through chained setters, which must all run before the views are built
 * because initViews reads mUserBindPhone directly. Every user choice is reported only through the
 * OnDlgOtherUserBindPhoneBeyond15Action callbacks. The dialog never dismisses itself, so closing
 * it is up to the listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.bean.EntityUserUpdatePhone;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolLoginByPhone;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

/**
 * 账号登录时绑定了别的账号，并且距上次锁绑至少15天的情况
 */
public class DlgOtherUserBindPhoneBeyond15 extends BaseAlertDialog {

    /**
     * Receives every user choice; each call site checks it for null, so if it is unset the buttons
     * do nothing beyond showing toasts.
     */
    private OnDlgOtherUserBindPhoneBeyond15Action mAction;

    /**
     * Supplies the masked phone shown in the input and is handed back unchanged on switch-account;
     * its phone field needs at least 7 characters or substring throws.
     */
    private EntityUserUpdatePhone mUserBindPhone;

    // 绑定的手机号码
    private String mBindPhone;

    // 安全码
    private String mSecurityCode;


    public DlgOtherUserBindPhoneBeyond15(Context context) {
        super(context);
    }

    public DlgOtherUserBindPhoneBeyond15 setEntityUserUpdatePhone(EntityUserUpdatePhone userBindPhone) {
        this.mUserBindPhone = userBindPhone;
        return this;
    }

    public DlgOtherUserBindPhoneBeyond15 setBindPhone(String bindPhone) {
        this.mBindPhone = bindPhone;
        return this;
    }

    public DlgOtherUserBindPhoneBeyond15 setSecurityCode(String securityCode) {
        this.mSecurityCode = securityCode;
        return this;
    }

    public DlgOtherUserBindPhoneBeyond15 setOnDlgOtherUserBindPhoneBeyond15Action(OnDlgOtherUserBindPhoneBeyond15Action action) {
        this.mAction = action;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_other_user_bind_phone_beyond_15;
    }

    @Override
    protected void initViews(View convertView) {
        // Touches outside are ignored, so the cancel listener below fires only on a back press or
        // an explicit cancel.
        setCanceledOnTouchOutside(false);

        // 手机号
        EditText inputPhone = (EditText) convertView.findViewById(R.id.lion_dlg_input_phone);
        // Keeps the first three characters and everything from index 7 on, so "12345678901"
        // becomes "123****8901"; the masked text comes from mUserBindPhone, while the login
        // request uses mBindPhone.
        String fuzzyPhone = mUserBindPhone.phone.substring(0, 3) + "****" + mUserBindPhone.phone.substring(7);
        // Disabled so the masked number is display only and cannot be edited or submitted.
        inputPhone.setEnabled(false);
        inputPhone.setText(fuzzyPhone);

        // 手机号登录
        convertView.findViewById(R.id.lion_dlg_other_user_bind_phone_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleLoginByPhone();
            }
        });
        // 切换账号登录
        convertView.findViewById(R.id.lion_dlg_other_user_bind_phone_switch_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAction != null) {
                    // Passes the entity and security code on so the listener can continue binding
                    // under a different account.
                    mAction.onSwitchAccountBindPhone(mUserBindPhone, mSecurityCode);
                }
            }
        });
        convertView.findViewById(R.id.lion_dlg_not_bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decline button and cancel share this toast and onCloseDialog call; neither
                // dismisses the dialog here.
                ToastUtils.showLongToast(mContext, R.string.lion_dlg_login_bind_phone_ensure_account_security);
                if (mAction != null) {
                    mAction.onCloseDialog();
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ToastUtils.showLongToast(mContext, R.string.lion_dlg_login_bind_phone_ensure_account_security);
                if (mAction != null) {
                    mAction.onCloseDialog();
                }
            }
        });
    }

    /**
     * 用户使用验证码登录
     */
    private void handleLoginByPhone() {
        // The loading dialog opens before the request is posted so that onFinish has something to
        // hide.
        DlgManager.getInstance().showDlgLoading(mContext, mContext.getString(R.string.lion_dlg_logining), false);
        ProtocolLoginByPhone protocolLogin = new ProtocolLoginByPhone(mContext, mBindPhone, mSecurityCode, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // The payload is expected to be a KeyValuePair whose second element is the
                // logged-in user; any other type throws ClassCastException on this cast.
                KeyValuePair<Integer, SdkUser> value = (KeyValuePair<Integer, SdkUser>) obj;
                if (mAction != null) {
                    mAction.onLoginByPhoneSuccess(value.second);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                super.onFailure(code, errMsg);
                // On failure only the message is shown, and the dialog stays open so the user can
                // try again.
                ToastUtils.showLongToast(mContext, errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the loading dialog opened at the start of handleLoginByPhone.
                DlgManager.getInstance().dismissDlgLoading();
            }
        });
        protocolLogin.postRequest();
    }


    /**
     * One callback per outcome; implementers decide whether and when to dismiss the dialog.
     */
    public interface OnDlgOtherUserBindPhoneBeyond15Action {
        /**
         * 验证码登录成功
         *
         * @param entityUser
         */
        void onLoginByPhoneSuccess(SdkUser entityUser);

        /**
         * 使用另外账号锁绑
         *
         * @param entityUserUpdatePhone
         * @param securityCode
         */
        void onSwitchAccountBindPhone(EntityUserUpdatePhone entityUserUpdatePhone, String securityCode);

        /**
         * 关闭对话框
         */
        void onCloseDialog();
    }
}
