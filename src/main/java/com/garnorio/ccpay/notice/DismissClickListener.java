/*
 * Close-button handler: it dismisses the dialog, then calls the dismiss action if one is set.
 */
package com.garnorio.ccpay.notice;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final WelfareDialog dialog;

    DismissClickListener(WelfareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.dismissAction != null) {
            dialog.dismissAction.onDialogDismiss();
        }
    }
}
