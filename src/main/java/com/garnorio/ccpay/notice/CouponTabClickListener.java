/*
 * Coupon tab handler: it shows the coupon list and hides the rebate list, because each of the two
 * calls sets one list's visibility.
 */
package com.garnorio.ccpay.notice;

import android.view.View;

class CouponTabClickListener implements View.OnClickListener {
    final WelfareDialog dialog;

    CouponTabClickListener(WelfareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WelfareDialog.updateTabState(dialog, true);
        dialog.selectTab(false);
    }
}
