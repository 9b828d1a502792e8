/*
 * Lets a user confirm, by SMS code, a phone number bound to another account before switching
 * accounts. The caller must call setUserBindPhone before the dialog is shown, since initViews
 * reads it unguarded to build the notice and fill the phone fields; the listener is optional.
 * After the user requests a code through the SecurityCode view and enters it, confirm validates
 * the code, hides the keyboard and posts ProtocolV4UpdatePhone. Success stores the phone in the
 * SDK and calls onBindPhoneSuccess, while failure only shows a toast. Both the last-step button
 * and cancelling the dialog route back through onLastStep.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityUserUpdatePhone;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolV4UpdatePhone;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;

public class DlgNewSwitchAccount extends BaseAlertDialog {

    private LinearLayout mInputPhoneLayout1, mInputPhoneLayout2, mInputSecurityCodeLayout;

    private EditText mInputPhone1, mInputPhone2, mInputSecurityCode;

    private EntityUserUpdatePhone mUserBindPhone;

    private String mSecurityCode;

    private OnDlgNewSwitchAccountAction mAction;

    public DlgNewSwitchAccount(Context context) {
        super(context);
    }

    public DlgNewSwitchAccount setUserBindPhone(EntityUserUpdatePhone bean) {
        this.mUserBindPhone = bean;
        return this;
    }

    public DlgNewSwitchAccount setSecurityCode(String code) {
        this.mSecurityCode = code;
        return this;
    }

    public DlgNewSwitchAccount setOnDlgNewSwitchAccountAction(OnDlgNewSwitchAccountAction action) {
        this.mAction = action;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_switch_account_new;
    }

    @Override
    protected void initViews(View convertView) {
        // Clearing this flag lets the dialog's EditTexts bring up the soft keyboard, which Android
        // otherwise blocks for dialog windows that carry it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);
        mInputPhoneLayout1 = convertView.findViewById(R.id.lion_dlg_input_phone_layout_1);
        mInputPhoneLayout2 = convertView.findViewById(R.id.lion_dlg_input_phone_layout_2);
        mInputSecurityCodeLayout = convertView.findViewById(R.id.lion_dlg_input_security_code_ll);
        // Both phone layouts include an input with the same id, so each lookup is scoped to its
        // own layout to get two distinct EditTexts.
        mInputPhone1 = mInputPhoneLayout1.findViewById(R.id.lion_dlg_input_phone);
        mInputPhone2 = mInputPhoneLayout2.findViewById(R.id.lion_dlg_input_phone);
        mInputSecurityCode = mInputSecurityCodeLayout.findViewById(R.id.lion_dlg_input_security);
        ViewUtils.inputOnFocusChange(mInputPhone1, mInputPhoneLayout1);
        ViewUtils.inputOnFocusChange(mInputPhone2, mInputPhoneLayout2);
        ViewUtils.inputOnFocusChange(mInputSecurityCode, mInputSecurityCodeLayout);

        TextView noticeTV = convertView.findViewById(R.id.lion_dlg_switch_account_notice);
        String notice;
        // Both strings take the user name as their format argument; only the wording differs,
        // depending on whether the account has recharged.
        if (mUserBindPhone.isRecharge()) {
            notice = mContext.getString(R.string.lion_dlg_switch_account_bind_phone_recharge_notice, mUserBindPhone.userName);
        } else {
            notice = mContext.getString(R.string.lion_dlg_switch_account_bind_phone_not_recharge_notice, mUserBindPhone.userName);
        }
        noticeTV.setText(notice);
        mInputPhone1.setEnabled(false);
        if (!TextUtils.isEmpty(mUserBindPhone.phone)) {
            // Masks the middle four digits for display, e.g. 12345678901 becomes 123****8901; the
            // phone must have at least seven characters for substring(7).
            String fuzzyPhone = mUserBindPhone.phone.substring(0, 3) + "****" + mUserBindPhone.phone.substring(7);
            mInputPhone1.setText(fuzzyPhone);
            // The full number goes into the second field, which the SecurityCode view reads when
            // sending the SMS.
            mInputPhone2.setText(mUserBindPhone.phone);
        }

        SecurityCode securityCode = convertView.findViewById(R.id.lion_dlg_get_security);
        securityCode.setPhoneEt(mInputPhone2)
                .setSmsActionUrl("v3.user.sendUpdatePhoneSms");

        convertView.findViewById(R.id.lion_dlg_switch_account_last_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null)
                    mAction.onLastStep();
            }
        });

        convertView.findViewById(R.id.lion_dlg_switch_account_bind_phone_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 校验verification
                if (!ViewUtils.matchingSecurity(mInputSecurityCode)) {
                    // On failed validation the code field is made focusable again and nothing is
                    // sent.
                    mInputSecurityCode.setFocusable(true);
                    mInputSecurityCode.setFocusableInTouchMode(true);
                    return;
                }

                String code = mInputSecurityCode.getText().toString();
                IMMUtils.hideSoftInput(mContext, mInputSecurityCode);
                handleBindPhone(code);
            }
        });

        // Back or other cancellation is treated like the last-step button, so the caller can
        // return to the previous step.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mAction != null)
                    mAction.onLastStep();
            }
        });
    }

    private void handleBindPhone(String securityCode) {
        // The code is parsed with Integer.valueOf, so text that is not a decimal integer throws
        // NumberFormatException here before any request is made.
        ProtocolV4UpdatePhone protocol = new ProtocolV4UpdatePhone(mContext, mUserBindPhone.userId, Integer.valueOf(securityCode), new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                // The stored phone comes from the bean, not from the second input field, even if
                // the user edited that field.
                SDK.getInstance().updatePhone(mUserBindPhone.phone);
                ToastUtils.showLongToast(getContext(), getContext().getString(R.string.lion_toast_switch_account_bind_phone_success));
                if (mAction != null)
                    mAction.onBindPhoneSuccess();
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                // Failures leave the dialog open and do not notify the listener, so the user can
                // retry.
                ToastUtils.showLongToast(getContext(), errMsg);
            }
        });

        protocol.postRequest();
    }

    public interface OnDlgNewSwitchAccountAction {

        void onBindPhoneSuccess();

        void onLastStep();
    }
}
