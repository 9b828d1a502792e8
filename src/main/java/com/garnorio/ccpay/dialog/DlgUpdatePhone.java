/*
 * Verifies the phone number already bound to the account: the dialog shows that number, binds the
 * SecurityCode view to it so an SMS code can be requested, and passes the entered code to a
 * callback once it passes validation. setCancelable(false) stops the back key and outside taps
 * from cancelling it, so only the close button or the caller closes it. dismiss drops the
 * callback, so a dialog shown again reports nothing until a new callback is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 原手机验证框
 */
public class DlgUpdatePhone extends BaseAlertDialog {

    private OnCheckSuccessAction mAction;
    /**
     * The number shown as the current binding; if it is null or empty, the layout's own text stays
     * in place.
     */
    private String mPhoneNum;

    public DlgUpdatePhone(Context context, String phoneNum) {
        super(context);
        this.mPhoneNum = phoneNum;
        setCancelable(false);
    }

    public void setOnCheckSuccessAction(OnCheckSuccessAction action) {
        this.mAction = action;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_phone;
    }

    @Override
    public void initViews(View convertView) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView phoneNoticeTv = (TextView)findViewById(R.id.lion_dlg_tv_phone_notice);
        phoneNoticeTv.setText(R.string.lion_dlg_bind_phone_notice_1);
        //手机号码
        TextView tvBindPhoneNum = (TextView) convertView.findViewById(R.id.lion_dlg_tv_bind_phonenum);
        if (!TextUtils.isEmpty(mPhoneNum)) {
            tvBindPhoneNum.setText(mPhoneNum);
        }
        //验证码
        LinearLayout inputSecurityLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_security_code_ll);
        final EditText inputSecurity = (EditText) convertView.findViewById(R.id.lion_dlg_input_security);
        //获取验证码
        SecurityCode securityCode = (SecurityCode) convertView.findViewById(R.id.lion_dlg_get_security);
        // The code button is bound to the read-only number display, not to an editable field, and
        // to the SMS action for the current phone.
        securityCode.setPhoneEt(tvBindPhoneNum).setSmsActionUrl("v3.user.sendSmsToCurrentPhone");
        ViewUtils.updateInputColor(inputSecurity);
        ViewUtils.inputOnFocusChange(inputSecurity, inputSecurityLayout);
        //下一步
        TextView sureView = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
        sureView.setText(R.string.lion_dlg_bind_phone_notice_2);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failing code makes the field focusable again and returns; a valid code is
                // passed untrimmed, whereas the new-phone step trims its code.
                if (!ViewUtils.matchingSecurity(inputSecurity)) {
                    inputSecurity.setFocusable(true);
                    inputSecurity.setFocusableInTouchMode(true);
                    return;
                } else {
                    String code = inputSecurity.getText().toString();
                    // The dialog is not dismissed here; what happens next is left to the
                    // callback's owner.
                    IMMUtils.hideSoftInput(mContext, inputSecurity);
                    //回调验证结果
                    if (mAction != null) {
                        mAction.onCheckSuccess(code);
                    }

                }
            }
        });
        //关闭按钮
        View mCloseView = convertView.findViewById(R.id.lion_dlg_close);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // After dismiss the callback is null, so a dialog shown again fires nothing until
        // setOnCheckSuccessAction is called again.
        super.dismiss();
        if (mAction != null) {
            mAction = null;
        }
    }

    /**
     * Receives the validated SMS code for the number currently bound.
     */
    public interface OnCheckSuccessAction {
        /**
         * 验证成功
         */
        void onCheckSuccess(String securityCode);
    }
}
