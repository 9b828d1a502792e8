/*
 * Shows one pushed message in a dialog laid out like ActivityDialog: a title, then either the
 * summary or an image with an optional remark. setMsgBean must come before the views are built,
 * because initViews reads the bean without a null check. Unlike ActivityDialog, the button labels
 * are fixed, and it adds an ignore toggle and a close icon. Separate listener classes read the
 * package-private msgBean and dismissAction fields.
 */
package com.garnorio.ccpay.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityMsgBean;
import com.garnorio.ccpay.dialog.BaseAlertDialog;
import com.garnorio.ccpay.interfaces.OnDialogDismissAction;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * 推送通知对话框
 */
public class PushNoticeDialog extends BaseAlertDialog {

    /**
     * Set to null by dismiss, so listeners that need it read it before dismissing.
     */
    EntityMsgBean msgBean;
    /**
     * Optional callback run by the listeners, not by dismiss.
     */
    OnDialogDismissAction dismissAction;

    public PushNoticeDialog(Context context) {
        super(context);
    }

    public PushNoticeDialog setDismissAction(OnDialogDismissAction dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    public void setMsgBean(EntityMsgBean msgBean) {
        this.msgBean = msgBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_push_notice;
    }

    @Override
    protected void initViews(View view) {
        TextView title = (TextView) view.findViewById(R.id.lion_dlg_title);
        // An empty title keeps the layout's default text.
        if (!TextUtils.isEmpty(msgBean.title)) {
            title.setText(msgBean.title);
        }

        // 通知内容
        TextView content = (TextView) view.findViewById(R.id.lion_dlg_push_notice_content);
        // 通知图片
        ImageView img = (ImageView) view.findViewById(R.id.lion_dlg_push_notice_img);
        // 图片说明
        TextView desc = (TextView) view.findViewById(R.id.lion_dlg_push_notice_desc);

        // 没有图片, 直接显示通知内容
        if (TextUtils.isEmpty(msgBean.activity_img)) {
            content.setText(msgBean.summary);
            content.setVisibility(View.VISIBLE);

            img.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
        } else {
            // 显示图片
            DisplayImageOptionsUtils.displayImage(msgBean.activity_img, img, DisplayImageOptionsUtils.getIconNormalOptions());
            img.setVisibility(View.VISIBLE);

            // The remark shows only alongside an image.
            if (!TextUtils.isEmpty(msgBean.cooperationRemark)) {
                desc.setVisibility(View.VISIBLE);
                desc.setText(msgBean.cooperationRemark);
            } else {
                desc.setVisibility(View.GONE);
            }
        }

        TextView sure = (TextView) view.findViewById(R.id.lion_dlg_sure);
        // The labels are fixed: the sure button always opens the detail link, and the close button
        // only dismisses.
        sure.setText(R.string.lion_dlg_activity_2);

        sure.setOnClickListener(new PushNoticeDetailClick(this));
        TextView close = (TextView) view.findViewById(R.id.lion_dlg_close);
        close.setText(R.string.lion_lg_close);
        close.setOnClickListener(new PushNoticeDismissClick(this));
        // A cancel notifies the dismiss action without opening anything.
        setOnCancelListener(new PushNoticeCancelListener(this));

        // 忽略按钮
        view.findViewById(R.id.lion_dlg_push_notice_ignore).setOnClickListener(new PushNoticeIgnoreClick(this));
        // 关闭按钮
        view.findViewById(R.id.lion_dlg_push_notice_close).setOnClickListener(new PushNoticeCloseIconClick(this));

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The ignore toggle reads msgBean, so it works only while the dialog has not been
        // dismissed.
        msgBean = null;
    }

}
