/*
 * Tells the user about a coupon by putting the bean's value, limit and valid-time fields into one
 * format string. The close view and the gap view are hidden, so the OK button, which only
 * dismisses, is the one action left.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityInspireCouponBean;
import com.garnorio.pay.sdk.user.R;

public class DlgInspireCoupon extends BaseAlertDialog {

    private EntityInspireCouponBean mEntityInspireCouponBean;

    /**
     * The bean must not be null, because initViews reads its fields without a check.
     */
    public DlgInspireCoupon(Context context, EntityInspireCouponBean entityInspireCouponBean) {
        super(context);
        this.mEntityInspireCouponBean = entityInspireCouponBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_inspire_coupon;
    }

    @Override
    protected void initViews(View convertView) {
        TextView mContent = (TextView) convertView.findViewById(R.id.lion_dlg_inspire_coupon_content);
        // The arguments go in the order couponValue, limitValue, validTime, so the placeholders in
        // the string resource must follow that order.
        String showContent = String.format(getContext().getString(R.string.lion_dlg_inspire_coupon), mEntityInspireCouponBean.couponValue, mEntityInspireCouponBean.limitValue, mEntityInspireCouponBean.validTime);
        mContent.setText(showContent);
        // Hiding the gap as well as the close view keeps the layout from showing empty space where
        // the close view was.
        convertView.findViewById(R.id.lion_dlg_close).setVisibility(View.GONE);
        convertView.findViewById(R.id.lion_dlg_gap).setVisibility(View.GONE);

        TextView mOk = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
        mOk.setText(R.string.lion_dlg_ok);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
