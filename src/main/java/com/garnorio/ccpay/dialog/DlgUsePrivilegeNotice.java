/*
 * A notice dialog that keeps DlgNotice's behaviour and only swaps in its own layout.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.pay.sdk.user.R;

public class DlgUsePrivilegeNotice extends DlgNotice {

    public DlgUsePrivilegeNotice(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_use_privilege_notice;
    }
}
