/*
 * Shows a fixed dialog with two images and one button that closes it, and reports nothing back to
 * the caller.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.view.RatioImageView;
import com.garnorio.pay.sdk.welfare.R;

public class DlgGameBtRebateUserId extends BaseAlertDialog {

    public DlgGameBtRebateUserId(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_game_bt_rebate_user_id;
    }

    @Override
    protected void initViews(View convertView) {
        RatioImageView imageView1 = (RatioImageView) convertView.findViewById(R.id.lion_game_bt_rebate_1);
        RatioImageView imageView2 = (RatioImageView) convertView.findViewById(R.id.lion_game_bt_rebate_2);

        // This view keeps the close id but gets the confirm text; tapping it only dismisses.
        TextView cancelView = (TextView) convertView.findViewById(R.id.lion_dlg_close);
        cancelView.setText(R.string.lion_dlg_game_bt_rebate_user_id_sure);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Both images get the same ratio pair, so RatioImageView sizes them alike.
        imageView1.setRatio(829.0F, 226.0F);
        imageView2.setRatio(829.0F, 226.0F);
    }
}
