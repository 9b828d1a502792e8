/*
 * Asks the user to confirm exchanging points for a gift, showing the gift title, its point cost
 * and the current account name. The exchange button calls the listener passed to the constructor
 * and then always dismisses; the close view only dismisses. Both value lines colour only the part
 * after a five-character label.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityGiftBean;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.pay.sdk.welfare.R;

public class DlgGiftExchange extends BaseAlertDialog {

    private EntityGiftBean mGiftBean;
    private View.OnClickListener mSureListener;

    /**
     * data must not be null, because initViews reads its fields without a check; sureListener may
     * be null.
     */
    public DlgGiftExchange(Context context, EntityGiftBean data, View.OnClickListener sureListener) {
        super(context);
        mGiftBean = data;
        mSureListener = sureListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_gift_exchange;
    }

    @Override
    protected void initViews(View convertView) {
        TextView tvName = (TextView) convertView.findViewById(R.id.lion_dlg_gift_exchange_gift_name);
        TextView tvPoint = (TextView) convertView.findViewById(R.id.lion_dlg_gift_exchange_gift_point);
        TextView tvAccount = (TextView) convertView.findViewById(R.id.lion_dlg_gift_exchange_account);

        tvName.setText(mGiftBean.giftTitle);
        String exchangePoint = "消耗积分：" + mGiftBean.exchangePoint;
        SpannableString point = new SpannableString(exchangePoint);
        // The span starts at 5, the length of the label "消耗积分：", so only the value is coloured;
        // for example, with exchangePoint 100 the string has 8 characters and the span covers
        // indices 5 to 8.
        point.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lion_color_333333)), 5, point.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPoint.setText(point);

        String accountText = "兑换账号：" + SDK.getInstance().getUserName();
        SpannableString account = new SpannableString(accountText);
        // Same rule as the point line: the label "兑换账号：" is 5 characters, so only the user name
        // gets the colour.
        account.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lion_color_333333)), 5, account.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAccount.setText(account);

        convertView.findViewById(R.id.lion_dlg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvSure = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
        // The button text is set in code and replaces whatever the layout holds.
        tvSure.setText("兑换");
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mSureListener) {
                    // The listener gets null instead of the clicked view, so it must not use its
                    // View argument.
                    mSureListener.onClick(null);
                }
                // The dialog closes after the callback whether or not a listener was given.
                dismiss();
            }
        });
    }
}
