/*
 * Splits the emoji set into swipeable pages and keeps a dot indicator in step with them. Each page
 * is a ReplyEmoJiItemFragment built from one group returned by EmoJiUtils, and every page reports
 * taps back to this fragment, which relays them to the one listener set through setOnEmoJiAction.
 */
package com.garnorio.ccpay.fragment.reply;

import android.view.View;

import com.garnorio.ccpay.bean.EmoJiBean;
import com.garnorio.ccpay.fragment.base.BaseViewPagerFragment;
import com.garnorio.ccpay.view.CircleFlowIndicator.CircleFlowIndicator;
import com.garnorio.ccpay.widget.reply.emoji.EmoJiUtils;
import com.garnorio.ccpay.widget.reply.emoji.OnEmoJiAction;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 选择表情fragment
 */
public class ReplyEmoJiFragment extends BaseViewPagerFragment implements OnEmoJiAction {

	// 表情分页指示器
	private CircleFlowIndicator mIndicator;
	// 选中表情回调
	private OnEmoJiAction mAction;

	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_reply_emoji;
	}

	@Override
	public void addFragments() {
		List<List<EmoJiBean>> mBeans = EmoJiUtils.getInst().getEmoJiBeans();
		// 添加fragment
		for (int i = 0; i < mBeans.size(); i++) {
			// One page per group, each wired to this fragment rather than to the outer listener,
			// so that listener can be swapped or cleared in one place.
			ReplyEmoJiItemFragment itemFragment = new ReplyEmoJiItemFragment();
			itemFragment.setEmoJiBeans(mBeans.get(i));
			itemFragment.setOnEmoJiAction(this);
			addFragment(itemFragment);
		}
	}

	@Override
	protected void initViews(View convertView) {
		super.initViews(convertView);
		mIndicator = (CircleFlowIndicator) convertView.findViewById(R.id.lion_fragment_reply_emoji_indicator);
		// One dot per page; the count is read only after super.initViews has run.
		mIndicator.setCount(getChildCount());
	}

	@Override
	protected void setSelection(int idx, boolean show) {
		// Only a call that shows a page moves the indicator; hiding calls leave it as is.
		if (show) {
			mIndicator.setSelection(idx);
		}
	}
	
	@Override
	public void onEmoJiSelected(EmoJiBean bean) {
		// Taps made while no listener is set, or after release, are dropped.
		if (mAction != null) {
			mAction.onEmoJiSelected(bean);
		}
	}
	
	public void setOnEmoJiAction(OnEmoJiAction action) {
		mAction = action;
	}

	@Override
	protected void releaseBaseViewPagerFragment() {
		mAction = null;
		mIndicator = null;
	}

	@Override
	protected boolean needTabWidget() {
		return false;
	}

}
