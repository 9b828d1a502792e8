/*
 * Reuses DlgNotice with the notice text left-aligned, given extra line spacing and padded 15 dp on
 * each side.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.utils.DisplayUtils;

public class DlgNoticeGravityLeft extends DlgNotice {
    /**
     * This mNotice is separate from the parent's private field of the same name.
     */
    private String mNotice;

    public DlgNoticeGravityLeft(Context context) {
        super(context);
    }

    public DlgNoticeGravityLeft setNotices(String text) {
        mNotice = text;
        return this;
    }

    @Override
    public void initViews(View convertView) {
        // Runs after the parent binds everything, so these settings override mNoticeGravity and,
        // when setNotices text is non-empty, replace any notice set through setNotice.
        super.initViews(convertView);

        TextView mNoticeTV = convertView.findViewById(R.id.lion_dlg_notice_content);
        mNoticeTV.setGravity(Gravity.LEFT);
        mNoticeTV.setLineSpacing(5, 1.2f);
        mNoticeTV.setPadding(DisplayUtils.dip2px(getContext(), 15), 0, DisplayUtils.dip2px(getContext(), 15), 0);
        if (mNotice != null && !TextUtils.isEmpty(mNotice))
            mNoticeTV.setText(mNotice);
    }
}
