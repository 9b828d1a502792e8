/*
 * Handler for the notice's close icon: closes the dialog, then runs its dismiss action if set, the
 * same as the close text button.
 */
package com.garnorio.ccpay.notice;

import android.view.View;

class PushNoticeCloseIconClick implements View.OnClickListener {
    final PushNoticeDialog dialog;

    PushNoticeCloseIconClick(PushNoticeDialog pushNoticeDialog) {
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
