/*
 * Lets the user edit a recharge account name and returns the trimmed text through
 * OnUpdateRechargeAccountAction. The field is prefilled from setAccount, which must be called
 * before the views are built. A clear button empties the field, and the more-accounts button is
 * hidden.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.pay.sdk.user.R;

/**
 * 修改当前充值的游戏账号
 *
 */
public class DlgChangeRechargeAccount extends BaseAlertDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_chang_recharge_account;
    }

    /**
     * 账号数据
     */
    private String mAccount;

    /**
     * 游戏账号修改完毕的接口
     */
    private OnUpdateRechargeAccountAction mAction;

    public DlgChangeRechargeAccount(Context context) {
        super(context);
    }
    /**
     * 接收窗口数据
     */
    public void setAccount(String account) {
        this.mAccount = account;
    }

    /**
     * 设置接口
     */
    public void setOnUpdateRechargeAccountAction(OnUpdateRechargeAccountAction action) {
        this.mAction = action;
    }

    @Override
    protected void initViews(View convertView) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard attach to the account field in
        // this dialog window.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // 关闭按钮
        final TextView tvClose = (TextView)findViewById(R.id.lion_dlg_close);
        final TextView tvSure = (TextView)findViewById(R.id.lion_dlg_sure);
        // 更多账号按钮
        final ImageView ivGetMoreAccount = (ImageView)findViewById(R.id.lion_dlg_iv_get_more);
        // 删除输入框数据按钮
        final ImageView ivClearAccount = (ImageView)findViewById(R.id.lion_dlg_iv_clear_input);
        // 账号输入框
        final EditText mEditInputAccount = (EditText)findViewById(R.id.lion_dlg_edit_input_account);
        // Only the clear button is used in this dialog; the drop-down for more accounts is hidden.
        ivGetMoreAccount.setVisibility(View.GONE);
        // 设置点击清除账号文本事件
        ViewUtils.setClearInputAction(ivClearAccount, mEditInputAccount);
        // 设置显示隐藏清除
        ViewUtils.setShowClearViewAction(ivClearAccount, mEditInputAccount);
        // 设置账号文本
        if (!TextUtils.isEmpty(mAccount)) {
            mEditInputAccount.setText(mAccount);
            // Placing the cursor at the end of the prefilled text lets the user append or delete
            // from the end straight away.
            mEditInputAccount.setSelection(mEditInputAccount.length(), mEditInputAccount.length());
        }
        tvSure.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The trimmed text is passed on even when it is empty; no validation happens here.
                String account = mEditInputAccount.getText().toString().trim();

                IMMUtils.hideSoftInput(mContext, mEditInputAccount);
                // The dialog closes only when an action is set. Without one, confirming just hides
                // the keyboard and the dialog stays open.
                if (mAction != null) {
                    mAction.onUpdateRechargeAccount(account);
                    dismiss();
                }
            }
        });

        // 关闭窗口
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    public interface OnUpdateRechargeAccountAction {
        void onUpdateRechargeAccount(String account);
    }

}
