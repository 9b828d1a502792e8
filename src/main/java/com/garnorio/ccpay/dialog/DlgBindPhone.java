/*
 * Shows a dialog that cannot be cancelled and collects a phone number and an SMS verification
 * code, then hands both to an OnBindPhoneAction. initViews wires the two input fields, their
 * focus-driven background changes and the code-request view. The confirm button checks the phone
 * number first, then the code. Only when both pass does it hide the keyboard and call the action.
 * dismiss drops the action reference, so a dialog that is shown again needs setOnBindPhoneAction
 * called again.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.interfaces.OnBindPhoneAction;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;

public class DlgBindPhone extends BaseAlertDialog {

    private OnBindPhoneAction mAction;

    public DlgBindPhone (Context context) {
        super(context);
        // Back-key and outside-touch cancelling are off, so the close button's dismiss is the only
        // way out besides a caller dismissing it.
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_bind_phone;
    }
	
	public void setOnBindPhoneAction (OnBindPhoneAction action) {
		this.mAction = action;
	}

    @Override
    public void initViews (View convertView) {
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard attach to the text fields in this
		// dialog window.
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		// 确定按钮
		final TextView mSureView = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
		mSureView.setText(mContext.getString(R.string.lion_dlg_bind));
		
		// 改变对应的背景
		final LinearLayout inputPhoneLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_ll_input_phone);
		final LinearLayout inputSecurityCodeLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_security_code_ll);
		
		// 输入框
		final EditText inputPhone = (EditText) convertView.findViewById(R.id.lion_dlg_input_phone);
		final EditText inputSecurity = (EditText) convertView.findViewById(R.id.lion_dlg_input_security);
		SecurityCode securityCode = (SecurityCode) convertView.findViewById(R.id.lion_dlg_get_security);
		
		// The code-request view reads the number from the phone field and uses this server action
		// name when asking for the SMS.
		securityCode.setPhoneEt(inputPhone).setSmsActionUrl("v3.user.sendUpdatePhoneSms");
		
		// 更新输入框颜色
		ViewUtils.updateInputColor(inputPhone);
		ViewUtils.updateInputColor(inputSecurity);
		
		// 输入框获取焦点是改变背景色
		ViewUtils.inputOnFocusChange(inputPhone, inputPhoneLayout);
		ViewUtils.inputOnFocusChange(inputSecurity, inputSecurityCodeLayout);
		
        // 将光标停留在输入内容的最后
        Selection.setSelection(inputPhone.getEditableText(), inputPhone.length());
		
		mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取手机号内容
                String phone = ViewUtils.getContent(inputPhone);
                // 判断是否为正确的手机号
                boolean p_result = ViewUtils.matchingMobil(inputPhone);
                // An invalid phone number ends the click here: the field is made focusable again
                // and the action is not called.
                if(!p_result){
                    inputPhone.setFocusable(true);
                    inputPhone.setFocusableInTouchMode(true);
                    return;
                }
                // 验证码长度判断
                boolean l_result = ViewUtils.matchingSecurity(inputSecurity);
                if (!l_result) {
                    inputPhone.setFocusable(true);
                    inputPhone.setFocusableInTouchMode(true);
                    return;
                }

                // 验证码
                String code = ViewUtils.getContent(inputSecurity);

				// 关闭软键盘
				IMMUtils.hideSoftInput(mContext, inputPhone);
				
                // The action is null if it was never set or if dismiss has already cleared it; the
                // click then only hides the keyboard.
                if (mAction != null) {
                    mAction.OnBindPhone(phone, code);
                }
            }
        });
		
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
		// The base dismiss runs first, then the listener is released so the dialog holds no
		// reference to the caller.
		super.dismiss();
		if(this.mAction != null){
			this.mAction = null;
		}
	}

}
