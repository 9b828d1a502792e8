/*
 * Shows one page of emoji in a grid and passes the tapped emoji to a listener. The owner must hand
 * in the page's data through setEmoJiBeans before the views are built, because initViews builds
 * the adapter from that list and taps are looked up in the same list.
 */
package com.garnorio.ccpay.fragment.reply;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garnorio.ccpay.adapter.EmoJiAdapter;
import com.garnorio.ccpay.bean.EmoJiBean;
import com.garnorio.ccpay.fragment.base.BaseHandlerFragment;
import com.garnorio.ccpay.widget.reply.emoji.OnEmoJiAction;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊聊组件中的表情界面
 */
public class ReplyEmoJiItemFragment extends BaseHandlerFragment {

	// 系统表情布局
	private GridView mEmoJiLayout;

	// 系统表情数据源适配器
	private EmoJiAdapter mEmoJiAdapter;

	// 系统表情数据源
	private List<EmoJiBean> mBeans;
	
	// 事件回调
	private OnEmoJiAction mAction;
	

	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_reply_emoji_gridview;
	}

	@Override
	protected void initViews(View convertView) {
		mEmoJiLayout = (GridView) convertView.findViewById(R.id.lion_fragment_reply_emoji_gridview);
		
		// 初始化系统表情
		mEmoJiAdapter = new EmoJiAdapter(mParent, mBeans);
		// A click position maps straight to an index in mBeans because the adapter was built from
		// this same list.
		mEmoJiLayout.setAdapter(mEmoJiAdapter);
		mEmoJiLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				EmoJiBean bean = mBeans.get(position);
				// Taps with no listener set are ignored.
				if (mAction != null) {
					mAction.onEmoJiSelected(bean);
				}
			}
		});
	}
	
	public void setEmoJiBeans(List<EmoJiBean> beans) {
		// Copies the caller's list, so later changes to it do not reach the grid and release
		// clears only this copy; a null argument makes addAll throw.
		mBeans = new ArrayList<EmoJiBean>();
		mBeans.addAll(beans);
	}
	
	public void setOnEmoJiAction(OnEmoJiAction action) {
		mAction = action;
	}

	@Override
	protected void releaseHandlerFragment() {
		if (mEmoJiLayout != null) {
			mEmoJiLayout.setAdapter(null);
			mEmoJiLayout = null;
		}
		if (mEmoJiAdapter != null) {
			mEmoJiAdapter.releaseAdapter();
			mEmoJiAdapter = null;
		}
		if (mBeans != null) {
			mBeans.clear();
			mBeans = null;
		}
	}

}
