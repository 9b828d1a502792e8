/*
 * Cancel handler for ActivityDialog: when the dialog is cancelled by back press or outside touch,
 * it only forwards to the dialog's dismiss action, if one is set.
 */
package com.garnorio.ccpay.notice;

import android.content.DialogInterface;

class ActivityDialogCancelListener implements DialogInterface.OnCancelListener {
    final ActivityDialog dialog;

    ActivityDialogCancelListener(ActivityDialog activityDialog) {
        this.dialog = activityDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.dismissAction != null) {
            this.dialog.dismissAction.onDialogDismiss();
        }
    }
}
