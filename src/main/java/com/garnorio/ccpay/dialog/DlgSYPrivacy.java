/*
 * Dialog subclass with layout id 0 and an empty initViews, so it binds no views of its own.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;

public class DlgSYPrivacy extends BaseAlertDialog {

    public DlgSYPrivacy(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(View convertView) {

    }
}
