/*
 * Detail-button handler for PushNoticeDialog: opens the message page with the notice title and
 * detail_link, then closes the dialog and runs the dismiss action.
 */
package com.garnorio.ccpay.notice;

import android.view.View;

import com.garnorio.ccpay.utils.startactivity.MsgModuleUtils;

class PushNoticeDetailClick implements View.OnClickListener {
    final PushNoticeDialog dialog;

    PushNoticeDetailClick(PushNoticeDialog pushNoticeDialog) {
        this.dialog = pushNoticeDialog;
    }

    @Override
    public void onClick(View v) {
        // 查看详情
        MsgModuleUtils.startSystemMsgItemActivity(dialog.mContext, dialog.msgBean.title, dialog.msgBean.detail_link, dialog.msgBean.detail_link);

        // Follows the navigation because dismiss clears msgBean.
        dialog.dismiss();
        if (dialog.dismissAction != null) {
            dialog.dismissAction.onDialogDismiss();
        }
    }
}
