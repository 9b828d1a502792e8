/*
 * Shows one name per row for each recharge card type.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityRechargeCardTypeBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 游戏点卡列表适配器
 */
public class GameCardTypeAdapter extends Adapter<EntityRechargeCardTypeBean> {

	public GameCardTypeAdapter(Context contex, List<EntityRechargeCardTypeBean> list) {
		super(contex, list);
	}

	@Override
	public View newView(Context context, int position, View view) {
		return LayoutInflaterUtils.inflateView(context, R.layout.lion_layout_game_card_list_item);
	}

	@Override
	public void bindView(Context context, int position, View view) {

		ViewHolder viewHolder = null;

		// On the first bind the text view is looked up and cached in the tag, and every later bind
		// of a recycled view reads it back from there.
		if(view.getTag() == null){
			viewHolder = new ViewHolder();
			view.setTag(viewHolder);
			viewHolder.contentText = (TextView) view.findViewById(R.id.lion_layout_game_card_type);
		}else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// The position must be within mBeans, and the name is set on every bind so a recycled row
		// never keeps an old label.
		viewHolder.contentText.setText(mBeans.get(position).name);
	}
	
	private class ViewHolder{
		TextView contentText;
	}

}
