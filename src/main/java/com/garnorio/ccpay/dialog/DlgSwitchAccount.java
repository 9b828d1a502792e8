package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityUserUpdatePhone;
import com.garnorio.ccpay.interfaces.OnSwitchAccountBindPhoneAction;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 功能：切换帐号-带手机的界面
 */
public class DlgSwitchAccount extends BaseAlertDialog {

    private EntityUserUpdatePhone mEntityUserUpdatePhone;

    private OnSwitchAccountBindPhoneAction mAction;

    private String mBindPhone;
    private TextView mAccountAlreadyRechargeTV;

    /**
     * Not cancelable, so leaving it requires one of the two close buttons.
     */
    public DlgSwitchAccount(Context context) {
        super(context);
        setCancelable(false);
    }

    public DlgSwitchAccount setEntityUserUpdatePhone(EntityUserUpdatePhone bean) {
        mEntityUserUpdatePhone = bean;
        return this;
    }

    public DlgSwitchAccount setOnSwitchAccountBindPhoneAction(OnSwitchAccountBindPhoneAction action) {
        mAction = action;
        return this;
    }

    public DlgSwitchAccount setBindPhone(String phone) {
        mBindPhone = phone;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_switch_account;
    }

    @Override
    protected void initViews(View convertView) {
        // Dialogs hide the soft keyboard by default; clearing this flag lets the security-code
        // field bring it up.
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //已经充值用户
        mAccountAlreadyRechargeTV = convertView.findViewById(R.id.lion_dlg_account_already_recharge);
        //充值过 并且绑定过用户名
        if (mEntityUserUpdatePhone.isRecharge() && !TextUtils.isEmpty(mEntityUserUpdatePhone.userName)) {
            //充值显示
            mAccountAlreadyRechargeTV.setVisibility(View.VISIBLE);
            String rechargeStr = String.format(getContext().getString(R.string.lion_dlg_switch_account_already_recharge), mEntityUserUpdatePhone.userName);
            mAccountAlreadyRechargeTV.setText(rechargeStr);
        } else {
            mAccountAlreadyRechargeTV.setVisibility(View.GONE);
        }

        //手机号码输入框
        TextView phoneTV = (TextView) convertView.findViewById(R.id.lion_dlg_phone);
        if (!TextUtils.isEmpty(mBindPhone)) {
            phoneTV.setText(mBindPhone);
        }

        //输入安全码
        final LinearLayout inputSecurityLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_security_code_ll);
        final EditText inputSecurity = (EditText) convertView.findViewById(R.id.lion_dlg_input_security);
        //获取安全码
        SecurityCode securityCode = (SecurityCode) convertView.findViewById(R.id.lion_dlg_get_security);
        // The code button reads the number from phoneTV, so phoneTV must already hold mBindPhone
        // here.
        securityCode.setPhoneEt(phoneTV).setSmsActionUrl("v3.user.sendUpdatePhoneSms");
        //文本颜色修改
        ViewUtils.updateInputColor(inputSecurity);
        //输入框获取焦点
        ViewUtils.inputOnFocusChange(inputSecurity, inputSecurityLayout);
        //确认
        TextView sureTV = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
        sureTV.setText(R.string.lion_dlg_sure_bind);
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.matchingSecurity(inputSecurity)) {
                    // An invalid code sends no request and only makes the field focusable again.
                    inputSecurity.setFocusable(true);
                    inputSecurity.setFocusableInTouchMode(true);
                } else {
                    //接口 请求绑定手机号 成功一系列操作，失败吐司安全码不正确
                    String code = ViewUtils.getContent(inputSecurity);
                    IMMUtils.hideSoftInput(mContext, inputSecurity);
                    if (mAction != null) {
                        // The bound number comes from mBindPhone, not from the text view.
                        mAction.onSwitchAccountBindPhone(mBindPhone, mEntityUserUpdatePhone.userId, code);
                    }
                }
            }
        });

        //切换账号
        convertView.findViewById(R.id.lion_dlg_switch_account_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both close buttons only dismiss; the caller gets no callback.
                dismiss();
            }
        });

        //取消
        convertView.findViewById(R.id.lion_dlg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
