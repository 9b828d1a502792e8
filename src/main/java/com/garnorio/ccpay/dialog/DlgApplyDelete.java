/*
 * Dialog that shows the username from an EntityUserCenterBean with two buttons. The close view
 * calls the listener given to setOnOKClickListener and then dismisses, while the sure view only
 * dismisses.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityUserCenterBean;
import com.garnorio.ccpay.sdk.R;

/**
 * 注销账号
 * 
 * 
 */
public class DlgApplyDelete extends BaseAlertDialog {

	private EntityUserCenterBean mUserBean;

	private View.OnClickListener mOnOKClickListener;

	public DlgApplyDelete(Context context, EntityUserCenterBean userCenterBean) {
		super(context);
		mUserBean = userCenterBean;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_apply_detete;
	}

	@Override
	protected void initViews(View convertView) {
		TextView accountTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_apply_delete_account);
		// mUserBean must be non-null by the time the dialog is created; its username is appended
		// to the fixed prompt.
		accountTV.setText("是否注销账号" + mUserBean.username);

		TextView cancelTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_close);
		cancelTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnOKClickListener != null){
					mOnOKClickListener.onClick(v);
				}
				dismiss();
			}
		});

		TextView okTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_sure);
		okTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * The listener must be set before the close view is tapped; with none set, the tap only
	 * dismisses.
	 */
	public void setOnOKClickListener(View.OnClickListener onOKClickListener) {
		this.mOnOKClickListener = onOKClickListener;
	}
}
