/*
 * Dialog that asks for a name and pre-fills an optional default. On submit it trims the input and
 * shows a toast when the result is empty. Otherwise it dismisses and passes the name to the
 * listener; the close view just dismisses.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 创建子账号
 * 
 * 
 */
public class DlgAddSubsidiary extends BaseAlertDialog {

	private OnCreateSubsidiaryListener mListener;
	private EditText mNameEt;
	private String mDefaultName;

	public interface OnCreateSubsidiaryListener {
		public abstract void onCreateSubsidiary(String subsidiaryName);
	}

	public DlgAddSubsidiary(Context context, String defaultName, OnCreateSubsidiaryListener listener) {
		super(context);
		mListener = listener;
		mDefaultName = defaultName;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_add_subsidiary;
	}

	@Override
	protected void initViews(View convertView) {
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText open the soft keyboard in this dialog's
		// window.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		mNameEt = (EditText) convertView
				.findViewById(R.id.lion_dlg_add_subsidiary_et);
		if (!TextUtils.isEmpty(mDefaultName)) {
			mNameEt.setText(mDefaultName);
			// Places the cursor at the end of the default name.
			mNameEt.setSelection(mDefaultName.length());
		}

		View submitBtn = convertView
				.findViewById(R.id.lion_dlg_add_subsidiary_submit);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preCheck();
			}
		});

		View closeBtn = convertView
				.findViewById(R.id.lion_dlg_add_subsidiary_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 提交的时候做的检测
	 */
	private void preCheck() {
		String name = mNameEt.getText().toString().trim();
		// The input is trimmed first, so text made only of spaces counts as empty.
		if (name.length() < 1) {
			ToastUtils.showShortToast(mContext,
					R.string.lion_toast_subsidiary_name_empty);
		} else {
			// Dismiss happens before the callback, so the callback runs with the dialog already
			// closing.
			dismiss();
			if (mListener != null) {
				mListener.onCreateSubsidiary(name);
			}
		}
	}

}
