/*
 * User item row that opens the user-information screen, passing the bean given through
 * setUserBean.
 */
package com.garnorio.ccpay.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.ccpay.bean.EntityUserCenterBean;
import com.garnorio.ccpay.utils.startactivity.CCUserModuleUtils;

public class UserInfoView extends UserItemView {
    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUserBean is read at click time, so the latest setUserBean value is passed, or
                // null if none was set.
                CCUserModuleUtils.startCCPayUserInformationActivity(getContext(), mUserBean);
            }
        });
    }

    /**
     * 实体
     */
    private EntityUserCenterBean mUserBean;
    public void setUserBean(EntityUserCenterBean mUserBean) {
        this.mUserBean = mUserBean;
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Runs after the parent's cleanup; from then on, taps do nothing.
        setOnClickListener(null);
    }
}
