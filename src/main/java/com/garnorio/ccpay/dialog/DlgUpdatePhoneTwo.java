/*
 * Second step of changing the bound phone. The user types a new number and requests an SMS code
 * for it through SecurityCode; on confirm, both values are validated and passed trimmed to an
 * OnUpdatePhoneAction. Views are looked up on the dialog itself rather than through convertView.
 * No close button is wired, and the dialog stays open after a valid submit.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.interfaces.OnUpdatePhoneAction;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;

public class DlgUpdatePhoneTwo extends BaseAlertDialog {

    private OnUpdatePhoneAction mAction;

    public DlgUpdatePhoneTwo(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_phone_two;
    }

    public void setOnUpdatePhoneAction(OnUpdatePhoneAction mAction) {
        this.mAction = mAction;
    }
    @Override
    public void initViews(View convertView) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //绑定新手机的布局
        LinearLayout inputPhoneLayout = (LinearLayout) findViewById(R.id.lion_dlg_ll_input_phone);
        //验证码布局
        LinearLayout inputCodeLayout = (LinearLayout) findViewById(R.id.lion_dlg_input_security_code_ll);
        //绑定新手机
        final EditText inputPhone = (EditText) findViewById(R.id.lion_dlg_input_phone);
        //验证码
        final EditText inputCode = (EditText) findViewById(R.id.lion_dlg_input_security);
        //确认绑定
        TextView sureTv = (TextView) findViewById(R.id.lion_dlg_tv_sure_bind);
        //获取验证码
        SecurityCode securityCode = (SecurityCode) findViewById(R.id.lion_dlg_get_security);
        // Unlike the first step, the code button is bound to the editable new-number field and
        // uses a different SMS action.
        securityCode.setPhoneEt(inputPhone).setSmsActionUrl("v3.user.sendUpdatePhoneSms");
        ViewUtils.updateInputColor(inputPhone);
        ViewUtils.updateInputColor(inputCode);
        // Places the cursor at the end of any text the phone field already holds; for an empty
        // field that is position 0.
        Selection.setSelection(inputPhone.getEditableText(), inputPhone.length());
        ViewUtils.inputOnFocusChange(inputPhone, inputPhoneLayout);
        ViewUtils.inputOnFocusChange(inputCode, inputCodeLayout);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is checked before the code, and the first failure makes its field
                // focusable again and stops, so an invalid number never reaches the code check.
                if (!ViewUtils.matchingMobil(inputPhone)) {
                    inputPhone.setFocusable(true);
                    inputPhone.setFocusableInTouchMode(true);
                    return;
                } else {
                    if (!ViewUtils.matchingSecurity(inputCode)) {
                        inputCode.setFocusable(true);
                        inputCode.setFocusableInTouchMode(true);
                        return;
                    } else {
                        String phoneNum = inputPhone.getText().toString().trim();
                        String code = inputCode.getText().toString().trim();
                        // The keyboard is hidden from the code field, the last one edited, before
                        // the callback runs.
                        IMMUtils.hideSoftInput(mContext, inputCode);
                        //回调
                        if (mAction != null) {
                            mAction.updatePhone(phoneNum, code);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Dropping the callback on dismiss means a dialog shown again needs setOnUpdatePhoneAction
        // called again.
        super.dismiss();
        if (mAction != null) {
            mAction = null;
        }
    }
}
