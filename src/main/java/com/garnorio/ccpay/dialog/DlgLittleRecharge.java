/*
 * Shows the small-recharge notice built from an EntityLittleRecharge config: a title, HTML
 * content, contact text and four actions. Building the views records through LittleRechargeHelper
 * that the notice was shown. The ignore toggle saves its state on each tap. Contact opens the
 * customer-service entry stored in ZFPreferences and then closes; copy puts copyContent on the
 * clipboard and keeps the dialog open; close only dismisses.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCustomerServiceBean;
import com.garnorio.ccpay.bean.EntityLittleRecharge;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.AppManager;
import com.garnorio.ccpay.utils.LittleRechargeHelper;
import com.garnorio.ccpay.utils.cache.ZFPreferences;

/**
 * 小额充值提示
 */
public class DlgLittleRecharge extends BaseAlertDialog {

    private EntityLittleRecharge mConfig;

    /**
     * config must not be null, because every view reads from it without a check.
     */
    public DlgLittleRecharge(Context context, EntityLittleRecharge config) {
        super(context);
        this.mConfig = config;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_little_recharge;
    }

    @Override
    protected void initViews(View convertView) {
        // The shown flag is saved as soon as the views are built, before the user does anything.
        LittleRechargeHelper.getInstance().saveShow(true);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.lion_dlg_little_recharge_title);
        tvTitle.setText(mConfig.popTitle);

        TextView tvContent = (TextView) convertView.findViewById(R.id.lion_dlg_little_recharge_content);
        // popContent is parsed as HTML, so tags in it are shown as formatting and not as plain
        // text.
        tvContent.setText(Html.fromHtml(mConfig.popContent));

        View ignore = convertView.findViewById(R.id.lion_dlg_little_recharge_ignore);
        // When noticeIgnoreOpen is false the toggle is hidden, and this dialog saves no ignore
        // value.
        ignore.setVisibility(mConfig.noticeIgnoreOpen ? View.VISIBLE : View.GONE);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected state acts as the checkbox; it starts unselected each time
                // the views are built, so the first tap saves true and the next saves false.
                boolean isSelect = !v.isSelected();
                v.setSelected(isSelect);
                LittleRechargeHelper.getInstance().saveLittleIgnore(isSelect);
            }
        });
        TextView tvKf = (TextView) convertView.findViewById(R.id.lion_dlg_little_recharge_kf);
        tvKf.setText(mConfig.popContactWay);

        View contact = convertView.findViewById(R.id.lion_dlg_little_recharge_contact_service);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no entry is stored under this key, nothing is opened, but the dialog still
                // closes.
                EntityCustomerServiceBean entityCustomerServiceBean = ZFPreferences.getInstance().getCustomerService("SDK_悬浮球");
                if(entityCustomerServiceBean != null) {
                    entityCustomerServiceBean.contactCustomerService(mContext);
                }
                dismiss();
            }
        });
        View copy = convertView.findViewById(R.id.lion_dlg_little_recharge_copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying does not dismiss, so the user can copy and then contact service.
                AppManager.copyText(mContext, mConfig.copyContent);
            }
        });
        convertView.findViewById(R.id.lion_dlg_little_recharge_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
