/*
 * Shows one activity entry in a dialog: a title, then either its summary text or its image with an
 * optional remark, and two buttons. setActivityBean must be called before the views are built,
 * because initViews reads the bean without a null check. The button labels and click behaviour
 * depend on showRecharge. The click and cancel listeners read the package-private bean and
 * dismiss-action fields directly.
 */
package com.garnorio.ccpay.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityActivityBean;
import com.garnorio.ccpay.dialog.BaseAlertDialog;
import com.garnorio.ccpay.interfaces.OnDialogDismissAction;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * 活动信息对话框
 */
public class ActivityDialog extends BaseAlertDialog {

    /**
     * Cleared by dismiss, so listeners must read it before they dismiss.
     */
    EntityActivityBean activityBean;
    /**
     * Optional; the button and cancel listeners run it, and dismiss itself never does.
     */
    OnDialogDismissAction dismissAction;

    public ActivityDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ActivityDialog setDismissAction(OnDialogDismissAction dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    public void setActivityBean(EntityActivityBean activityBean) {
        this.activityBean = activityBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_activity;
    }

    @Override
    protected void initViews(View view) {
        TextView title = (TextView) view.findViewById(R.id.lion_dlg_title);
        // An empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(activityBean.title)) {
            title.setText(activityBean.title);
        }

        // 活动内容
        TextView content = (TextView) view.findViewById(R.id.lion_dlg_activity_content);
        // 活动图片
        ImageView img = (ImageView) view.findViewById(R.id.lion_dlg_activity_img);
        // 活动图片说明
        TextView desc = (TextView) view.findViewById(R.id.lion_dlg_activity_desc);

        // 没有图片, 直接显示活动内容
        if (TextUtils.isEmpty(activityBean.activityImg)) {
            content.setText(activityBean.summary);
            content.setVisibility(View.VISIBLE);

            img.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
        } else {
            // 显示图片
            DisplayImageOptionsUtils.displayImage(activityBean.activityImg, img, DisplayImageOptionsUtils.getIconNormalOptions());
            img.setVisibility(View.VISIBLE);

            // The remark line appears only with an image and a non-empty remark.
            if (!TextUtils.isEmpty(activityBean.cooperationRemark)) {
                desc.setVisibility(View.VISIBLE);
                desc.setText(activityBean.cooperationRemark);
            } else {
                desc.setVisibility(View.GONE);
            }
        }

        TextView sure = (TextView) view.findViewById(R.id.lion_dlg_sure);
        // 充值活动与普通活动的按钮文字不同
        if (activityBean.showRecharge) {
            sure.setText(R.string.lion_dlg_activity_1);
        } else {
            sure.setText(R.string.lion_dlg_activity_2);
        }
        // With showRecharge, sure opens wallet recharge and close opens the detail page; otherwise
        // sure opens the detail page and close only dismisses.
        sure.setOnClickListener(new ActivityDialogSureClick(this));
        TextView close = (TextView) view.findViewById(R.id.lion_dlg_close);
        if (activityBean.showRecharge) {
            close.setText(R.string.lion_dlg_activity_3);
        } else {
            close.setText(R.string.lion_dlg_activity_4);
        }
        close.setOnClickListener(new ActivityDialogCloseClick(this));
        // A cancel by back press or outside touch only notifies the dismiss action and opens
        // nothing.
        setOnCancelListener(new ActivityDialogCancelListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listeners read the bean before calling dismiss, because it is null afterwards.
        activityBean = null;
    }
}
