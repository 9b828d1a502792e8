/*
 * Shows a promotional dialog whose title, HTML content and picture come from EntityZeroRecharge,
 * picking the pop set or the cancel set by the advocacy flag passed to the constructor. Tapping
 * the picture or the confirm button opens the welfare card screen and closes the dialog; the
 * cancel button only closes it.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityZeroRecharge;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.LittleRechargeHelper;
import com.garnorio.ccpay.view.RatioImageView;

public class DlgZeroRecharge extends BaseAlertDialog {
    private EntityZeroRecharge mConfig;
    /**
     * True selects the pop fields and records saveShow(false) when the views are built; false
     * selects the cancel fields.
     */
    private boolean mAdvocacy;

    public DlgZeroRecharge(Context context, EntityZeroRecharge rechargeConfig, boolean advocacy) {
        super(context);
        mAdvocacy = advocacy;
        this.mConfig = rechargeConfig;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_zero_recharge;
    }

    @Override
    protected void initViews(View convertView) {
        // Runs each time initViews runs in advocacy mode, before any view is filled.
        if (mAdvocacy) {
            LittleRechargeHelper.getInstance().saveShow(false);
        }

        TextView titleTv = convertView.findViewById(R.id.lion_dlg_zero_recharge_title);
        titleTv.setText(mAdvocacy ? mConfig.popTitle : mConfig.cancelTitle);

        TextView contentTv = convertView.findViewById(R.id.lion_dlg_zero_recharge_content);
        // Content is parsed as HTML, so markup in the config is rendered rather than shown as
        // text.
        contentTv.setText(Html.fromHtml(mAdvocacy ? mConfig.popContent : mConfig.cancelContent));

        RatioImageView pic = convertView.findViewById(R.id.lion_dlg_zero_recharge_pic);
        // Fixes the picture's width-to-height proportion at 260 to 88.
        pic.setRatio(260.0F, 88.0F);
        // Loads the picture with its corners rounded at radius 6.
        DisplayImageOptionsUtils.displayImage(mAdvocacy ? mConfig.popPic : mConfig.cancelPic, pic, DisplayImageOptionsUtils.getRoundRadius(6.0F));
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoWelfareCard();
            }
        });

        convertView.findViewById(R.id.lion_dlg_zero_recharge_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoWelfareCard();
            }
        });

        convertView.findViewById(R.id.lion_dlg_zero_recharge_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void gotoWelfareCard() {
        // The activity starts before the dismiss, using the dialog's context.
        SDK.getInstance().startWelfareCardActivity(mContext);
        dismiss();
    }
}
