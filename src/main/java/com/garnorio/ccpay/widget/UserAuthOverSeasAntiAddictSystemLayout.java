/*
 * Form variant that turns on closing the hosting activity after successful authentication,
 * overriding the base default of false.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 未成年防沉迷中的申请认证的layout
 */
public class UserAuthOverSeasAntiAddictSystemLayout extends UserAuthOverSeasContentLayout {

    public UserAuthOverSeasAntiAddictSystemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNeedFinishActivity = true;
    }


}
