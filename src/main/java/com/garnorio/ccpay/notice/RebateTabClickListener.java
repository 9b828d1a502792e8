/*
 * Rebate tab handler, mirroring the coupon one: it hides the coupon list, shows the rebate list
 * and leaves showingCoupon false.
 */
package com.garnorio.ccpay.notice;

import android.view.View;

class RebateTabClickListener implements View.OnClickListener {
    final WelfareDialog dialog;

    RebateTabClickListener(WelfareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        WelfareDialog.updateTabState(dialog, false);
        dialog.selectTab(true);
    }
}
