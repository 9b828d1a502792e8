/*
 * Lists recharge card values by name, one text view per row, reusing the row layout and view id of
 * the card type list.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityRechargeCardValueBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

public class GameCardMoneyAdapter extends Adapter<EntityRechargeCardValueBean> {

	public GameCardMoneyAdapter(Context contex, List<EntityRechargeCardValueBean> list) {
		super(contex, list);
	}

	@Override
	public View newView(Context context, int position, View view) {
		return LayoutInflaterUtils.inflateView(context, R.layout.lion_layout_game_card_list_item);
	}

	@Override
	public void bindView(Context context, int position, View view) {
		
		ViewHolder viewHolder = null; 
		
		// The tag holds the ViewHolder, so findViewById runs only on a view's first bind, and
		// later binds reuse the cached text view.
		if(view.getTag() == null){
			viewHolder = new ViewHolder();
			view.setTag(viewHolder);
			viewHolder.contentText = (TextView) view.findViewById(R.id.lion_layout_game_card_type);
		}else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Only the bean's name is shown, and no other field reaches the row.
		viewHolder.contentText.setText(mBeans.get(position).name);
	}
	
	private class ViewHolder{
		TextView contentText;
	}

}
