/*
 * Ignore toggle on PushNoticeDialog: flips the view's selected state and saves the opposite of the
 * new state under the message id, leaving the dialog open.
 */
package com.garnorio.ccpay.notice;

import android.view.View;

import com.garnorio.ccpay.utils.cache.ZFPreferences;

class PushNoticeIgnoreClick implements View.OnClickListener {
    final PushNoticeDialog dialog;

    PushNoticeIgnoreClick(PushNoticeDialog pushNoticeDialog) {
        this.dialog = pushNoticeDialog;
    }

    @Override
    public void onClick(View v) {
        // For example, going from unselected to selected stores false for that id.
        v.setSelected(!v.isSelected());
        // 保存修改
        ZFPreferences.getInstance().saveIgnoreThisPushNotice(String.valueOf(dialog.msgBean.id), !v.isSelected());
    }
}
