/*
 * Presents a masked, read-only bound phone number and lets the user log in by phone with the
 * stored number and security code, bind a different phone, or decline. Chained setters fill the
 * fields and must be called before the views are built, since initViews dereferences
 * mUserBindPhone. All user choices leave through OnDlgOtherUserBindPhoneWithin15Action. The dialog
 * never closes itself, so dismissal belongs to the listener.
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
 * 账号登录时绑定了别的账号，并且距上次锁绑小于15天的情况
 */
public class DlgOtherUserBindPhoneWithin15 extends BaseAlertDialog {

    /**
     * Each handler null-checks this, so without an action only the toasts appear.
     */
    private OnDlgOtherUserBindPhoneWithin15Action mAction;

    /**
     * Used only to build the masked display text; its phone must be at least 7 characters long for
     * the substrings below.
     */
    private EntityUserUpdatePhone mUserBindPhone;

    // 绑定的手机号码
    private String mBindPhone;

    // 安全码
    private String mSecurityCode;


    public DlgOtherUserBindPhoneWithin15(Context context) {
        super(context);
    }

    public DlgOtherUserBindPhoneWithin15 setEntityUserUpdatePhone(EntityUserUpdatePhone userBindPhone) {
        this.mUserBindPhone = userBindPhone;
        return this;
    }

    public DlgOtherUserBindPhoneWithin15 setBindPhone(String bindPhone) {
        this.mBindPhone = bindPhone;
        return this;
    }

    public DlgOtherUserBindPhoneWithin15 setSecurityCode(String securityCode) {
        this.mSecurityCode = securityCode;
        return this;
    }

    public DlgOtherUserBindPhoneWithin15 setOnDlgOtherUserBindPhoneWithin15Action(OnDlgOtherUserBindPhoneWithin15Action action) {
        this.mAction = action;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_other_user_bind_phone_within_15;
    }

    @Override
    protected void initViews(View convertView) {
        // With outside touches ignored, the cancel listener runs only on back press or an explicit
        // cancel.
        setCanceledOnTouchOutside(false);

        // 手机号
        EditText inputPhone = (EditText) convertView.findViewById(R.id.lion_dlg_input_phone);
        // Prefix of 3 plus suffix from index 7, so "12345678901" is shown as "123****8901"; login
        // sends mBindPhone, not this masked value.
        String fuzzyPhone = mUserBindPhone.phone.substring(0, 3) + "****" + mUserBindPhone.phone.substring(7);
        // Disabled so the masked number is only shown and cannot be edited.
        inputPhone.setEnabled(false);
        inputPhone.setText(fuzzyPhone);

        // 手机号登录
        convertView.findViewById(R.id.lion_dlg_other_user_bind_phone_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleLoginByPhone();
            }
        });
        // 绑定其他手机号
        convertView.findViewById(R.id.lion_dlg_other_user_bind_other_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAction != null) {
                    // Unlike the login path, no entity or security code is passed; the listener
                    // starts the other-phone flow itself.
                    mAction.onBindOtherPhone();
                }
            }
        });
        convertView.findViewById(R.id.lion_dlg_not_bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining shows the same toast and callback as cancel below; the dialog is left
                // open for the listener to close.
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
        // Shown first so that onFinish has a loading dialog to hide.
        DlgManager.getInstance().showDlgLoading(mContext, mContext.getString(R.string.lion_dlg_logining), false);
        ProtocolLoginByPhone protocolLogin = new ProtocolLoginByPhone(mContext, mBindPhone, mSecurityCode, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // Assumes a KeyValuePair payload whose second element is the user; any other type
                // throws ClassCastException here.
                KeyValuePair<Integer, SdkUser> value = (KeyValuePair<Integer, SdkUser>) obj;
                if (mAction != null) {
                    mAction.onLoginByPhoneSuccess(value.second);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                super.onFailure(code, errMsg);
                // The error message is shown as a toast, and the dialog stays up so the user can
                // retry.
                ToastUtils.showLongToast(mContext, errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog opened in handleLoginByPhone.
                DlgManager.getInstance().dismissDlgLoading();
            }
        });
        protocolLogin.postRequest();
    }


    /**
     * Each method maps to one button or to cancellation; none of them is called with the dialog
     * already dismissed by this class.
     */
    public interface OnDlgOtherUserBindPhoneWithin15Action {
        /**
         * 验证码登录成功
         *
         * @param entityUser
         */
        void onLoginByPhoneSuccess(SdkUser entityUser);

        /**
         * 绑定其他手机号
         */
        void onBindOtherPhone();

        /**
         * 关闭对话框
         */
        void onCloseDialog();
    }
}
