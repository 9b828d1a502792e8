/*
 * Shows a non-cancelable dialog with a notice text and a progress view that callers update through
 * setProgress.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.view.PostProgressView;
import com.garnorio.pay.sdk.community.R;

public class DlgPost extends BaseAlertDialog {

	private PostProgressView mProgressBar;
	private String mNotice;

	public DlgPost(Context context, String notice) {
		super(context);
		this.setCancelable(false);
		this.mNotice = notice;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_post;
	}

	@Override
	protected void initViews(View convertView) {
		TextView contentTv = (TextView) convertView.findViewById(R.id.lion_dlg_post_content);
		contentTv.setText(mNotice);
		mProgressBar = (PostProgressView) convertView.findViewById(R.id.lion_dlg_post_progress);
	}

	/**
	 * Does nothing until initViews has found the progress view, so any progress set before the
	 * layout exists is lost.
	 */
	public void setProgress(int progress) {
		if (mProgressBar != null) {
			mProgressBar.setProgress(progress);
		}
	}

}
