/*
 * Shows a payment check built from an EntityCCPayCheckBean: balance, order description and price.
 * Its single button either commits the payment through DlgCCPayCheckAction or just closes the
 * dialog when the balance is too low. The bean must be non-null, because initViews reads its
 * fields directly.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCCPayCheckBean;
import com.garnorio.pay.sdk.user.R;

public class DlgCCPayCheck extends BaseAlertDialog {

    private DlgCCPayCheckAction mAction;
    private EntityCCPayCheckBean mBean;

    public DlgCCPayCheck(Context context, EntityCCPayCheckBean bean, DlgCCPayCheckAction action){
        super(context);
        this.mAction = action;
        this.mBean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_ccpay_check;
    }

    @Override
    protected void initViews(View convertView){
        TextView balanceTv = (TextView) convertView.findViewById(R.id.lion_dlg_ccpay_check_balance);
        balanceTv.setText(String.valueOf(mBean.money));

        TextView orderName = (TextView) convertView.findViewById(R.id.lion_dlg_ccpay_check_order_name);
        orderName.setText(mBean.orderInfo);

        TextView priceTv = (TextView) convertView.findViewById(R.id.lion_dlg_ccpay_check_price);
        priceTv.setText(String.valueOf(mBean.payPrice));

        TextView closeTv = (TextView) convertView.findViewById(R.id.lion_dlg_ccpay_check_btn);

        // 余额足够时可以支付
        final boolean canPay = mBean.money >= mBean.payPrice;

        if(canPay){
            closeTv.setText(R.string.lion_dlg_ccpay_check_notice_4);
        }else{
            closeTv.setText(R.string.lion_dlg_ccpay_check_notice_5);
        }

        closeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // canPay is fixed when the views are built, so later changes to the bean do not
                // change the button. On the pay path the dialog is not dismissed here.
                if(canPay){
                    if(mAction != null){
                        mAction.commitCC();
                    }
                }else{
                    dismiss();
                }
            }
        });

    }

    public interface DlgCCPayCheckAction{
        void commitCC();
    }
}
