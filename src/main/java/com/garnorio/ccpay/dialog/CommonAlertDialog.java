/*
 * Two-button message dialog configured through its nested Builder. The Builder collects the title,
 * content, button texts, listeners and flags, and build() copies them into the dialog. initViews
 * applies them when the dialog is first created on show. Each button runs its listener, if any,
 * and then dismisses unless mClickDismiss is true.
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
 * 单独样式的对话框
 * 
 * 
 */
public class CommonAlertDialog extends BaseAlertDialog {

	private String mTitle;
	private CharSequence mContent;
	private String mPositiveBtnText;
	private String mNegativeBtnText;
	private boolean mCancelable;
	private boolean mCanceledOnTouchOutside;
	public boolean mHideCancelBtn;// 是否隐藏取消按钮
	public boolean mHideSureBtn;// 是否隐藏确定按钮
	/**
	 * True keeps the dialog open after either button click; the default false dismisses it.
	 */
	public boolean mClickDismiss;// 点击后是否关闭对话框
	/**
	 * Gravity for the content text; the Builder defaults it to Gravity.CENTER.
	 */
	public int mGravity;

	private View.OnClickListener mOnPositiveListener;
	private View.OnClickListener mOnNegativeListener;

	// 取消显示的监听器
	private DialogInterface.OnCancelListener mOnCancelListener;
	// 确定button
	private TextView mPositiveTV;
	/**
	 * Spacer between the two buttons; it is hidden whenever either button is hidden.
	 */
	private View mGapView;

	/**
	 * Every field keeps its Java default: null texts, false flags and gravity 0. initViews
	 * therefore makes a dialog built this way non-cancelable.
	 */
	public CommonAlertDialog(Context context) {
		super(context);
	}

	/**
	 * Private, so it is reached only through Builder.build(). It copies each Builder field, so
	 * later setter calls on the Builder do not change this dialog.
	 */
	private CommonAlertDialog(Builder builder) {
		super(builder.mContext);
		mTitle = builder.mTitle;
		mContent = builder.mContent;
		mPositiveBtnText = builder.mPositiveBtnText;
		mNegativeBtnText = builder.mNegativeBtnText;
		mCancelable = builder.mCancelable;
		mCanceledOnTouchOutside = builder.mCanceledOnTouchOutside;
		mHideCancelBtn = builder.mHideCancelBtn;
		mHideSureBtn = builder.mHideSureBtn;
		mClickDismiss = builder.mClickDismiss;
		mGravity = builder.mGravity;
		mOnPositiveListener = builder.mOnPositiveListener;
		mOnNegativeListener = builder.mOnNegativeListener;
		mOnCancelListener = builder.mOnCancelListener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_common;
	}

	@Override
	protected void initViews(View convertView) {
		TextView titleTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_title);
		TextView contentTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_content);
		TextView negativeTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_close);
		mPositiveTV = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
		mGapView = convertView.findViewById(R.id.lion_dlg_gap);

		// Hiding either button also hides the gap view, so the remaining button stands alone.
		if (mHideCancelBtn) {
			// 隐藏取消按钮
			negativeTV.setVisibility(View.GONE);
			mGapView.setVisibility(View.GONE);
		}
		if (mHideSureBtn) {
			// 隐藏确定按钮
			mPositiveTV.setVisibility(View.GONE);
			mGapView.setVisibility(View.GONE);
		}

		titleTV.setText(mTitle);
		contentTV.setGravity(mGravity);
		// Content movement is handled by ClickMovementMethod's shared instance, and the
		// transparent highlight color keeps pressed text from being tinted.
		contentTV.setMovementMethod(ClickMovementMethod.getInstance());
		contentTV.setHighlightColor(getContext().getResources().getColor(
				R.color.lion_common_transparent));
		contentTV.setText(mContent);
		negativeTV.setText(mNegativeBtnText);
		mPositiveTV.setText(mPositiveBtnText);

		// With both flags true, which are the Builder defaults, the back key and outside taps
		// cancel the dialog and call mOnCancelListener. A button's dismiss() does not call that
		// listener.
		setCancelable(mCancelable);
		setCanceledOnTouchOutside(mCanceledOnTouchOutside);
		setOnCancelListener(mOnCancelListener);

		negativeTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnNegativeListener != null) {
					mOnNegativeListener.onClick(v);
				}
				// The listener runs before dismiss(), so it still sees the dialog showing. With
				// mClickDismiss true, closing is left to the caller.
				if (!mClickDismiss) {
					dismiss();
				}
			}
		});

		mPositiveTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
	 * 隐藏确定按钮
	 * 
	 * @param hideSureBtn
	 */
	public void hideSureBtn(boolean hideSureBtn) {
		// This touches the views directly, so it works only after initViews has run on the first
		// show; before that, use Builder.setHideSureBtn. Passing false only records the flag and
		// does not re-show a hidden button.
		mHideSureBtn = hideSureBtn;
		if (mHideSureBtn) {
			// 隐藏确定按钮
			this.mPositiveTV.setVisibility(View.GONE);
			this.mGapView.setVisibility(View.GONE);
		}
	}

	/**
	 * Collects settings through chainable setters. Unset fields keep the defaults below, and both
	 * button texts start from string resources.
	 */
	public static class Builder {
		public boolean mCancelable = true;
		private boolean mCanceledOnTouchOutside = true;
		public boolean mHideCancelBtn = false;// 是否隐藏取消按钮
		public boolean mHideSureBtn = false;// 是否隐藏确定按钮
		public boolean mClickDismiss = false;// 点击后是否关闭对话框
		public int mGravity = Gravity.CENTER;

		public Context mContext;
		public String mTitle;
		public CharSequence mContent;
		public String mPositiveBtnText;
		public String mNegativeBtnText;
		public View.OnClickListener mOnPositiveListener;
		public View.OnClickListener mOnNegativeListener;

		// 取消显示的监听器
		public DialogInterface.OnCancelListener mOnCancelListener;

		/**
		 * Reads the default sure and cancel texts from the context at once, so the context must be
		 * non-null.
		 */
		public Builder(Context context) {
			mContext = context;
			mPositiveBtnText = mContext.getString(R.string.lion_dlg_sure);
			mNegativeBtnText = mContext.getString(R.string.lion_dlg_cancel);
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

		public Builder setNegativeBtnText(String negativeBtnText) {
			mNegativeBtnText = negativeBtnText;
			return this;
		}

		public Builder setOnPositiveListener(View.OnClickListener listener) {
			mOnPositiveListener = listener;
			return this;
		}

		public Builder setOnNegativeListener(View.OnClickListener listener) {
			mOnNegativeListener = listener;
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

		public Builder setHideCancelBtn(boolean hideCancelBtn) {
			mHideCancelBtn = hideCancelBtn;
			return this;
		}

		public Builder setHideSureBtn(boolean hideSureBtn) {
			mHideSureBtn = hideSureBtn;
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

		/**
		 * Each call creates a new dialog from the current settings.
		 */
		public CommonAlertDialog build() {
			return new CommonAlertDialog(this);
		}
	}
}
