/*
 * Privacy-permission dialog that adds only a constructor to CommonAlertDialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

public class DlgPrivacyPermission extends CommonAlertDialog {

    public DlgPrivacyPermission(Context context) {
        super(context);
    }

}
