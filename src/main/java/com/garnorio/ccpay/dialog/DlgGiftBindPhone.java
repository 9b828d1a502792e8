/*
 * Shows a dialog, which cannot be cancelled with the back key, that asks the user to bind a phone
 * number, or to verify the number already on the account, before taking a gift. initViews reads
 * the account phone from SDK. When it is empty, the bind texts are used and the phone field stays
 * editable; otherwise the verify texts are used and the field is filled in and disabled. The
 * SecurityCode view takes its number from the phone field. Confirm passes the phone and code to
 * the listener only after both pass the ViewUtils checks, and dismiss drops that listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.interfaces.OnBindPhoneAction;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 礼包领取时绑定或验证手机号码的弹窗
 */
public class DlgGiftBindPhone extends BaseAlertDialog {

    // 绑定手机号码监听
    private OnBindPhoneAction mAction;

    /**
     * Because the dialog cannot be cancelled, it closes only through the close view or a dismiss
     * call from the caller.
     */
    public DlgGiftBindPhone(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_bind_phone;
    }

    /**
     * 设置绑定手机监听
     *
     * @param action
     */
    public void setOnBindPhoneAction(OnBindPhoneAction action) {
        // The listener is read at click time, so it may be set before or after show; dismiss
        // clears it, so a reused instance needs it set again.
        mAction = action;
    }

    @Override
    public void initViews(View convertView) {
        // 允许输入框获得焦点时弹出键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView mTitleTV = (TextView) convertView.findViewById(R.id.lion_dlg_title);
        TextView mNoticeTV = (TextView) convertView.findViewById(R.id.lion_dlg_notice);
        TextView mSureView = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
        // 获取用户手机号
        String userPhone = SDK.getInstance().getPhone();
        // 未绑定手机
        if (TextUtils.isEmpty(userPhone)) {
            mNoticeTV.setText(mContext.getString(R.string.lion_text_gift_take_phone));
            mTitleTV.setText(mContext.getString(R.string.lion_dlg_bind_phone));
            mSureView.setText(mContext.getString(R.string.lion_dlg_bind));
        } else {
            mNoticeTV.setText(mContext.getString(R.string.lion_text_gift_take_phone_had));
            mTitleTV.setText(mContext.getString(R.string.lion_dlg_verify_bind_phone));
            mSureView.setText(mContext.getString(R.string.lion_dlg_verify));
        }
        final LinearLayout inputPhoneLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_ll_input_phone);
        final EditText inputPhone = (EditText) convertView.findViewById(R.id.lion_dlg_input_phone);
        // 设置手机号为已绑定手机号
        if (!TextUtils.isEmpty(userPhone)) {
            inputPhone.setText(userPhone);
            // Puts the cursor after the prefilled number, e.g. at index 11 for an 11-digit number.
            inputPhone.setSelection(userPhone.length());
            // Disabling the field keeps the verify path tied to the bound number, so it cannot be
            // edited.
            inputPhone.setEnabled(false);
        }
        final LinearLayout inputSecurityLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_security_code_ll);
        final EditText inputSecurity = (EditText) convertView.findViewById(R.id.lion_dlg_input_security);
        SecurityCode securityCode = (SecurityCode) convertView.findViewById(R.id.lion_dlg_get_security);
        // setPhoneEt returns the view, which allows the chained call; the code button reads the
        // number from inputPhone and sends the given action string.
        securityCode.setPhoneEt(inputPhone).setSmsActionUrl("v3.user.sendUpdatePhoneSms");
        ViewUtils.updateInputColor(inputPhone);
        ViewUtils.updateInputColor(inputSecurity);
        // Moves the cursor to the end of whatever text is present; when no phone is bound the
        // field is empty and the position is 0.
        Selection.setSelection(inputPhone.getEditableText(), inputPhone.length());
        ViewUtils.inputOnFocusChange(inputPhone, inputPhoneLayout);
        ViewUtils.inputOnFocusChange(inputSecurity, inputSecurityLayout);
        mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone text is read before validation but is only used on the success path.
                String content = ViewUtils.getContent(inputPhone);
                // If either check fails, the phone field is made focusable again and the listener
                // is not called, so the dialog stays open for another try.
                if (!ViewUtils.matchingMobil(inputPhone)) {
                    inputPhone.setFocusable(true);
                    inputPhone.setFocusableInTouchMode(true);
                } else if (!ViewUtils.matchingSecurity(inputSecurity)) {
                    inputPhone.setFocusable(true);
                    inputPhone.setFocusableInTouchMode(true);
                } else {
                    String security = ViewUtils.getContent(inputSecurity);
                    // 隐藏软键盘
                    IMMUtils.hideSoftInput(mContext, inputPhone);
                    if (null != mAction) {
                        // The dialog does not dismiss itself here; the listener decides what
                        // happens next.
                        mAction.OnBindPhone(content, security);
                    }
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
        super.dismiss();
        // Clearing the listener stops a closed dialog from holding on to the caller.
        if (mAction != null) {
            mAction = null;
        }
    }
}
