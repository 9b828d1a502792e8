/*
 * Lists gift packs; each row's display is handed entirely to the GiftInfoItemLayout inside it,
 * which receives the bean for its position.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.bean.EntityGiftBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.widget.GiftInfoItemLayout;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

public class GiftListAdapter extends Adapter<EntityGiftBean> {

	public GiftListAdapter(Context contex, List<EntityGiftBean> list) {
		super(contex, list);
	}

	@Override
	public View newView(Context context, int position, View view) {
		return LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_gift_item);
	}

	@Override
	public void bindView(Context context, int position, View view) {
		
		EntityGiftBean bean = mBeans.get(position);
		// The child is looked up on every bind, with no holder caching, and the whole bean is
		// passed to it.
		GiftInfoItemLayout giftInfoItemLayout = (GiftInfoItemLayout) view.findViewById(R.id.lion_layout_gift_item);
		giftInfoItemLayout.setEntityGiftBean(bean);
		
	} 
}
