/*
 * Tells the user that another account already uses this phone, inserting that account into a
 * formatted HTML notice, and offers close, password recovery and account switching. It cannot be
 * cancelled, so only its buttons end it. Close dismisses it directly, while the other two buttons
 * only forward to OnOthersUsePhoneAction and leave the dialog open.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.interfaces.OnOthersUsePhoneAction;
import com.garnorio.ccpay.sdk.R;

/**
 * 描述：其他账号使用了该手机号
 */
public class DlgOthersUsePhone extends BaseAlertDialog  {

    private OnOthersUsePhoneAction mAction;

    // 使用手机号的账号
    private String mAccount;

    public DlgOthersUsePhone(Context context) {
        super(context);
        // Blocks back-press cancellation, so the close button is the only built-in way to dismiss.
        setCancelable(false);
    }

    public DlgOthersUsePhone setAccount(String account) {
        this.mAccount = account;
        return this;
    }

    public DlgOthersUsePhone setOnOthersUsePhoneAction(OnOthersUsePhoneAction action) {
        this.mAction = action;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_others_use_phone;
    }

    @Override
    protected void initViews(View convertView) {
        // 账号
        TextView noticeTV = (TextView) convertView.findViewById(R.id.lion_dlg_others_use_phone_notice);
        // mAccount is substituted into the format string before HTML parsing, so the setter must
        // run before the views are built; a null account is formatted as "null".
        String notice = String.format(getContext().getString(R.string.lion_dlg_others_use_phone_notice), mAccount);
        noticeTV.setText(Html.fromHtml(notice));

        // 关闭
        convertView.findViewById(R.id.lion_dlg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses without any callback, unlike the other two buttons.
                dismiss();
            }
        });

        // 找回密码
        convertView.findViewById(R.id.lion_dlg_find_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAction != null) {
                    // The dialog stays open after forwarding; the listener must dismiss it if
                    // needed.
                    mAction.onFindPwd();
                }
            }
        });

        // 切换账号
        convertView.findViewById(R.id.lion_dlg_switch_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAction != null) {
                    mAction.onSwitchAccount();
                }
            }
        });
    }


}
