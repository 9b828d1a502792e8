/*
 * A configurable confirm/cancel notice dialog: callers chain the setters before showing it, and
 * initViews applies the stored values once the layout is inflated. Empty title or button texts
 * keep the layout's defaults, and a missing sure or cancel listener falls back to dismissing the
 * dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;

public class DlgNotice extends BaseAlertDialog {

    /**
     * When true, the notice gets LinkMovementMethod so clickable spans inside a CharSequence
     * notice respond to taps.
     */
    protected boolean mIsNoticeClick = false;
    protected int mNoticeGravity = Gravity.CENTER;
    private String mTitle, mNotice, mSureText, mCancelText;
    private CharSequence mNoticeCS;
    private View.OnClickListener mSureClickListener;
    private View.OnClickListener mCancelClickListener;
    private boolean mShowClose = false;

    public DlgNotice(Context context) {
        super(context);
    }

    public DlgNotice setTitle(String title) {
        mTitle = title;
        return this;
    }

    public DlgNotice setShowClose(boolean showClose) {
        mShowClose = showClose;
        return this;
    }

    /**
     * Passing a String literal picks the String overload below; spanned text such as a
     * SpannableString lands here and takes precedence at display time.
     */
    public DlgNotice setNotice(CharSequence notice) {
        mNoticeCS = notice;
        return this;
    }

    public DlgNotice setNotice(String notice) {
        mNotice = notice;
        return this;
    }

    public DlgNotice setSureText(String sureText) {
        mSureText = sureText;
        return this;
    }

    public DlgNotice setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public DlgNotice setSureClickListener(View.OnClickListener l) {
        mSureClickListener = l;
        return this;
    }

    public DlgNotice setCancelClickListener(View.OnClickListener l) {
        mCancelClickListener = l;
        return this;
    }


    public DlgNotice setNoticeClick(boolean isNoticeClick) {
        this.mIsNoticeClick = isNoticeClick;
        return this;
    }

    public DlgNotice setNoticeGravity(int gravity) {
        this.mNoticeGravity = gravity;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice;
    }

    @Override
    public void initViews(View convertView) {
        TextView titleTv = convertView.findViewById(R.id.lion_dlg_title);
        if (!TextUtils.isEmpty(mTitle))
            titleTv.setText(mTitle);

        View closeV = convertView.findViewById(R.id.lion_dlg_notice_close);
        // The close control is hidden unless setShowClose(true) was called.
        closeV.setVisibility(mShowClose ? View.VISIBLE : View.GONE);
        closeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView noticeView = convertView.findViewById(R.id.lion_dlg_notice_content);

        // The plain string is set first, then replaced by mNoticeCS when that is non-empty; the
        // gravity is applied only on that CharSequence path, so a plain-string notice keeps the
        // layout's gravity.
        noticeView.setText(mNotice);
        if (!TextUtils.isEmpty(mNoticeCS)) {
            noticeView.setText(mNoticeCS);
            noticeView.setGravity(mNoticeGravity);
        }

        if (mIsNoticeClick) {  // 是否需要提升文字点击
            noticeView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        TextView sureBtn = convertView.findViewById(R.id.lion_dlg_sure);
        if (!TextUtils.isEmpty(mSureText))
            sureBtn.setText(mSureText);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A supplied listener replaces the default dismiss entirely, so it must dismiss
                // the dialog itself if the dialog should close.
                if (mSureClickListener != null)
                    mSureClickListener.onClick(v);
                else
                    dismiss();
            }
        });

        TextView cancelBtn = convertView.findViewById(R.id.lion_dlg_close);
        if (!TextUtils.isEmpty(mCancelText))
            cancelBtn.setText(mCancelText);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the sure button: a custom listener takes over closing.
                if (mCancelClickListener != null)
                    mCancelClickListener.onClick(v);
                else
                    dismiss();
            }
        });
    }
}
