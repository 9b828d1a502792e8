/*
 * Shows emoji icons, where each item is a single ImageView whose drawable comes from EmoJiUtils,
 * looked up by the bean's resName.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.EmoJiBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.widget.reply.emoji.EmoJiUtils;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * emo表情
 */
public class EmoJiAdapter extends Adapter<EmoJiBean> {

	public EmoJiAdapter(Context context, List<EmoJiBean> mBeans) {
		super(context, mBeans);
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return LayoutInflaterUtils.inflateView(context, R.layout.lion_fragment_reply_emoji_item);
	}

	@Override
	public void bindView(final Context context, int position, View convertView) {
		EmoJiBean bean = mBeans.get(position);
		// The root view of the item layout must itself be an ImageView, or this cast fails.
		ImageView imageView = (ImageView) convertView;
		imageView.setImageResource(EmoJiUtils.getInst()
				.getDrawable(bean.resName));
	}

}
