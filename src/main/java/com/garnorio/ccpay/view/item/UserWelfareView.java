/*
 * Text entry for the welfare card. It renders an HTML-formatted string resource and opens the
 * welfare card purchase screen on tap. It also registers with ExitActivityObserver, so that
 * onActivityDestroy clears the click listener when the activity ends.
 */
package com.garnorio.ccpay.view.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.observers.ExitActivityObserver;
import com.garnorio.ccpay.utils.startactivity.CCUserModuleUtils;
import com.garnorio.pay.sdk.user.R;

/**
 * 福利卡
 */
public class UserWelfareView extends TextView implements ExitActivityObserver.ExitActivityObserverAction {
    public UserWelfareView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Html.fromHtml turns the resource's HTML tags into styling spans on the displayed text.
        setText(Html.fromHtml(context.getString(R.string.lion_text_user_welfare)));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CCUserModuleUtils.startWelfareCardBuyActivity(getContext());
            }
        });
        // 监听activity销毁
        ExitActivityObserver.getInst().addExitActivityObserverAction(context, this);
    }


    @Override
    public void onActivityDestroy() {
        // Clears the click listener so the destroyed activity's view no longer starts the purchase
        // screen.
        setOnClickListener(null);
    }
}
