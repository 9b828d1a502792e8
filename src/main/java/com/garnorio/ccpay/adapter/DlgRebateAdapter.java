/*
 * Binds rebate activity rows. Each title is prefixed with a bracketed status tag, drawn at size 12
 * in a color chosen by scheduleStatu: 0 means opening soon, 1 in progress and 2 finished. The
 * content is rendered from HTML. The validity line shows either the forever text or the formatted
 * endTime, and tapping a row opens the rebate detail page.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityRebateActivityBean;
import com.garnorio.ccpay.span.MeasureSizeAndColorSpan;
import com.garnorio.ccpay.utils.DateUtil;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.WelfareModuleUtils;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

/**
 * 返利活动适配器
 */
public class  DlgRebateAdapter extends Adapter<EntityRebateActivityBean> {

	public DlgRebateAdapter(Context context, List<EntityRebateActivityBean> mBeans) {
		super(context, mBeans);
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return LayoutInflaterUtils.inflateView(mContext, R.layout.lion_item_dlg_rebate);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		final EntityRebateActivityBean bean = mBeans.get(position);
		TextView title = convertView.findViewById(R.id.lion_item_dlg_rebate_title);
		TextView content = convertView.findViewById(R.id.lion_item_dlg_rebate_content);
		TextView time = convertView.findViewById(R.id.lion_item_dlg_rebate_time);

		// Defaults to empty, so a scheduleStatu other than 0, 1 or 2 shows the bare title with no
		// tag.
		CharSequence statusSequence = "";

		if(bean.scheduleStatu == 0){
			statusSequence = MeasureSizeAndColorSpan.buildSequence(
					mContext,
					String.format(mContext.getResources().getString(R.string.lion_text_big_brackets), mContext.getResources().getString(R.string.lion_text_openning_soon)),
					12,
					mContext.getResources().getColor(R.color.lion_color_F8A537));
		}else if(bean.scheduleStatu == 1){
			statusSequence = MeasureSizeAndColorSpan.buildSequence(
					mContext,
					String.format(mContext.getResources().getString(R.string.lion_text_big_brackets), mContext.getResources().getString(R.string.lion_text_inprogress)),
					12,
					mContext.getResources().getColor(R.color.lion_common_basic_red));
		}else if(bean.scheduleStatu == 2){
			statusSequence = MeasureSizeAndColorSpan.buildSequence(
					mContext, String.format(mContext.getResources().getString(R.string.lion_text_big_brackets), mContext.getResources().getString(R.string.lion_text_finished)),
					12,
					mContext.getResources().getColor(R.color.lion_color_999999));
		}
		
		title.setText(statusSequence);
		// append adds the title after the styled tag without dropping its spans.
		title.append(bean.title);
		content.setText(Html.fromHtml(bean.content));


		// A forever rebate never shows endTime; otherwise endTime is passed to
		// DateUtil.formatSecondToTime.
		if(bean.isForeverRebate()){
			time.setText(String.format(mContext.getResources().getString(R.string.lion_text_validity_time),mContext.getResources().getString(R.string.lion_text_rebate_forever)));
		}else{
			time.setText(String.format(mContext.getResources().getString(R.string.lion_text_validity_time),DateUtil.formatSecondToTime(bean.endTime)));
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the whole bean to the detail page.
				WelfareModuleUtils.startRebateDetailActivity(getContext(), bean );
			}
		});
	}
}
