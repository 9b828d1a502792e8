/*
 * Lets a user bind a phone number by entering the number and a security code, then sends both to
 * the server. Tapping bind checks the phone format, then the code format. Only when both pass does
 * it hide the keyboard and post the update request. On success it stores the new phone in the SDK,
 * asks ShanyanHelper to finish its auth activity and closes the host; on failure it shows the
 * server message in a toast. Focus changes on both inputs go to their wrapping layouts, and
 * destroying the view reports a bind result for logged-in users.
 */
package com.garnorio.ccpay.fragment;

import android.content.Intent;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.fragment.base.BaseLoadingFragment;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolUpdatePhone;
import com.garnorio.ccpay.observers.BindResultObserver;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.user.ShanyanHelper;
import com.garnorio.ccpay.widget.InputLayout;
import com.garnorio.ccpay.widget.SecurityCodeForUpdatePhoneView;

/**
 * 绑定手机二维码的fragment
 */
public class BindPhoneQrCodeFragment extends BaseLoadingFragment implements View.OnFocusChangeListener {
    
    /**
     * Optional title override set through setTipsText; when it is null or empty, initViews falls
     * back to the default bind tips string.
     */
    private String mTipsText;
    private TextView mBindTitle;
    private InputLayout mInputPhoneLayout;
    private InputLayout mInputSecurityCodeLayout;
    
    private EditText mInputPhone;
    private EditText mInputSecurityCode;
    // 获取验证码的view
    private SecurityCodeForUpdatePhoneView mSecurityCodeView;

    private static final String TAG = "BindPhoneQrCodeFragment";
    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_bind_phone_qr_code;
    }

    @Override
    protected void initViews(View v) {
        mBindTitle = v.findViewById(R.id.fragment_bind_phone_qr_code_bind_title);
        if (!TextUtils.isEmpty(mTipsText)) {
            mBindTitle.setText(mTipsText);
        } else {
            mBindTitle.setText(getString(R.string.lion_dlg_login_bind_phone_tips));
        }
        mInputPhoneLayout = v.findViewById(R.id.fragment_bind_phone_qr_code_input_phone_layout);
        mInputSecurityCodeLayout = v.findViewById(R.id.fragment_bind_phone_qr_code_input_security_code_layout);
    
        mInputPhone = v.findViewById(R.id.fragment_bind_phone_qr_code_input_phone);
        mInputSecurityCode = v.findViewById(R.id.fragment_bind_phone_qr_code_input_security_code);
    
        mInputPhone.setOnFocusChangeListener(this);
        mInputSecurityCode.setOnFocusChangeListener(this);
    
        mSecurityCodeView = v.findViewById(R.id.fragment_bind_phone_qr_code_input_get_security_code);
        mSecurityCodeView.setPhoneEt(mInputPhone);
        mSecurityCodeView.setNext(true);
    
        int color = getResources().getColor(R.color.lion_common_black);
        ViewUtils.updateInputColor(mInputPhone, color);
        ViewUtils.updateInputColor(mInputSecurityCode, color);
    
        // Puts the cursor after any text already in the phone field.
        Selection.setSelection(mInputPhone.getEditableText(), mInputPhone.length());
    
        v.findViewById(R.id.fragment_bind_phone_qr_code_bind_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = mInputPhone.getText().toString();
                // A failed check sends nothing and only makes the phone field focusable again.
                if (!ViewUtils.matchingMobile(mInputPhone)) {
                    mInputPhone.setFocusable(true);
                    mInputPhone.setFocusableInTouchMode(true);
                } else if (!ViewUtils.matchingSecurity(mInputSecurityCode)) {
                    mInputPhone.setFocusable(true);
                    mInputPhone.setFocusableInTouchMode(true);
                } else {
                    final String securityCode = mInputSecurityCode.getText().toString();
                    // 隐藏软键盘
                    IMMUtils.hideSoftInput(mParent, mInputPhone);
                
                    bindPhone(phone, securityCode);
                }
            }
        });
    }
    // 绑定手机
    private void bindPhone(final String phone,final String securityCode) {
        // The two empty strings fill the first two parameters; only the phone and security code
        // carry user input.
        ProtocolUpdatePhone protocolUpdatePhone = new ProtocolUpdatePhone(mParent, "", "",
                phone, securityCode, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                ToastUtils.showLongToast(mParent, R.string.lion_toast_phone_is_bind);
                // The SDK is updated before the activity finishes, and onDestroyView later reports
                // the bind result from SDK.getPhone.
                SDK.getInstance().updatePhone(phone);
                closeOtherActivity();
                //关闭当前页面
                mParent.finish();
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                ToastUtils.showLongToast(mParent, errMsg);
            }
        });
        protocolUpdatePhone.postRequest();
    }

    //关闭其他页面
    private void closeOtherActivity() {
        ShanyanHelper.getInstance().finishAuthActivity();
    }

    @Override
    protected void releaseBaseLoadingFragment() {
        
    }
    
    @Override
    protected void initData() {
        super.initData();
        
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Comparing by identity picks which layout gets the focus change; focus events from any
        // other view are ignored.
        if (v == mInputPhone) {
            Logger.i(TAG, "onFocusChange mInputPhone hasFocus:" + hasFocus);
            mInputPhoneLayout.onFocusChange(v, hasFocus);
        } else if (v == mInputSecurityCode) {
            Logger.i(TAG, "onFocusChange mInputSecurityCode hasFocus:" + hasFocus);
            mInputSecurityCodeLayout.onFocusChange(v, hasFocus);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only logged-in users notify the observer. The result is true whenever the SDK holds a
        // non-empty phone, whether or not the binding happened on this screen.
        if (SDK.getInstance().isLogin()) {
            BindResultObserver.getInst().onBindResult(!TextUtils.isEmpty(SDK.getInstance().getPhone()));
        }
    }

    /**
     * 设置提示文案
     * @param tipsText
     */
    public void setTipsText(String tipsText) {
        // Read only in initViews, so it must be set before the view is created to take effect.
        mTipsText=tipsText;
    }
}
