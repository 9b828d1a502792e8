/*
 * Close-button handler for ActivityDialog: for a recharge activity it first opens the message
 * detail page with the title and linkUrl, then closes the dialog and notifies the dismiss action.
 */
package com.garnorio.ccpay.notice;

import android.view.View;

import com.garnorio.ccpay.utils.startactivity.MsgModuleUtils;

class ActivityDialogCloseClick implements View.OnClickListener {
    final ActivityDialog dialog;

    ActivityDialogCloseClick(ActivityDialog activityDialog) {
        this.dialog = activityDialog;
    }

    @Override
    public void onClick(View v) {
        // 如果是充值活动, 点击此按钮查看详情
        if (dialog.activityBean.showRecharge) {
            MsgModuleUtils.startSystemMsgItemActivity(dialog.mContext, dialog.activityBean.title, dialog.activityBean.linkUrl, dialog.activityBean.linkUrl);
        }

        // Comes after the navigation because dismiss clears activityBean.
        dialog.dismiss();
        if (dialog.dismissAction != null) {
            dialog.dismissAction.onDialogDismiss();
        }
    }
}
