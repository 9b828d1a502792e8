/*
 * Shows coupons in a larger layout, reusing CouponAdapter for the shared fields and the claim or
 * buy flow. On top of that it binds a remaining-time countdown, use-limit and use-note texts, and
 * a notice section that expands and collapses.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCouponBean;
import com.garnorio.ccpay.utils.CouponLimitObservers;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.UserHelperUtils;
import com.garnorio.pay.sdk.user.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class CouponLargeAdapter extends CouponAdapter {

	public CouponLargeAdapter(Context context, List<EntityCouponBean> mBeans) {
		super(context, mBeans);
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_large_coupon_item);
	}

	@Override
	public void bindView(final Context context, int position, View convertView) {
		// super runs first so that the inherited countdown field points at this row's view before
		// it is used below.
		super.bindView(context,position, convertView);
		final TextView useNotice = convertView.findViewById(R.id.layout_game_coupon_item_use_notice);
		final View useNoticeLayout = convertView.findViewById(R.id.layout_game_coupon_item_use_notice_layout);
		final TextView useNoticeTV = convertView.findViewById(R.id.layout_game_coupon_item_use_notice_tv);
		TextView useLimit = convertView.findViewById(R.id.layout_game_coupon_item_use_limit);

		final EntityCouponBean bean  =mBeans.get(position);
		//add observer  message
		bean.mWeakReference  = new WeakReference<TextView>(countdown);
		CouponLimitObservers.getInst().addListener(getContext(), bean);

		// limitTime is divided by 1000 before formatting; for example, 90000 becomes 90. Coupons
		// for which isLimit is false hide the countdown.
		countdown.setText(context.getString(R.string.lion_text_remain,UserHelperUtils.longToTimeDHHMMSS(bean.limitTime  / 1000) ));
		if(! bean.isLimit()){
			countdown.setVisibility(View.INVISIBLE);
		}
		useLimit.setText(String.format(context.getString(R.string.lion_text_coupon_use_game), bean.packageTitle ));
		useNoticeTV.setText(String.format(context.getString(R.string.lion_text_coupon_use_note), bean.packageTitle ));


		// The arrow is set from the notice layout's current visibility, so a reused row keeps the
		// arrow and the section consistent.
		if(useNoticeLayout.getVisibility() == View.VISIBLE)
			useNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_top_gray, 0);
		else
			useNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_bottom_gray, 0);
		useNotice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap toggles the notice between GONE and VISIBLE and flips the arrow to
				// match.
				if(useNoticeLayout.getVisibility() == View.VISIBLE){
					useNoticeLayout.setVisibility(View.GONE);
					useNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_bottom_gray, 0);
				}else{
					useNoticeLayout.setVisibility(View.VISIBLE);
					useNotice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_top_gray, 0);
				}
			}
		});
	}
}
