/*
 * Shows a dialog that loads a verification-code image for a phone number or user id, takes the
 * typed code and hands it to a registered callback. The constructors store the identifier, base
 * image URL and mode, and initViews wires the image, submit and close views once the layout
 * exists. Each image load, first in initViews and again on tap or through refreshVerifyCode,
 * rebuilds the request URL so it differs from the last one.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.observers.Observers;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.MachineInfoUtil;

/**
 * 输入验证对话框
 */
public class DlgVerify extends BaseAlertDialog {

    /**
     * 验证码的类型
     */
    private boolean mIsUserId;
    /**
     * Base address that getVerifyImgUrl appends the query string to.
     */
    private String mVerifyImgUrl;

    //外部传进来的参数
    private String mPhone;
    // views
    private EditText mInputView;
    private TextView mSureView;
    private ImageView mVerifyIV;
    /**
     * Receiver of submitted codes, set by setOnCommitVerifyCodeAction; submit checks it with
     * Observers.checkNull before calling onDone.
     */
    private OnCommitVerifyCodeAction mOnCommitVerifyCodeAction;

    public DlgVerify(Context context, String phone, String verifyImgUrl) {
        // Defaults to phone mode, so the identifier goes out as the phone query parameter.
        this(context, phone, verifyImgUrl, false);
    }

    public DlgVerify(Context context, String phone, String verifyImgUrl, boolean isUserId) {
        super(context);
        mPhone = phone;
        mVerifyImgUrl = verifyImgUrl;
        mIsUserId = isUserId;
    }

    /**
     * 获取拼装好的验证码地址
     */
    private String getVerifyImgUrl() {
        // Builds base + "/?v=" + current millis + "&userId=" or "&phone=" + identifier +
        // "&deviceNo=" + device IMEI; e.g. base B and phone P at time 1000 give
        // B/?v=1000&phone=P&deviceNo= followed by the IMEI. The millisecond stamp makes each call
        // yield a different URL.
        StringBuilder sb = new StringBuilder();
        sb.append(mVerifyImgUrl);
        sb.append("/?v=").append(System.currentTimeMillis());
        if (mIsUserId) {
            sb.append("&userId=");
        } else {
            sb.append("&phone=");
        }
        sb.append(mPhone);
        sb.append("&deviceNo=").append(MachineInfoUtil.getInstance(mContext).getIMEI());
        return sb.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_verify;
    }

    @Override
    public void initViews(View convertView) {
        // 解决Dialog中的EditText无法获得焦点
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 初始化view
        mInputView = (EditText) convertView.findViewById(R.id.dlg_input_verify_code);
        mVerifyIV = (ImageView) convertView.findViewById(R.id.dlg_get_verify_img);
        // The first load happens here because mVerifyIV exists only after the layout is inflated.
        DisplayImageOptionsUtils.displayImage(getVerifyImgUrl(), mVerifyIV, DisplayImageOptionsUtils.getGameIcon());
        mVerifyIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshVerifyCode();
            }
        });

        mSureView = (TextView) convertView.findViewById(R.id.dlg_sure);
        mSureView.setText(R.string.lion_dlg_commit);
        mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty.
                String inputStr = mInputView.getText().toString().trim();
                if (TextUtils.isEmpty(inputStr)) {
                    // Empty input sends nothing; the field is only made focusable again so the
                    // user can type.
                    mInputView.setFocusable(true);
                    mInputView.setFocusableInTouchMode(true);
                } else {
                    if (Observers.checkNull(mOnCommitVerifyCodeAction)) {
                        // The phone argument is whatever the constructor received, even in user-id
                        // mode.
                        mOnCommitVerifyCodeAction.onDone(mPhone, inputStr);
                    }
                    //如果通过userId验证的话 直接注销此Dialog
                    if (mIsUserId) {
                        // In phone mode the dialog stays open after submit.
                        dismiss();
                    }
                }
            }
        });

        View mCloseView = convertView.findViewById(R.id.dlg_close);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 刷新验证码
     */
    public void refreshVerifyCode() {
        // mVerifyIV is assigned only in initViews, so a call before the views are built does
        // nothing.
        if (mVerifyIV != null) {
            DisplayImageOptionsUtils.displayImage(getVerifyImgUrl(), mVerifyIV, DisplayImageOptionsUtils.getGameIcon());
        }
    }

    public void setOnCommitVerifyCodeAction(OnCommitVerifyCodeAction onCommitVerifyCodeAction) {
        this.mOnCommitVerifyCodeAction = onCommitVerifyCodeAction;
    }

    /**
     * 提交验证码的回调
     */
    public interface OnCommitVerifyCodeAction {
        void onDone(String phone, String verifyCode);

        void cancel();
    }
}
