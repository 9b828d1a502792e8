/*
 * Shows a one-button notice that puts the given start time into the booking text, and the button,
 * relabelled as close, dismisses it.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.welfare.R;

public class DlgGiftBooking extends BaseAlertDialog {

    private TextView mOk, mContent;
    private String startTime;

    public DlgGiftBooking(Context context, String startTime) {
        super(context);
        this.startTime = startTime;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_gift_booking;
    }

    @Override
    protected void initViews(View convertView) {
        mOk = (TextView) convertView.findViewById(R.id.lion_dlg_close);
        mContent = (TextView) convertView.findViewById(R.id.lion_dlg_gift_booking_time);
        mOk.setText(getContext().getResources().getString(R.string.lion_lg_close));
        // The layout's own text is used as the format string, so a %s placeholder in it becomes
        // startTime; if there is no placeholder, the extra argument is ignored and the text stays
        // the same.
        mContent.setText(String.format(mContent.getText().toString(), startTime));

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
