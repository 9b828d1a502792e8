/*
 * Handler for the "more" link. It opens the full coupon screen when the coupon tab is showing, and
 * otherwise the activity and rebate screen. It then dismisses the dialog and notifies the dismiss
 * action.
 */
package com.garnorio.ccpay.notice;

import android.view.View;

import com.garnorio.ccpay.utils.WelfareModuleUtils;
import com.garnorio.ccpay.utils.startactivity.CCUserModuleUtils;

class MoreClickListener implements View.OnClickListener {
    final WelfareDialog dialog;

    MoreClickListener(WelfareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // showingCoupon is kept current by every tab-changing method of the dialog.
        if (dialog.showingCoupon) {
            CCUserModuleUtils.startGameCouponActivity(dialog.mContext);
        } else {
            WelfareModuleUtils.startActivityAndRebateActivity(dialog.mContext);
        }
        dialog.dismiss();
        if (dialog.dismissAction != null) {
            dialog.dismissAction.onDialogDismiss();
        }
    }
}
