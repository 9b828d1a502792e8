/*
 * Shows a progress dialog with an optional message and a progress bar. The three constructors all
 * lead to the one that takes content and a cancelable flag; the defaults are empty text and not
 * cancelable. initViews hides the message when it is empty and reads the progress-bar flag. show
 * and dismiss start and stop an AnimationDrawable held by mLoadingIcon, and dismiss releases the
 * view references, after which setLoadingInfo does nothing.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * 进度条对话框
 */
public class DlgLoading extends BaseAlertDialog {

    private ImageView mLoadingIcon;
    protected TextView mContentTv;
    protected String mContent;
    /**
     * This is true by default, so the bar shows unless the caller turns it off.
     */
    private boolean mIsShowProgressBar = true;

    public DlgLoading(Context context, String content, boolean isCancalable) {
        super(context);
        this.mContent = content;
        setCancelable(isCancalable);
    }

    public DlgLoading(Context context) {
        this(context, "");
    }

    public DlgLoading(Context context, String content) {
        this(context, content, false);
    }

    /**
     * The flag is only read in initViews, so it must be set before the views are built; it returns
     * this so the call can be chained after the constructor.
     */
    public DlgLoading setIsShowProgressBar(boolean isShowProgressBar) {
        mIsShowProgressBar = isShowProgressBar;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_loading;
    }

    @Override
    protected void initViews(View convertView) {
        ProgressBar progressBar = (ProgressBar)convertView.findViewById(R.id.lion_dlg_loading_progressbar);
        mContentTv = (TextView)convertView.findViewById(R.id.lion_dlg_loading_content);
        // Null or empty content hides the text view entirely, not just its text.
        if(!TextUtils.isEmpty(mContent)){
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(mContent);
        } else {
            mContentTv.setVisibility(View.GONE);
        }
        progressBar.setVisibility(mIsShowProgressBar ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing for empty text, before initViews runs and after dismiss, when mContentTv is
     * null. If the view was hidden at build time, new text is set but stays hidden.
     */
    public void setLoadingInfo(String contentText) {
        if (mContentTv != null && !TextUtils.isEmpty(contentText)) {
            mContentTv.setText(contentText);
        }
    }

    @Override
    public void show() {
        // The base show runs first, so the views exist before any animation starts.
        super.show();
        if(mLoadingIcon != null){
            Drawable drawable = mLoadingIcon.getDrawable();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable)drawable;
                ad.start();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(mLoadingIcon != null){
            Drawable drawable = mLoadingIcon.getDrawable();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable)drawable;
                ad.stop();
            }
            // The icon reference is dropped after stopping, so a later show starts no animation
            // unless it is set again.
            mLoadingIcon = null;
        }
        // Clearing the text view makes later setLoadingInfo calls do nothing until initViews sets
        // it again.
        mContentTv = null;
    }
}
