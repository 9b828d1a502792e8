/*
 * Shows two login records side by side, the entries at index 0 and 1 of the array, each with
 * avatar, nickname and login type. A notice is filled with the value from
 * ProtocolConfigLoad.readAccountQQ. The single button dismisses the dialog, and the dismiss
 * listener installed in initViews logs and then forwards to the listener given to the constructor.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.LoginUserInfoBean;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.StrUtils;

/**
 * 前后两次登录账号对比
 */
public class DlgCompareLoginAccountWithLast extends BaseAlertDialog {

    /**
     * Must hold at least two non-null entries; initViews reads index 0 and 1 and would throw on a
     * shorter array.
     */
    private LoginUserInfoBean[] mLoginUserRecords;

    /**
     * May be null; the forwarding listener then only logs.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;

    public DlgCompareLoginAccountWithLast(Context context, LoginUserInfoBean[] loginUserRecords, DialogInterface.OnDismissListener onDismissListener) {
        super(context);
        mLoginUserRecords = loginUserRecords;
        mOnDismissListener = onDismissListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_compare_login_account_with_last;
    }

    @Override
    protected void initViews(final View convertView) {
        ImageView dlg_compare_login_account_icon_1 = (ImageView) convertView.findViewById(R.id.dlg_compare_login_account_icon_1);
        ImageView dlg_compare_login_account_icon_2 = (ImageView) convertView.findViewById(R.id.dlg_compare_login_account_icon_2);

        TextView dlg_compare_login_account_user_name_1 = (TextView) convertView.findViewById(R.id.dlg_compare_login_account_user_name_1);
        TextView dlg_compare_login_account_user_name_2 = (TextView) convertView.findViewById(R.id.dlg_compare_login_account_user_name_2);

        TextView dlg_compare_login_account_login_type_1 = (TextView) convertView.findViewById(R.id.dlg_compare_login_account_login_type_1);
        TextView dlg_compare_login_account_login_type_2 = (TextView) convertView.findViewById(R.id.dlg_compare_login_account_login_type_2);

        // The avatar falls back to the default avatar drawable through the display options; the
        // second record below is filled the same way.
        DisplayImageOptionsUtils.displayImage(mLoginUserRecords[0].getAvatar(), dlg_compare_login_account_icon_1, DisplayImageOptionsUtils.getInstance(R.drawable.lion_user_avatar));
        if (!TextUtils.isEmpty(mLoginUserRecords[0].getNickName())) {
            // The nickname is passed to StrUtils.subStringEllipsizeEnd with a limit of 6 before
            // display.
            dlg_compare_login_account_user_name_1.setText(StrUtils.subStringEllipsizeEnd(mLoginUserRecords[0].getNickName(), 6));
        } else {
            dlg_compare_login_account_user_name_1.setText(StrUtils.subStringEllipsizeEnd(mLoginUserRecords[0].getNickName(), 6));
        }
        // formatLoginType supplies the login type label shown under the name.
        dlg_compare_login_account_login_type_1.setText(mLoginUserRecords[0].formatLoginType());

        DisplayImageOptionsUtils.displayImage(mLoginUserRecords[1].getAvatar(), dlg_compare_login_account_icon_2, DisplayImageOptionsUtils.getInstance(R.drawable.lion_user_avatar));
        if (!TextUtils.isEmpty(mLoginUserRecords[1].getNickName())) {
            dlg_compare_login_account_user_name_2.setText(StrUtils.subStringEllipsizeEnd(mLoginUserRecords[1].getNickName(), 6));
        } else {
            dlg_compare_login_account_user_name_2.setText(StrUtils.subStringEllipsizeEnd(mLoginUserRecords[1].getNickName(), 6));
        }
        dlg_compare_login_account_login_type_2.setText(mLoginUserRecords[1].formatLoginType());


        TextView textView = (TextView) convertView.findViewById(R.id.dlg_compare_login_account_notice);
        // The notice string resource takes the read value as its format argument.
        textView.setText(getContext().getString(R.string.lion_dlg_compare_login_account_with_last_notice, ProtocolConfigLoad.readAccountQQ(getContext())));

        // 我知道了
        convertView.findViewById(R.id.dlg_compare_login_account_i_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the dismiss listener set below, which forwards to the caller.
                dismiss();
            }
        });

        // A dialog keeps a single dismiss listener, so this call replaces any set earlier; the
        // caller's listener is reached only through this wrapper.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger.i("DlgCompareLoginAccountWithLast", "OnDismissListener onDismiss");
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(dialog);
                }
            }
        });
    }
}
