/*
 * Cancel handler for WelfareDialog: when the dialog is cancelled, it dismisses it and then
 * notifies the dismiss action, if one is set.
 */
package com.garnorio.ccpay.notice;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener {
    final WelfareDialog dialog;

    CancelDismissListener(WelfareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
        if (dialog.dismissAction != null) {
            dialog.dismissAction.onDialogDismiss();
        }
    }
}
