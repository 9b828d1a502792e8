/*
 * Confirm-button handler for ActivityDialog: a recharge activity opens the wallet recharge screen,
 * and any other activity opens the message detail page for linkUrl. Either way the dialog then
 * closes and the dismiss action, if set, runs.
 */
package com.garnorio.ccpay.notice;

import android.view.View;

import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.startactivity.CCUserModuleUtils;
import com.garnorio.ccpay.utils.startactivity.MsgModuleUtils;

class ActivityDialogSureClick implements View.OnClickListener {
    final ActivityDialog dialog;

    ActivityDialogSureClick(ActivityDialog activityDialog) {
        this.dialog = activityDialog;
    }

    @Override
    public void onClick(View v) {
        Logger.i("mContext:" + dialog.mContext);
        // 如果是充值活动, 直接跳转钱包充值
        if (dialog.activityBean.showRecharge) {
            CCUserModuleUtils.startMyWalletRechargeCCActivity(dialog.mContext);
        } else {
            MsgModuleUtils.startSystemMsgItemActivity(dialog.mContext, dialog.activityBean.title, dialog.activityBean.linkUrl, dialog.activityBean.linkUrl);
        }
        // Must follow the branch above, because dismiss sets activityBean to null.
        dialog.dismiss();
        if (dialog.dismissAction != null) {
            dialog.dismissAction.onDialogDismiss();
        }
    }
}
