package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;

/**
 * 功能：修改昵称，昵称长度为2~15
 */
public class DlgUpdateNikeName extends BaseAlertDialog {
    /**最大字数*/
    private static final int MAX_LENGTH = 15;
    /**最小字数*/
    private static final int MIN_LENGTH = 2;
    /**昵称框*/
    private LinearLayout mInputNickNameLayout;
    /**昵称框*/
    private EditText mInputNickName;
    /**旧的昵称*/
    private String mNickName;
    /**接口返回*/
    private OnUpdateNickNameAction mAction;

    public DlgUpdateNikeName(Context context) {
        super(context);
    }

    public DlgUpdateNikeName setNickName(String nickName) {
        // Null becomes "" because the submit check calls trim() on the stored name.
        mNickName = TextUtils.isEmpty(nickName) ? "" : nickName;
        return this;
    }

    /**
     * 提交新昵称的回调
     */
    public interface OnUpdateNickNameAction {
        void onUpdateNickName(String nickName);
    }

    public DlgUpdateNikeName setOnUpdateNickNameAction(OnUpdateNickNameAction action) {
        mAction = action;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_nickname;
    }

    @Override
    public void initViews(View convertView) {
        // Dialogs hide the soft keyboard by default; clearing this flag lets the nickname field
        // show it.
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mInputNickNameLayout = (LinearLayout) convertView.findViewById(R.id.lion_dlg_input_nickname_layout);
        mInputNickName = (EditText) convertView.findViewById(R.id.lion_dlg_input_nickname);
        //清除文本
        ImageView clearIcon = (ImageView) convertView.findViewById(R.id.lion_dlg_input_clear);
        //设置点击监听
        ViewUtils.setClearInputAction(clearIcon, mInputNickName);
        //显示内容时显示x，没有内容时隐藏x
        ViewUtils.setShowClearViewAction(clearIcon, mInputNickName);
        //文本颜色修改
        ViewUtils.updateInputColor(mInputNickName);
        //输入框获取焦点
        ViewUtils.inputOnFocusChange(mInputNickName, mInputNickNameLayout);
        if (!TextUtils.isEmpty(mNickName)) {
            mInputNickName.setText(mNickName);
            // Places the cursor after the existing name.
            mInputNickName.setSelection(mNickName.length(), mNickName.length());
        }
        //显示输入法
        postDelayed(new Runnable() {
            @Override
            public void run() {
                IMMUtils.showSoftInput(mContext, mInputNickName);
            }
        }, 500);
        //提交
        TextView sureBtn = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks apply to trimmed text; " ab " counts as 2 characters. Lengths 2 to 15
                // inclusive pass.
                String nickName = mInputNickName.getText().toString().trim();
                // Opaque ARGB color marking a rejected entry. It is not reset when the entry later
                // passes.
                int textColor = 0xFFD33D3E;
                if (nickName.length() > MAX_LENGTH) {
                    //昵称过长
                    ToastUtils.showLongToast(mContext, mContext.getString(R.string.lion_toast_nick_name_too_long));
                    mInputNickName.setTextColor(textColor);
                } else if (nickName.length() < MIN_LENGTH) {
                    //昵称过短
                    ToastUtils.showLongToast(mContext, mContext.getString(R.string.lion_toast_nick_name_too_small));
                    mInputNickName.setTextColor(textColor);
                } else if (nickName.equals(mNickName.trim())) {
                    //昵称相同未修改
                    ToastUtils.showLongToast(mContext, mContext.getString(R.string.lion_toast_nick_name_no_update));
                    mInputNickName.setTextColor(textColor);
                } else {
                    //隐藏输入法
                    IMMUtils.hideSoftInput(mContext, mInputNickName);
                    if (mAction != null) {
                        // Submitting does not dismiss the dialog; that is left to the caller.
                        mAction.onUpdateNickName(nickName);
                    }
                }
            }
        });
        //取消
        TextView cancelBtn = (TextView) convertView.findViewById(R.id.lion_dlg_close);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mAction != null) {
        	// Cleared so a late tap after dismissal cannot reach the caller.
        	mAction = null;
        }
    }
}
