/*
 * Filter panel for the change log: one radio group picks an order type at positions 0–2 and
 * another a time range at positions 0–3. Checking a button stores its position in mOrderType or
 * mTimeType. Callers read the positions back through the getters or preset them through the
 * setters, and loadData checks the buttons at the stored positions. A tap on the root view asks
 * the registered listener to hide the panel, and releaseHandlerFragment detaches the listeners set
 * in initViews.
 */
package com.garnorio.ccpay.fragment.user;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garnorio.ccpay.fragment.base.BaseHandlerFragment;
import com.garnorio.pay.sdk.user.R;

/**
 * 用户钱包变动日志筛选类型的fragment
 */
public class UserChangeTypeFragment extends BaseHandlerFragment implements RadioGroup.OnCheckedChangeListener {

	/**
	 * 类型选择
	 */
	private RadioGroup mChoiceTypeLog;
	/**
	 * 时间范围选择
	 */
	private RadioGroup mChoiceTypeTime;
	/**
	 * 订单类型
	 */
	private RadioButton[] mOrderButton = new RadioButton[3];
	/**
	 * 时间
	 */
	private RadioButton[] mTimeButton = new RadioButton[4];

	/**
	 * 订单类型位置
	 */
	private int mOrderType = 0;
	/**
	 * 时间类型位置
	 */
	private int mTimeType = 0;

	/**
	 * 本界面fragment的根view
	 */
	private View mContentView;

	/**
	 * 界面事件监听
	 */
	private OnUserChangeTypeFragmentAction mAction;

	@Override
	protected int getLayoutId() {
		return R.layout.lion_activity_wallet_change_log_type;
	}

	@Override
	protected void initViews(View rootView) {
		mChoiceTypeLog = (RadioGroup) rootView.findViewById(R.id.lion_activity_choice_type_log);
		mChoiceTypeTime = (RadioGroup) rootView.findViewById(R.id.lion_activity_choice_type_time);
		// One listener serves both groups; onCheckedChanged tells them apart by button id alone,
		// not by group.
		mChoiceTypeLog.setOnCheckedChangeListener(this);
		mChoiceTypeTime.setOnCheckedChangeListener(this);
		// The slot order here defines each position: it must match the values onCheckedChanged
		// assigns, order 0–2 and time 0–3.
		mOrderButton[0] = (RadioButton) rootView.findViewById(R.id.lion_activity_type_all);
		mOrderButton[1] = (RadioButton) rootView.findViewById(R.id.lion_activity_type_recharge_log);
		mOrderButton[2] = (RadioButton) rootView.findViewById(R.id.lion_activity_type_expense_log);
		mTimeButton[0] = (RadioButton) rootView.findViewById(R.id.lion_activity_last_day);
		mTimeButton[1] = (RadioButton) rootView.findViewById(R.id.lion_activity_last_week);
		mTimeButton[2] = (RadioButton) rootView.findViewById(R.id.lion_activity_last_month);
		mTimeButton[3] = (RadioButton) rootView.findViewById(R.id.lion_activity_last_three_month);
		mContentView = rootView;
		// A click on the root view asks the listener to hide the panel; with no listener set it
		// does nothing.
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mAction != null){
					mAction.showUserChangeTypeFragment(false);
				}
			}
		});
	}

	@Override
	protected void loadData(Context context) {
		// The stored positions must stay in range, 0–2 for order and 0–3 for time, or the array
		// lookup throws. Checking a button fires onCheckedChanged, which writes the same position
		// back: setTimeType(2) followed by loadData checks mTimeButton[2] and mTimeType stays 2.
		mOrderButton[mOrderType].setChecked(true);
		mTimeButton[mTimeType].setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// An id that matches no branch leaves both positions unchanged.
		if (checkedId ==  R.id.lion_activity_type_all) {
			mOrderType = 0;
		} else if (checkedId ==  R.id.lion_activity_type_recharge_log) {
			mOrderType = 1;
		} else if (checkedId ==  R.id.lion_activity_type_expense_log) {
			mOrderType = 2;
		} else if (checkedId ==  R.id.lion_activity_last_day) {
			mTimeType = 0;
		} else if (checkedId ==  R.id.lion_activity_last_week) {
			mTimeType = 1;
		} else if (checkedId ==  R.id.lion_activity_last_month) {
			mTimeType = 2;
		} else if (checkedId ==  R.id.lion_activity_last_three_month) {
			mTimeType = 3;
		}
	}

	/**
	 * 设置订单类型id
	 * 
	 * @param orderType
	 */
	public void setOrderType(int orderType) {
		// Stores the position only; the buttons show it at the next loadData.
		mOrderType = orderType;
	}

	/**
	 * 设置时间类型id
	 * 
	 * @param timeType
	 */
	public void setTimeType(int timeType) {
		mTimeType = timeType;
	}

	/**
	 * 获得要查询的订单类型
	 * 
	 * @return
	 */
	public int getOrderType() {
		// Returns a position index from 0 to 2, not a button id.
		return mOrderType;
	}

	/**
	 * 获得要查询的时间类型
	 * 
	 * @return
	 */
	public int getTimeType() {
		return mTimeType;
	}

	/**
	 * 设置界面事件监听
	 * 
	 * @param l
	 */
	public void setOnUserChangeTypeFragmentAction(OnUserChangeTypeFragmentAction l) {
		mAction = l;
	}

	@Override
	protected void releaseHandlerFragment() {
		// Each listener is removed before its field is nulled, so the views keep no reference back
		// to this fragment.
		if(mChoiceTypeLog != null){
			mChoiceTypeLog.setOnCheckedChangeListener(null);
			mChoiceTypeLog = null;
		}
		if(mChoiceTypeTime != null){
			mChoiceTypeTime.setOnCheckedChangeListener(null);
			mChoiceTypeTime = null;
		}
		if(mContentView != null){
			mContentView.setOnClickListener(null);
			mContentView = null;
		}
		mAction = null;
	}

	/**
	 * 界面接口
	 */
	public interface OnUserChangeTypeFragmentAction {
		/**
		 * 显示筛选界面
		 * 
		 * @param choice
		 */
		public void showUserChangeTypeFragment(boolean choice);
	}

}
