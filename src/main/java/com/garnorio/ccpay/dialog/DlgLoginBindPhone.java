/*
 * Asks the user to bind a phone number during login. The phone field and the SMS code field are
 * validated, then ProtocolUpdatePhone is posted with the new phone and code.
 * OnDlgLoginBindPhoneAction receives the outcome: success, one of two callbacks chosen from a JSON
 * payload when the request fails with state 1009, a skip through the not-bind button, or a close
 * when the dialog is cancelled. Any other failure only shows the error text as a toast.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.bean.EntityUserUpdatePhone;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolUpdatePhone;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：登录时绑定手机号弹窗
 */
public class DlgLoginBindPhone extends BaseAlertDialog {

    /**
     * onBindPhoneWithin15 and onBindPhoneBeyond15 both receive the parsed failure payload plus the
     * phone and code that were submitted. isLoginBeyond15 decides which one is called.
     */
    public interface OnDlgLoginBindPhoneAction {
        void onBindPhoneSuccess();
        void onBindPhoneWithin15(EntityUserUpdatePhone userUpdatePhone, String newPhone, String newCode);
        void onBindPhoneBeyond15(EntityUserUpdatePhone userUpdatePhone, String newPhone, String newCode);
        void onCloseDialog();
        void onNotBindPhone();
    }

    private LinearLayout mInputPhoneLayout, mInputSecurityCodeLayout;
    private EditText mInputPhoneET, mInputSecurityCodeET;
    private OnDlgLoginBindPhoneAction mAction;

    public DlgLoginBindPhone(Context context, OnDlgLoginBindPhoneAction action) {
        super(context);
        mAction = action;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_bind_phone;
    }

    @Override
    protected void initViews(View convertView) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the phone and code
        // inputs.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);
        mInputPhoneLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_ll_input_phone);
        mInputSecurityCodeLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_security_code_ll);
        mInputPhoneET = (EditText) convertView.findViewById(R.id.lion_dlg_input_phone);
        mInputSecurityCodeET = (EditText) convertView.findViewById(R.id.lion_dlg_input_security);
        SecurityCode securityCode = (SecurityCode) convertView.findViewById(R.id.lion_dlg_get_security);
        // The code button reads its number from the phone field and sends its SMS request under
        // this action name.
        securityCode.setPhoneEt(mInputPhoneET).setSmsActionUrl("v3.user.sendUpdatePhoneSms");
        ViewUtils.inputOnFocusChange(mInputPhoneET, mInputPhoneLayout);
        ViewUtils.inputOnFocusChange(mInputSecurityCodeET, mInputSecurityCodeLayout);

        convertView.findViewById(R.id.lion_dlg_login_bind_phone_immediately).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone text is read before validation but used only after both checks pass.
                // Any failed check makes that field focusable again and returns without a request.
                String phone = mInputPhoneET.getText().toString();
                String securityCode;
                // 验证手机号
                if (!ViewUtils.matchingMobil(mInputPhoneET)) {
                    // 验证不成功
                    mInputPhoneET.setFocusable(true);
                    mInputPhoneET.setFocusableInTouchMode(true);
                    return;
                }
                if (!ViewUtils.matchingSecurity(mInputSecurityCodeET)) {
                    // 验证不成功
                    mInputSecurityCodeET.setFocusable(true);
                    mInputSecurityCodeET.setFocusableInTouchMode(true);
                    return;
                }
                // The code is read only after matchingSecurity accepts it. The keyboard is hidden
                // for both fields before the request starts.
                securityCode = mInputSecurityCodeET.getText().toString();
                //隐藏键盘
                IMMUtils.hideSoftInput(mContext, mInputPhoneET);
                IMMUtils.hideSoftInput(mContext, mInputSecurityCodeET);
                bindPhone(phone, securityCode);
            }
        });

        // Skipping sends no request. The caller decides what follows through onNotBindPhone.
        convertView.findViewById(R.id.lion_dlg_login_not_bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAction != null) {
                    mAction.onNotBindPhone();
                }
            }
        });

        // A cancel is reported as onCloseDialog. Outside taps cannot cause one, because
        // setCanceledOnTouchOutside(false) is set above.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mAction != null) {
                    mAction.onCloseDialog();
                }
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param newPhone
     * @param newCode
     */
    private void bindPhone(String newPhone, String newCode) {
        // The two empty strings fill the protocol's first two text arguments. Only the new phone
        // and code come from the form.
        ProtocolUpdatePhone protocolUpdatePhone = new ProtocolUpdatePhone(getContext(), "", "", newPhone, newCode,
                new SimpleIProtocolListener() {


                    @Override
                    public void onSuccess(Object resultData) {
                        super.onSuccess(resultData);
                        // Success shows the bound message first, then notifies the caller.
                        ToastUtils.showLongToast(getContext(), R.string.lion_toast_phone_is_bind);
                        if (mAction != null) {
                            mAction.onBindPhoneSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int state, String errMsg) {
                        super.onFailure(state, errMsg);
                        // For state 1009, errMsg is parsed as a JSON object into
                        // EntityUserUpdatePhone, and isLoginBeyond15 picks which callback gets it
                        // along with the submitted phone and code.
                        if (state == 1009) {
                            EntityUserUpdatePhone userUpdatePhone;
                            try{
                                userUpdatePhone = new EntityUserUpdatePhone(new JSONObject(errMsg));
                                if (userUpdatePhone.isLoginBeyond15()) {
                                    if (mAction != null) {
                                        mAction.onBindPhoneBeyond15(userUpdatePhone, newPhone ,newCode);
                                    }
                                } else {
                                    if (mAction != null) {
                                        mAction.onBindPhoneWithin15(userUpdatePhone, newPhone, newCode);
                                    }
                                }
                            } catch (JSONException jsonException) {
                                // If errMsg is not valid JSON, the stack trace is printed and
                                // neither a callback nor a toast follows.
                                jsonException.printStackTrace();
                            }
                        } else {
                            // Any state other than 1009 shows errMsg as a long toast, and no
                            // callback is made.
                            ToastUtils.showLongToast(mContext, errMsg);
                        }
                    }
                });
        protocolUpdatePhone.postRequest();
    }
}
