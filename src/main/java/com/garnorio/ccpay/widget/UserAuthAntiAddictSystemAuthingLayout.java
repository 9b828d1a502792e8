/*
 * Wraps a photo section whose child views are looked up once inflation finishes. fillData forwards
 * to the nested UserAuthOverSeasIconAlreadyLayout so it loads the stored photos, and
 * hidePhotoLayout collapses the photo container; both rely on the lookups done in onFinishInflate.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnorio.ccpay.R;

public class UserAuthAntiAddictSystemAuthingLayout extends LinearLayout {

    private UserAuthOverSeasIconAlreadyLayout mUserAuthOverSeasIconAlreadyLayout;
    private ViewGroup mPhotoLayout;

    public UserAuthAntiAddictSystemAuthingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children only exist after inflation, so the lookups must run here rather than in the
        // constructor.
        initView(this);

    }

    private void initView(View convertView) {
        mPhotoLayout = (ViewGroup) convertView.findViewById(R.id.lion_layout_user_anti_addict_system_authing_photo_layout);
        mUserAuthOverSeasIconAlreadyLayout = (UserAuthOverSeasIconAlreadyLayout) convertView.findViewById(R.id.lion_layout_user_anti_addict_system_authing_photo_already);
    }

    public void fillData() {
        mUserAuthOverSeasIconAlreadyLayout.fillData();
    }

    public void hidePhotoLayout() {
        if (mPhotoLayout != null) {
            // GONE removes the container from layout, so it takes no space; a missing container is
            // ignored.
            mPhotoLayout.setVisibility(GONE);
        }
    }
}
