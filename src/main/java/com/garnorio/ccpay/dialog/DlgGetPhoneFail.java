/*
 * Registers with a phone number: the user enters the phone, an SMS security code and a password,
 * and must tick the privacy toggle before the data goes to ProtocolRegisterPhone. The setters for
 * title, phone, notice flag and listener run before initViews, which fills in the phone and wires
 * the inputs. The request lifecycle drives the listener: onStart shows loading, success passes the
 * new SdkUser to onLoginSuccess and dismisses, failure shows the message, and onFinish hides
 * loading. Back and close report onLoginCancel, and dismiss also hides loading and drops the
 * listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolRegisterPhone;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.startactivity.ActivityUtils;
import com.garnorio.ccpay.view.SecurityCode;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

public class DlgGetPhoneFail extends BaseAlertDialog {

    private OnDlgGetPhoneFailAction mAction;
    private String mTitle;
    private String mPhone;

    /**
     * This defaults to true, so the notice shows unless setShowNotice(false) was called.
     */
    private boolean mShowNotice = true;
    private ProtocolRegisterPhone mProtocolRegisterPhone;

    public DlgGetPhoneFail(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_phone;
    }

    @Override
    public void initViews(View convertView) {
        // 允许弹出软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView titleTv = (TextView) convertView.findViewById(R.id.lion_dlg_title);
        titleTv.setText(mTitle);

        TextView noticeTv = (TextView) convertView.findViewById(R.id.lion_dlg_login_phone_notice);

        // The notice is hidden only when the flag is false and no phone was given; with the flag
        // false but a phone set, it still shows.
        if (!mShowNotice && TextUtils.isEmpty(mPhone)) {
            noticeTv.setVisibility(View.GONE);
        } else {
            noticeTv.setVisibility(View.VISIBLE);
        }

        LinearLayout phoneNumLayout = convertView.findViewById(R.id.lion_dlg_ll_input_phone);
        LinearLayout securityCodeLayout = convertView.findViewById(R.id.lion_dlg_input_security_code_ll);
        LinearLayout pwdLayout = convertView.findViewById(R.id.lion_dlg_register_input_pwd_layout);

        EditText phoneNumEt = (EditText) convertView.findViewById(R.id.lion_dlg_input_phone);
        EditText securityCodeEt = (EditText) convertView.findViewById(R.id.lion_dlg_input_security);
        EditText pwdEt = (EditText) convertView.findViewById(R.id.lion_dlg_edit_account_pwd);

        TextView inGameTv = (TextView) convertView.findViewById(R.id.lion_dlg_in_game_tv);
        TextView ccpayProtocolTv = (TextView) convertView.findViewById(R.id.lion_dlg_ccpay_protocol_tv);
        ImageView closeIv = (ImageView) convertView.findViewById(R.id.lion_dlg_close_iv);

        ImageView clearPhoneIv = (ImageView) convertView.findViewById(R.id.lion_dlg_iv_clear_phone);

        // 显示密码
        View mScanPwd = convertView.findViewById(R.id.lion_dlg_input_scan_pwd);
        ViewUtils.showPassword(mScanPwd, pwdEt);

        // 获取验证码
        SecurityCode mSecurityCode = (SecurityCode) convertView.findViewById(R.id.lion_dlg_get_security);
        // 发送手机验证码
        mSecurityCode.setSmsActionUrl("v3.user.sendRegisterSms");
        // The SMS action name and the phone input are handed to the SecurityCode view, which owns
        // the get-code control.
        mSecurityCode.setPhoneEt(phoneNumEt);

        // 填充手机号
        mPhone = ViewUtils.extractPhone(mPhone);
        // mPhone is replaced by extractPhone's result before it fills the field; the notice check
        // above used the raw value.
        phoneNumEt.setText(mPhone);

        ViewUtils.setSelection(phoneNumEt);
        ViewUtils.setClearInputAction(clearPhoneIv, phoneNumEt);
        ViewUtils.setShowClearViewAction(clearPhoneIv, phoneNumEt);

        ViewUtils.updateInputColor(phoneNumEt);
        ViewUtils.updateInputColor(securityCodeEt);
        ViewUtils.updateInputColor(pwdEt);

        ViewUtils.inputOnFocusChange(phoneNumEt, phoneNumLayout);
        ViewUtils.inputOnFocusChange(securityCodeEt, securityCodeLayout);
        ViewUtils.inputOnFocusChange(pwdEt, pwdLayout);

        // The privacy agreement lives only in this view's selected state; a tap flips it and
        // nothing is saved.
        final TextView agreePrivacy = (TextView) convertView.findViewById(R.id.lion_dlg_login_phone_agree_privacy);
        agreePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
            }
        });
        inGameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks stop at the first failing field, in the order phone, code, password.
                // The privacy toggle is checked only after all three pass, and its toast stops the
                // request.
                if (ViewUtils.matchingMobil(phoneNumEt) && ViewUtils.matchingSecurity(securityCodeEt) && ViewUtils.matchingPassword(pwdEt)) {
                    if (!agreePrivacy.isSelected()) {
                        ToastUtils.showShortToast(mContext, R.string.lion_toast_agree_user_privacy);
                        return;
                    }
                    String phone = ViewUtils.getContent(phoneNumEt);
                    String securityCode = ViewUtils.getContent(securityCodeEt);
                    String pwd = ViewUtils.getContent(pwdEt);

                    registerByPhone(phone, securityCode, pwd);
                }
            }
        });

        ccpayProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startWebViewActivity(mContext, getContext().getString(R.string.lion_text_user_service_agreement), HttpConstants.USER_PROTOCOL);
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mAction != null) {
            mAction.onLoginCancel();
        }
        super.onBackPressed();
    }

    public void setShowNotice(boolean showNotice) {
        this.mShowNotice = showNotice;
    }

    /**
     * 手机号注册
     */
    private void registerByPhone(String phone, String securityCode, String pwd) {
        // The request is held in a field while it runs and cleared in onFinish.
        mProtocolRegisterPhone = new ProtocolRegisterPhone(mContext
                , phone
                , securityCode
                , pwd
                , new SimpleIProtocolListener() {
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

                // The result is cast as a KeyValuePair whose second element is the registered
                // SdkUser.
                KeyValuePair<Integer, SdkUser> valuePair = (KeyValuePair<Integer, SdkUser>) resultData;
                ToastUtils.showLongToast(mContext, mContext.getString(R.string.lion_toast_register_success));

                // dismiss runs only when a listener is set. It calls dismissLoading and nulls
                // mAction, so the onFinish that follows skips its own dismissLoading.
                if (mAction != null) {
                    mAction.onLoginSuccess(valuePair.second);
                    dismiss();
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                ToastUtils.showLongToast(mContext, errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mAction != null) {
                    mAction.dismissLoading();
                }
                // The reference is released after every request, whether it succeeded or failed.
                mProtocolRegisterPhone = null;
            }
        });
        mProtocolRegisterPhone.postRequest();
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setOnDlgGetPhoneFailAction(OnDlgGetPhoneFailAction action) {
        this.mAction = action;
    }

    @Override
    public void dismiss() {
        // Loading is hidden here too, covering a dismissal while a request runs. The listener is
        // then dropped, so later callbacks from that request are ignored.
        super.dismiss();
        if (mAction != null) {
            mAction.dismissLoading();
        }
        mAction = null;
    }

    /**
     * This interface extends SdkLoginListener, which supplies the onLoginSuccess and onLoginCancel
     * used above, and adds the loading callbacks.
     */
    public interface OnDlgGetPhoneFailAction extends SdkLoginListener {

        void showLoading();

        void dismissLoading();
    }
}
