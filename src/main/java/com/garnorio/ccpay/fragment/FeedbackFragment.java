/*
 * Collects a feedback text and an optional phone or QQ contact, validates them and posts them with
 * ProtocolAppFeedback. initViews binds the inputs and registers this fragment as the click
 * listener. onClick either toggles the two contact types or validates the form and calls
 * commitFeedBack. The request listener shows a loading dialog on start, clears the inputs on
 * success and dismisses the dialog on finish. releaseHandlerFragment drops the views and
 * listeners.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.dialog.DlgLoading;
import com.garnorio.ccpay.fragment.base.BaseHandlerFragment;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolAppFeedback;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.startactivity.HelpModuleUtils;
import com.garnorio.pay.sdk.help.R;

/**
 * 问题反馈的fragment
 */
public class FeedbackFragment extends BaseHandlerFragment {

	/**
	 * The two type views act as toggles; onClick keeps at most one of them selected.
	 */
	private TextView mCommitBtn, mQQTypeView, mPhoneTypeView;
	private EditText mContentInput, mContactInput;
	/**
	 * Kept in a field so the success callback can read msg from this same request object.
	 */
	private ProtocolAppFeedback mProtocolAppFeedback;
	// 进度框
	private DlgLoading mDlgLoading;

	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_feedback;
	}

	@Override
	protected void initViews(View v) {
		mContentInput = (EditText) v
				.findViewById(R.id.lion_fragment_feedback_content);
		mContactInput = (EditText) v
				.findViewById(R.id.lion_fragment_feedback_contact);
		mPhoneTypeView = (TextView) v
				.findViewById(R.id.lion_fragment_feedback_type_phone);
		mQQTypeView = (TextView) v
				.findViewById(R.id.lion_fragment_feedback_type_qq);
		mCommitBtn = (TextView) v
				.findViewById(R.id.lion_fragment_feedback_commit);

		mPhoneTypeView.setOnClickListener(this);
		mQQTypeView.setOnClickListener(this);
		mCommitBtn.setOnClickListener(this);
		// 编辑框初始颜色
		int color = 0xff000000;
		ViewUtils.updateInputColor(mContactInput, color);
		ViewUtils.updateInputColor(mContentInput, color);

	}

	@Override
	public void onClick(View v) {
		// Selecting one type clears the other, and clicking a selected type deselects it, so zero
		// or one type is selected.
		if (v.equals(mPhoneTypeView)) {
			mQQTypeView.setSelected(false);
			mPhoneTypeView.setSelected(mPhoneTypeView.isSelected() ? false
					: true);
		} else if (v.equals(mQQTypeView)) {
			mPhoneTypeView.setSelected(false);
			mQQTypeView.setSelected(mQQTypeView.isSelected() ? false : true);
		} else if (v.equals(mCommitBtn)) {
			String content = mContentInput.getText().toString().trim();
			// With neither type selected, type and contact are sent as empty strings.
			String contact = "";
			String type = "";
			// Content is trimmed first, so "  a " becomes "a", length 1, and is rejected; the
			// content text is also recolored to flag the error.
			if (content.length() < 2) {
				ToastUtils.showLongToast(mParent,getString(R.string.lion_toast_feedback_notice));
				mContentInput.setTextColor(0xffd33d3e);
				return;
			}
			if(mPhoneTypeView.isSelected()){
				type = "phone";
				// If the phone check fails, submission stops here.
				if(!ViewUtils.matchingMobil(mContactInput)){
					return;
				}
				contact = mContactInput.getText().toString().trim();
			}
			if(mQQTypeView.isSelected()){
				type = "qq";
				if(!HelpModuleUtils.matchingQQCode(mQQTypeView)){
					return;
				}
				contact = mContactInput.getText().toString().trim();
			}
			commitFeedBack(content, type, contact);
		}
	}

	/**
	 * 问题反馈
	 * 
	 * @param content
	 */
	private void commitFeedBack(String content, String type, String contactWay) {
		// The field is assigned before postRequest runs, so onSuccess reads the message of this
		// request.
		mProtocolAppFeedback = new ProtocolAppFeedback(mParent, content, type,
				contactWay, new SimpleIProtocolListener() {
					@Override
					public void onStart() {
						super.onStart();
						showDlgLoading();
					}

					@Override
					public void onSuccess(Object object) {
						super.onSuccess(object);
						// isFinishing guards against touching views once the fragment is going
						// away.
						if (!isFinishing()) {
							ToastUtils.showShortToast(mParent,mProtocolAppFeedback.msg);
							mContentInput.getText().clear();
							mContactInput.getText().clear();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						dismissDlgLoading();
					}

					@Override
					public void onFailure(int code, String msg) {
						super.onFailure(code, msg);
						if (!isFinishing()) {
							ToastUtils.showShortToast(mParent,msg);
						}
					}
				});
		mProtocolAppFeedback.postRequest();
	}

	/**
	 * 显示提交反馈对话框
	 */
	private void showDlgLoading() {
		// Dismissing first always sets mDlgLoading to null, so the null check below always passes
		// and a new dialog is built each time.
		dismissDlgLoading();
		if (mDlgLoading == null) {
			mDlgLoading = new DlgLoading(mParent,
					getString(R.string.lion_dlg_help_commit));
			mDlgLoading.show();
		}
	}

	/**
	 * 隐藏等待框
	 */
	private void dismissDlgLoading() {
		if (mDlgLoading != null) {
			mDlgLoading.dismiss();
			mDlgLoading = null;
		}
	}

	@Override
	protected void releaseHandlerFragment() {
		// Closes any open dialog and removes click listeners before dropping the view references.
		dismissDlgLoading();
		mContentInput = null;
		mContactInput = null;
		if (mPhoneTypeView != null) {
			mPhoneTypeView.setOnClickListener(null);
			mPhoneTypeView = null;
		}
		if (mQQTypeView != null) {
			mQQTypeView.setOnClickListener(null);
			mQQTypeView = null;
		}
		if (mCommitBtn != null) {
			mCommitBtn.setOnClickListener(null);
			mCommitBtn = null;
		}
		mProtocolAppFeedback = null;
	}
}
