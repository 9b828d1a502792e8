/*
 * Callback pair telling the caller whether the user agreed or refused.
 */
package com.garnorio.ccpay.interfaces;

public interface OnDlgPrivacyPermissionAction {

    /**
     * 同意操作
     */
    void onAgree();

    void onDisagree();
}
