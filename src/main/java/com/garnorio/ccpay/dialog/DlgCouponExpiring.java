/*
 * Expiring-coupon variant of DlgPendingCoupon. It reuses the parent's views, sets its own title,
 * lists the coupons given to setEntity and runs a countdown to the earliest expiry; dismiss stops
 * the countdown.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.UserCouponAdapter;
import com.garnorio.ccpay.bean.EntityUserCouponBean;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.UserHelperUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

public class DlgCouponExpiring extends DlgPendingCoupon{

	private List<EntityUserCouponBean> mData;
	private CountDownTimer mTimer;

	public DlgCouponExpiring(Context context) {
		super(context);
	}

	/**
	 * Must be called before the views are built, since initViews and setListView both use mData.
	 */
	public void setEntity(List<EntityUserCouponBean> data) {
		mData = data;
	}

	@Override
	protected void initViews(final View convertView) {
		super.initViews(convertView);
		TextView title = (TextView) convertView.findViewById(R.id.lion_dlg_pending_coupon_title);
		final TextView countdown = (TextView) convertView.findViewById(R.id.lion_dlg_pending_coupon_countdown);

		title.setText("代金券即将过期，请尽快使用~");

		// Starts at Long.MAX_VALUE and keeps the smallest remaining time: coupons 5000 ms and
		// 90000 ms ahead of now give 5000 ms, while an empty list leaves Long.MAX_VALUE. bean.time
		// must be epoch milliseconds, like System.currentTimeMillis.
		long leaseTime = Long.MAX_VALUE;
		for (EntityUserCouponBean bean : mData) {
			leaseTime = Math.min(bean.time - System.currentTimeMillis(), leaseTime);
		}

		// Ticks every second; onTick converts the remaining milliseconds to whole seconds, so
		// 65000 ms is passed as 65 to longToTimeDHHMMSS.
		mTimer = new CountDownTimer(leaseTime, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				countdown.setText("倒计时："+ UserHelperUtils.longToTimeDHHMMSS(millisUntilFinished / 1000));
			}

			@Override
			public void onFinish() {
				countdown.setText(mContext.getResources().getString(R.string.lion_text_user_coupon_out_data));
			}
		};
		mTimer.start();
		countdown.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setListView(View convertView) {
		ListView listView = (ListView) convertView.findViewById(R.id.lion_dlg_pending_coupon_list);
		// The divider is transparent, so it only adds a 10 dp gap between coupons.
		listView.setDivider(mContext.getResources().getDrawable(R.color.lion_common_transparent));
		listView.setDividerHeight(DisplayUtils.dip2px(mContext, 10));

		UserCouponAdapter adapter = new UserCouponAdapter(mContext, mData);
		adapter.setHideNotice(true);
		listView.setAdapter(adapter);
	}

	@Override
	public void dismiss() {
		// Cancelling stops the ticks from updating a closed dialog, and clearing the field makes a
		// second dismiss skip this step.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		super.dismiss();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
