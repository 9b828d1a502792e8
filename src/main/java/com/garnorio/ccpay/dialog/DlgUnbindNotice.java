package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.AppManager;

/**
 * 功能：提示去绑定手机，下载沙盒
 */
public class DlgUnbindNotice extends BaseAlertDialog {
    /**微信--QQ*/
    private int type;
    private PackageInfo mPackageInfo;
    public DlgUnbindNotice(Context context) {
        super(context);
    }

    public DlgUnbindNotice setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_unbind_notice;
    }

    @Override
    protected void initViews(View convertView) {

        TextView notice = (TextView) convertView.findViewById(R.id.lion_dlg_unbind_notice);
        // Type 3 selects the QQ label; every other value, including the default 0, selects WeChat.
        notice.setText(String.format(mContext.getResources().getString(R.string.lion_text_unbind_account_info), 3 == type ? mContext.getResources().getString(R.string.lion_text_pay_type_qq) : mContext.getResources().getString(R.string.lion_text_pay_type_weixin)));
        convertView.findViewById(R.id.lion_dlg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //获取沙盒应用详情
        try {
            // Checked each time the views are built. A missing package leaves mPackageInfo null,
            // and that null selects the download path.
            mPackageInfo = getContext().getPackageManager()
                    .getPackageInfo("com.garnorio.market", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView close = (TextView) convertView.findViewById(R.id.lion_layout_notice_down_ccpay_btn);
        if (mPackageInfo != null) {
            close.setText(R.string.lion_text_open);
        }else{
            close.setText(R.string.lion_text_download_market);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the app is opened or the download link is
                // followed.
                dismiss();
                //打开或下载
                try {
                    if (mPackageInfo != null) {
                        AppManager.openApp(getContext(), "com.garnorio.market");
                    } else {
                        AppManager.openUrl(getContext(), ProtocolConfigLoad.getMarketUrl(getContext()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
