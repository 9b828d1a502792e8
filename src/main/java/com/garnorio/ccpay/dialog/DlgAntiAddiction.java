/*
 * Notice dialog with a close button and an optional action button, configured by chainable setters
 * before show. Title and content come from the setters, while both button labels are fixed string
 * resources. Close clicks and cancellation both call onCloseDialog, and the other button calls
 * onAuthentication. None of these handlers dismiss the dialog themselves, so closing is up to the
 * OnDlgAntiAddictionAction implementation.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

/**
 * 防沉迷
 * 
 */
public class DlgAntiAddiction extends BaseAlertDialog {

	private String mTitle;
	private String mContent;
	private boolean mHideSureBtn;

	// 关闭与认证的回调
	private OnDlgAntiAddictionAction mAction;
	// 确定button
	private TextView mPositiveTV;
	private View mGapView;

	public interface OnDlgAntiAddictionAction {
		public void onCloseDialog();

		public void onAuthentication();
	}

	public DlgAntiAddiction(Context context) {
		super(context);
	}

	/**
	 * Read only in initViews, so call it before the first show.
	 */
	public DlgAntiAddiction setHideSureBtn(boolean hideSureBtn) {
		mHideSureBtn = hideSureBtn;
		return this;
	}

	public DlgAntiAddiction setOnDlgAntiAddictionAction(
			OnDlgAntiAddictionAction action) {
		mAction = action;
		return this;
	}

	public DlgAntiAddiction setTitle(String title) {
		mTitle = title;
		return this;
	}

	public DlgAntiAddiction setContent(String content) {
		mContent = content;
		return this;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_anti_addiction;
	}

	@Override
	protected void initViews(View convertView) {
		// Outside taps cannot cancel, but the back key still can, since setCancelable is left at
		// its default.
		setCanceledOnTouchOutside(false);

		TextView titleTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_title);
		TextView contentTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_content);
		TextView negativeTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_close);
		mPositiveTV = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
		mGapView = convertView.findViewById(R.id.lion_dlg_gap);

		titleTV.setText(mTitle);
		contentTV.setText(mContent);
		negativeTV.setText(R.string.lion_dlg_known);
		mPositiveTV.setText(R.string.lion_dlg_certification);
		// Hiding the action button also hides the gap beside it.
		if (mHideSureBtn) {
			mPositiveTV.setVisibility(View.GONE);
			mGapView.setVisibility(View.GONE);
		}

		negativeTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAction != null) {
					mAction.onCloseDialog();
				}
			}
		});

		mPositiveTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAction != null) {
					mAction.onAuthentication();
				}
			}
		});

		// Back-key cancellation reports through the same onCloseDialog as the close button.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mAction != null) {
					mAction.onCloseDialog();
				}
			}
		});
	}
}
