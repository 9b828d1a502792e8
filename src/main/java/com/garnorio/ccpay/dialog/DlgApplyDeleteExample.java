/*
 * Informational dialog that inflates an example layout and relabels its close view, which
 * dismisses the dialog on click.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

/**
 * 注销账号示例
 * 
 * 
 */
public class DlgApplyDeleteExample extends BaseAlertDialog {

	public DlgApplyDeleteExample(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_apply_detete_img_example;
	}

	@Override
	protected void initViews(View convertView) {
		TextView cancelTV = (TextView) convertView
				.findViewById(R.id.lion_dlg_close);
		// Text set here replaces whatever the layout gives this view.
		cancelTV.setText("了解了");
		cancelTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
