/*
 * Callback with one method, run when a dialog is dismissed.
 */
package com.garnorio.ccpay.interfaces;

public interface OnDialogDismissAction {

    public void onDialogDismiss();
}
