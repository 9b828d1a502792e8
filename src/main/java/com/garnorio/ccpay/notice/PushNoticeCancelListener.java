/*
 * Cancel handler for PushNoticeDialog: a back press or outside touch only forwards to the dialog's
 * dismiss action, if one is set.
 */
package com.garnorio.ccpay.notice;

import android.content.DialogInterface;

class PushNoticeCancelListener implements DialogInterface.OnCancelListener {
    final PushNoticeDialog dialog;

    PushNoticeCancelListener(PushNoticeDialog pushNoticeDialog) {
        this.dialog = pushNoticeDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.dismissAction != null) {
            this.dialog.dismissAction.onDialogDismiss();
        }
    }
}
