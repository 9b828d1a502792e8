/*
 * Single-button variant of the message dialog. Its Builder collects the title, content, button
 * text, listener and flags, and build() copies them in. initViews fills the single-button layout
 * when the dialog is first created. The button runs its listener, if set, and then dismisses
 * unless mClickDismiss is true.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.span.ClickMovementMethod;

/**
 * 单独样式的对话框,底部只有单一按钮的对话框
 * 
 * 
 */
public class CommonSingleButtonDialog extends BaseAlertDialog {

	private String mTitle;
	private CharSequence mContent;
	private String mPositiveBtnText;
	private boolean mCancelable;
	private boolean mCanceledOnTouchOutside;
	/**
	 * True keeps the dialog open after the button click.
	 */
	public boolean mClickDismiss;// 点击后是否关闭对话框
	public int mGravity;

	private View.OnClickListener mOnPositiveListener;
	private View.OnClickListener mOnNegativeListener;

	// 取消显示的监听器
	private DialogInterface.OnCancelListener mOnCancelListener;
	// 确定button
	private TextView mPositiveTV;
	private View mGapView;

	/**
	 * Every field keeps its default, so initViews makes this dialog non-cancelable with no text
	 * set.
	 */
	public CommonSingleButtonDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_common_single_button;
	}

	/**
	 * Reached only through Builder.build(); it copies the Builder's fields as they are at that
	 * moment.
	 */
	private CommonSingleButtonDialog(Builder builder) {
		super(builder.mContext);
		mTitle = builder.mTitle;
		mContent = builder.mContent;
		mPositiveBtnText = builder.mPositiveBtnText;
		mCancelable = builder.mCancelable;
		mCanceledOnTouchOutside = builder.mCanceledOnTouchOutside;
		mClickDismiss = builder.mClickDismiss;
		mGravity = builder.mGravity;
		mOnPositiveListener = builder.mOnPositiveListener;
		mOnCancelListener = builder.mOnCancelListener;
	}

	@Override
	protected void initViews(View convertView) {
		TextView titleTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_title);
		TextView contentTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_content);
		mPositiveTV = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
		mGapView = convertView.findViewById(R.id.lion_dlg_gap);

		titleTV.setText(mTitle);
		// Gravity defaults to Gravity.CENTER through the Builder.
		contentTV.setGravity(mGravity);
		contentTV.setMovementMethod(ClickMovementMethod.getInstance());
		contentTV.setHighlightColor(getContext().getResources().getColor(
				R.color.lion_common_transparent));
		contentTV.setText(mContent);
		mPositiveTV.setText(mPositiveBtnText);

		// Back and outside-tap cancellation default to true in the Builder. Cancelling calls
		// mOnCancelListener, while the button's dismiss() does not.
		setCancelable(mCancelable);
		setCanceledOnTouchOutside(mCanceledOnTouchOutside);
		setOnCancelListener(mOnCancelListener);

		mPositiveTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs first, and dismiss() follows only when mClickDismiss is false.
				if (mOnPositiveListener != null) {
					mOnPositiveListener.onClick(v);
				}
				if (!mClickDismiss) {
					dismiss();
				}
			}
		});
	}

	/**
	 * Builder defaults: cancelable, canceled on outside touch, dismiss after click, centered
	 * content, and button text from resources.
	 */
	public static class Builder {
		public boolean mCancelable = true;
		private boolean mCanceledOnTouchOutside = true;
		public boolean mClickDismiss = false;// 点击后是否关闭对话框
		public int mGravity = Gravity.CENTER;

		public Context mContext;
		public String mTitle;
		public CharSequence mContent;
		public String mPositiveBtnText;
		public View.OnClickListener mOnPositiveListener;

		// 取消显示的监听器
		public DialogInterface.OnCancelListener mOnCancelListener;

		/**
		 * Loads the default button text immediately, so the context must be non-null.
		 */
		public Builder(Context context) {
			mContext = context;
			mPositiveBtnText = mContext.getString(R.string.lion_dlg_sure);
		}

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Builder setContent(CharSequence content) {
			mContent = content;
			return this;
		}

		public Builder setPositiveBtnText(String positiveBtnText) {
			mPositiveBtnText = positiveBtnText;
			return this;
		}

		public Builder setOnPositiveListener(View.OnClickListener listener) {
			mOnPositiveListener = listener;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			mCancelable = cancelable;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			mCanceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public Builder setClickDismiss(boolean clickDismiss) {
			mClickDismiss = clickDismiss;
			return this;
		}

		public Builder setGravity(int gravity) {
			mGravity = gravity;
			return this;
		}

		public Builder setOnCancelListener(
				DialogInterface.OnCancelListener listener) {
			mOnCancelListener = listener;
			return this;
		}

		public CommonSingleButtonDialog build() {
			return new CommonSingleButtonDialog(this);
		}
	}
}
