/*
 * Grid of user-center entries, fixed at five columns with a 20 dp vertical gap converted to device
 * pixels.
 */
package com.garnorio.ccpay.view.item;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.widget.custom.CustomGridLayout;

/**
 * 用户中心条目网格
 */
public class UserCenterItemGridLayout extends CustomGridLayout {

    public UserCenterItemGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 设置列数
        mNumColumns = 5;
        // 竖间距
        mVerticalSpacing = DisplayUtils.dip2px(context, 20);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
