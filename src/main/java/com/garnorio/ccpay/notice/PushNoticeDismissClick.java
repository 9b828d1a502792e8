/*
 * Handler for the close text button: closes the dialog, then runs its dismiss action if one is
 * set.
 */
package com.garnorio.ccpay.notice;

import android.view.View;

class PushNoticeDismissClick implements View.OnClickListener {
    final PushNoticeDialog dialog;

    PushNoticeDismissClick(PushNoticeDialog pushNoticeDialog) {
        this.dialog = pushNoticeDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.dismissAction != null) {
            dialog.dismissAction.onDialogDismiss();
        }
    }
}
