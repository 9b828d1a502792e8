/*
 * Shows the two photos already on record. After inflation it finds two image views, and fillData
 * reads both URLs from the shared SDK auth bean and loads each non-empty one with 6dp rounded
 * corners.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.DisplayUtils;

/**
 * 国际版实名认证已认证的ICON
 */
public class UserAuthOverSeasIconAlreadyLayout extends LinearLayout {

    private ImageView mPhotoIV;
    private ImageView mWithSelfPhotoIV;

    /**
     * 展示已传的头像和自拍相的控件
     *
     * @param context
     * @param attrs
     */
    public UserAuthOverSeasIconAlreadyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView(this);
    }


    private void initView(View convertView) {
        // These ids match the form's icon ids but are looked up only inside this layout.
        mPhotoIV = (ImageView) convertView.findViewById(R.id.lion_layout_user_anti_addict_system_content_icon);
        mWithSelfPhotoIV = (ImageView) convertView.findViewById(R.id.lion_layout_user_anti_addict_system_content_icon_2);
    }

    /**
     * Must run after inflation; a null or empty URL leaves that image view showing whatever it had
     * before.
     */
    public void fillData() {
        //填充数据
        EntityAuthBean entityAuthBean = SDK.getInstance().getEntityAuthBean();
        if (!TextUtils.isEmpty(entityAuthBean.photoUrl)) {
            // The 6dp corner radius is converted to pixels for the current screen before being
            // passed to the image options.
            DisplayImageOptionsUtils.displayImage(entityAuthBean.photoUrl, mPhotoIV, DisplayImageOptionsUtils.getRoundRadius(DisplayUtils.dip2px(getContext(), 6.0F)));
        }
        if (!TextUtils.isEmpty(entityAuthBean.withSelfPhotoUrl)) {
            DisplayImageOptionsUtils.displayImage(entityAuthBean.withSelfPhotoUrl, mWithSelfPhotoIV, DisplayImageOptionsUtils.getRoundRadius(DisplayUtils.dip2px(getContext(), 6.0F)));
        }
    }
}
