package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.sdk.R;

/**
 * Static explanation dialog; its only control, the confirm button, just dismisses it.
 */
public class DlgSubsidiaryExplain extends BaseAlertDialog {

    public DlgSubsidiaryExplain(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_subsidiary_explain;
    }

    @Override
    protected void initViews(View convertView) {
        //关闭
        convertView.findViewById(R.id.lion_dlg_add_subsidiary_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
