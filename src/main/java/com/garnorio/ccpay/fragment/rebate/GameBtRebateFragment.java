/*
 * Builds and runs a form for applying for a game recharge rebate, or for editing one already
 * submitted. The host passes in the game id, name, role-id flag, activity and an optional existing
 * rebate before the view is built. initViews then fills the form from that rebate (edit mode), or
 * from saved contact preferences plus the chosen game (apply mode). loadData fetches the user
 * profile to fill the account and phone fields, and the game-choice observer can change the
 * selected game at any time through choiceGame. Submit routes to modify or apply; both validate,
 * post a protocol request and share one result listener that closes the host on success.
 */
package com.garnorio.ccpay.fragment.rebate;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCustomerServiceBean;
import com.garnorio.ccpay.bean.EntityRebateActivityBean;
import com.garnorio.ccpay.bean.EntityRebateBean;
import com.garnorio.ccpay.bean.EntitySubsidiary;
import com.garnorio.ccpay.bean.EntityUserCenterBean;
import com.garnorio.ccpay.dialog.DlgGameBtRebateUserId;
import com.garnorio.ccpay.dialog.DlgManager;
import com.garnorio.ccpay.fragment.base.BaseLoadingFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolBtGameRebateApply;
import com.garnorio.ccpay.network.protocols.ProtocolBtGameRebateModify;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.network.protocols.ProtocolUserCenterProfile;
import com.garnorio.ccpay.observer.GameBtRebateChoiceGameObserver;
import com.garnorio.ccpay.observer.RebateObservers;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.AppManager;
import com.garnorio.ccpay.utils.ClipBoardUtil;
import com.garnorio.ccpay.utils.DateUtil;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.RegexUtil;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.cache.WelfarePreferences;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.pay.sdk.welfare.R;
import com.sdk.base.module.manager.SDKManager;

import java.util.Calendar;
import java.util.Date;

/** 
 * 类描述:申请游戏返利
 */
public class GameBtRebateFragment extends BaseLoadingFragment implements GameBtRebateChoiceGameObserver.OnChoiceGame {
	/** 用户名输入框 */
	private EditText mUserNameEt;
	/** 用户id所在的布局 */
	private View mUserIdLayout;
	/** 用户id所在布局的分割线 */
	private View mUserIdLayoutLine;
	/** 如何查看用户的id */
	private View mUserIdNoticeIcon;
	/** 用户id */
	private EditText mUserIdEt;
	/** 区服输入框 */
	private EditText mServerNameEt;
	/** 充值cc帐号 */
	private EditText mCCAccount;
	/** cc帐号手机号 */
	private EditText mCCPhone;
	/** 开始时间 */
	private TextView mTimeTv;
	/** 结束时间 */
	private TextView mTimeEndTv;
	/** QQ通讯方式 */
	private TextView mContactQQ;
	/** 手机通讯通讯方式 */
	private TextView mContactPhone;
	/** 通讯输入框 */
	private EditText mContactEt;
	/** 所属子渠道 */
	private TextView mSubsidiaryTv;
	
	/** 填写提示 */
	private TextView mNoticeTv, mSubmitTv;

	/**
	 * Row holding the phone field; it is hidden when no phone is known and shown again once a
	 * profile response carries one.
	 */
	private View mCCPhoneLayout;

	/**
	 * 游戏id
	 */
	private String mGameId;

	/**
	 * 游戏名字
	 */
	private String mGameName;

	/**
	 * 是否需要玩家角色id
	 */
	private int mNeedUserId;

	/** 活动信息 */
	private EntityRebateActivityBean mRebateActivityBean;

	/** 修改的返利数据 */
	private EntityRebateBean mRebateBean;

	/**
	 * loadData only requests the user profile while this is true; initViews sets it to true.
	 */
	private boolean mIsNeedGetUserInfo = false;

	// 游戏名字
	private TextView mGameNameTv;



	/**
	 * These setters are read by initViews when it builds the form, so they take effect only if
	 * called before the view is created; later game changes go through choiceGame.
	 */
	public void setGameId(String mGameId) {
		this.mGameId = mGameId;
	}

	public void setGameName(String gameName) {
		this.mGameName = gameName;
	}

	public void setNeedUserId(int needUserId) {
		this.mNeedUserId = needUserId;
	}

	public void setData(EntityRebateActivityBean rebateActivityBean) {
		this.mRebateActivityBean = rebateActivityBean;
	}

	/**
	 * A non-null rebate switches the fragment to edit mode: initViews prefills from it and the
	 * submit button calls modify instead of apply.
	 */
	public void setRebateData(EntityRebateBean rebateBean) {
		this.mRebateBean = rebateBean;
		
	}

	@Override
	protected void initConfig() {
		// Registers for game-choice events so choiceGame runs when a game is picked elsewhere;
		// onDestroyView removes the registration.
		super.initConfig();
		// 注册监听
		GameBtRebateChoiceGameObserver.getInst().addListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_game_bt_rebate;
	}

	@Override
	protected void initViews(View containView) {
		mNoticeTv = (TextView) containView.findViewById(R.id.layout_notice_text);
		// When the customer-service entry is open, the notice ends in a clickable service link;
		// when it is closed, the notice shows a QQ contact that is copied on tap.
		final EntityCustomerServiceBean bean = ZFPreferences.getInstance().getCustomerService("SDK_返利");
		if (!bean.isClose()) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			// The notice is built from three pieces: a fixed lead-in, the service name as a red
			// clickable span, and a closing bracket. Setting LinkMovementMethod below is what lets
			// the span receive taps.
			String rebateTips = "充值返利是虫虫助手及游戏厂商回馈玩家们的支持，所推出的福利，如有返利相关的问题，请点击联系虫虫助手（";
			builder.append(rebateTips);
			SpannableString ss = new SpannableString(bean.name);
			// Both spans cover the whole service name, from 0 to its length.
			ss.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Logger.i("GameBtMyRebateFragment", "url:" + bean.url);
					bean.contactCustomerService(mParent);
				}
			}, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(mParent.getResources().getColor(R.color.lion_common_basic_red)), 0,
					ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append(ss);
			builder.append("）咨询哦~");
			mNoticeTv.setText(builder);
			mNoticeTv.setTextColor(mParent.getResources().getColor(R.color.lion_common_text_gray));
			mNoticeTv.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			// The contact defaults to the configured QQ. If a public-account key is configured, it
			// replaces the QQ entirely, and the tap handler then also opens that account's URL.
			final StringBuilder qqBuilder = new StringBuilder(ProtocolConfigLoad.readQQ(mParent));
			if (!TextUtils.isEmpty(ProtocolConfigLoad.getQqGzhKey(mParent))) {
				// 如果有公众号
				qqBuilder.delete(0, qqBuilder.length());
				qqBuilder.append(ProtocolConfigLoad.getQqGzhKey(mParent));
			}
			mNoticeTv.setText(Html.fromHtml(getString(R.string.lion_toast_text_game_bt_acquired, qqBuilder.toString())));
			mNoticeTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (bean.isClose()) {
						ClipBoardUtil.setClipBoardContent(mParent, qqBuilder.toString());
						ToastUtils.showShortToast(SDKManager.getContext(), "QQ已复制");
						// The URL opens only when the copied text equals the public-account key,
						// which is the case exactly when the key replaced the QQ above.
						if (qqBuilder.toString().contentEquals(ProtocolConfigLoad.getQqGzhKey(mParent))) {
							AppManager.openUrl(mParent, ProtocolConfigLoad.getQqGzhUrl(mParent));
						}
					}
				}
			});
		}
		mSubsidiaryTv = (TextView) containView.findViewById(R.id.fragment_game_bt_rebate_cc_subsidiary);
		mGameNameTv = (TextView) containView.findViewById(R.id.fragment_game_bt_rebate_game_name);
		mGameNameTv.setText(mGameName);

		mUserNameEt = (EditText) containView.findViewById(R.id.fragment_game_bt_rebate_user_name);

		mUserIdLayout = containView.findViewById(R.id.fragment_game_bt_rebate_user_id_layout);
		mUserIdEt = (EditText) containView.findViewById(R.id.fragment_game_bt_rebate_user_id);
		mUserIdLayoutLine = containView.findViewById(R.id.fragment_game_bt_rebate_user_id_layout_line);
		mUserIdNoticeIcon = containView.findViewById(R.id.fragment_game_bt_rebate_user_id_notice);
		mUserIdNoticeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 弹出设置游戏用户id的对话框
				new DlgGameBtRebateUserId(v.getContext()).show();
			}
		});

		mServerNameEt = (EditText) containView.findViewById(R.id.fragment_game_bt_rebate_server);

		mCCAccount = (EditText) containView.findViewById(R.id.fragment_game_bt_rebate_cc_account);
		mCCPhone = (EditText) containView.findViewById(R.id.fragment_game_bt_rebate_cc_phone);
		mTimeTv = (TextView) containView.findViewById(R.id.fragment_game_bt_rebate_time);
		mTimeEndTv = (TextView) containView.findViewById(R.id.fragment_game_bt_rebate_time_end);

		mContactQQ = (TextView) containView.findViewById(R.id.fragment_game_bt_rebate_contact_qq);
		// QQ is the default contact type until saved preferences or an existing rebate select
		// otherwise.
		mContactQQ.setSelected(true);
		mContactPhone = (TextView) containView.findViewById(R.id.fragment_game_bt_rebate_contact_phone);
		mCCPhoneLayout = containView.findViewById(R.id.fragment_game_bt_rebate_cc_phone_layout);

		mContactEt = (EditText) containView.findViewById(R.id.fragment_game_bt_rebate_contact);

		mSubmitTv = (TextView) containView.findViewById(R.id.fragment_game_bt_rebate_submit);

		// The choice between edit and apply is made at tap time, from whether a rebate was
		// supplied through setRebateData.
		mSubmitTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRebateBean != null) {
					modify();
				} else {
					apply();
				}
			}
		});

		EntitySubsidiary subsidiary = SDK.getInstance().getSubsidiary();
		// With no subsidiary set, the field is left empty rather than showing null.
		mSubsidiaryTv.setText(subsidiary == null ? "" : subsidiary.id);
		// In edit mode the fields come from the saved rebate, and the account and contact inputs
		// are disabled. The two contact-type buttons get no click listeners in this branch, so
		// their selection stays as prefilled.
		if (mRebateBean != null) {
			mGameNameTv.setText(mRebateBean.title);
			mUserNameEt.setText(mRebateBean.roleName);
			mUserIdEt.setText(mRebateBean.roleId);
			mServerNameEt.setText(mRebateBean.serverName);
			mCCAccount.setText(mRebateBean.ccplayAccount);
			mCCAccount.setEnabled(false);

			// A rechargeDate of 0 means the rebate stores a begin/end range instead, which fills
			// both date fields.
			if (mRebateBean.rechargeDate != 0) {// 只有一个时间
				mTimeTv.setText(DateUtil.formatTimeToDay(mRebateBean.rechargeDate));
			} else {// 两个时间
				mTimeTv.setText(DateUtil.formatTimeToDay(mRebateBean.rechargeBegin));
				mTimeEndTv.setText(DateUtil.formatTimeToDay(mRebateBean.rechargeEnd));
			}

			mContactEt.setEnabled(false);
			// Here mNeedUserId is derived from whether the saved rebate has a role id, overriding
			// setNeedUserId, so modify's role-id check follows the saved data. The separator line
			// is left as the layout defines it.
			if (TextUtils.isEmpty(mRebateBean.roleId)) {
				mNeedUserId = 0;
				mUserIdLayout.setVisibility(View.GONE);
				mUserIdNoticeIcon.setVisibility(View.GONE);
			} else {
				mNeedUserId = 1;
				mUserIdLayout.setVisibility(View.VISIBLE);
				mUserIdNoticeIcon.setVisibility(View.VISIBLE);
			}
			// The saved contact is the raw value followed by a bracketed type label, as apply
			// builds it. For example, 12345(QQ) selects QQ and puts 12345 in the field. The check
			// looks for the literal (QQ).
			if (!TextUtils.isEmpty(mRebateBean.contactAccount)) {
				if (mRebateBean.contactAccount.contains("(QQ)")) {
					mContactQQ.setSelected(true);
					mContactPhone.setSelected(false);
				} else {
					mContactQQ.setSelected(false);
					mContactPhone.setSelected(true);
				}
				// Everything before the first opening bracket is the raw contact value.
				mContactEt.setText(mRebateBean.contactAccount.substring(0, mRebateBean.contactAccount.indexOf("(")));
			}

		} else {
			// Apply mode restores the last contact value and type saved by apply (type 0 is QQ, 1
			// is phone). It wires the two type buttons as a mutually exclusive toggle.
			mContactEt.setText(WelfarePreferences.getInstance().getRebateContactValue());
			if (WelfarePreferences.getInstance().getRebateContactType() == 0) {
				mContactQQ.setSelected(true);
				mContactPhone.setSelected(false);
			} else {
				mContactQQ.setSelected(false);
				mContactPhone.setSelected(true);
			}

			mContactQQ.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mContactQQ.setSelected(true);
					mContactPhone.setSelected(false);
				}
			});

			mContactPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mContactQQ.setSelected(false);
					mContactPhone.setSelected(true);
				}
			});

			// Reuses the observer callback so the game name and the role-id rows match the values
			// the setters supplied.
			choiceGame(mGameId, mGameName, mNeedUserId);
		}

		mIsNeedGetUserInfo = true;
		// 设置用户的手机号
		if (!TextUtils.isEmpty(SDK.getInstance().getPhone())) {
			mCCPhone.setText(SDK.getInstance().getPhone());
		} else {
			mIsNeedGetUserInfo = true;
			mCCPhoneLayout.setVisibility(View.GONE);
		}

		// Activity dates take over the date fields. A non-permanent activity with both times
		// positive shows its start and end; otherwise both fields show today. This runs after the
		// edit-mode prefill, so an activity replaces the saved dates.
		if (mRebateActivityBean != null) {
			if (!mRebateActivityBean.isForeverRebate() && mRebateActivityBean.startTime > 0
					&& mRebateActivityBean.endTime > 0) {
				mTimeTv.setText(DateUtil.formatTimeToDay(mRebateActivityBean.startTime));
				mTimeEndTv.setText(DateUtil.formatTimeToDay(mRebateActivityBean.endTime));
			} else {
				SpannableStringBuilder builder = new SpannableStringBuilder();
				String time = DateUtil.formatTimeToDay(System.currentTimeMillis());
				builder.append(time);
				mTimeTv.setText(builder);
				mTimeEndTv.setText(builder);
			}
		}
		// Each picker opens on the field's current date and writes back year-month-day without
		// zero padding. monthOfYear is 0-based, hence the +1: a picked month index of 2 and day 5
		// give ...-3-5.
		mTimeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePicker(mTimeTv.getText().toString(), new Action() {
					@Override
					public void updateDate(int year, int monthOfYear, int dayOfMonth) {
						String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
						mTimeTv.setText(selectedDate);
					}
				});
			}
		});
		mTimeEndTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePicker(mTimeEndTv.getText().toString(), new Action() {
					@Override
					public void updateDate(int year, int monthOfYear, int dayOfMonth) {
						String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
						mTimeEndTv.setText(selectedDate);
					}
				});
			}
		});
	}

	@Override
	protected void loadData(final Context context) {
		// On success, and unless the host is finishing, the account field takes the profile
		// username. The phone row is shown with the profile phone, or hidden when that phone is
		// empty.
		super.loadData(context);
		// 获取用户信息
		if (mIsNeedGetUserInfo) {
			// 设置编辑框
			ProtocolUserCenterProfile protocolUserInfo = new ProtocolUserCenterProfile(mParent,
					new SimpleIProtocolListener() {

						@Override
						public void onSuccess(Object resultData) {
							super.onSuccess(resultData);
							// The profile is the second element of the key-value pair; a null
							// profile leaves every field unchanged.
							KeyValuePair<Integer, EntityUserCenterBean> keyValuePair = (KeyValuePair<Integer, EntityUserCenterBean>) resultData;
							EntityUserCenterBean entityUserCenterBean = keyValuePair.second;
							if (!isFinishing()) {
								mIsNeedGetUserInfo = true;
								if (entityUserCenterBean != null) {
									mCCAccount.setText(entityUserCenterBean.username);
									if (TextUtils.isEmpty(entityUserCenterBean.phone)) {
										mCCPhoneLayout.setVisibility(View.GONE);
									} else {
										mCCPhone.setText(entityUserCenterBean.phone);
										mCCPhoneLayout.setVisibility(View.VISIBLE);
									}
								}
							}
						}
					});
			protocolUserInfo.postRequest();
		}
	}

	/**
	 * Called both by the observer and during apply-mode setup. It stores the game id, name and
	 * role-id flag, and shows a prompt string when the name is empty. The role-id row, its hint
	 * icon and its separator are shown only when the flag is positive.
	 */
	@Override
	public void choiceGame(String gameId, String gameName, int userId) {
		mGameId = gameId;
		mGameName = gameName;
		mNeedUserId = userId;
		if (TextUtils.isEmpty(mGameName)) {
			mGameNameTv.setText(R.string.lion_text_game_bt_rebate_game_name_notice);
		} else {
			mGameNameTv.setText(gameName);
		}
		if (mNeedUserId > 0) {
			// 是否需要角色id
			mUserIdLayout.setVisibility(View.VISIBLE);
			mUserIdNoticeIcon.setVisibility(View.VISIBLE);
			mUserIdLayoutLine.setVisibility(View.VISIBLE);
		} else {
			mUserIdLayout.setVisibility(View.GONE);
			mUserIdNoticeIcon.setVisibility(View.GONE);
			mUserIdLayoutLine.setVisibility(View.GONE);
		}
	}

	/**
	 * 提交数据
	 */
	public void apply() {
		// 游戏名字
		if (TextUtils.isEmpty(mGameId)) {
			// Only apply checks the game id, since modify identifies the rebate by the saved
			// rebate's own id.
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_game_name_empty);
			return;
		}

		// 角色名字
		String roleName = mUserNameEt.getText().toString();
		if (TextUtils.isEmpty(roleName)) {
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_role_name_empty);
			return;
		}
		// 角色id
		String roleId = mUserIdEt.getText().toString();
		// The role id may be empty only when mNeedUserId is 0 or less; otherwise an empty id
		// blocks submission.
		if (TextUtils.isEmpty(roleId) && mNeedUserId > 0) {
			// 需要输入角色id
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_role_id_empty);
			return;
		}

		// 区服名字
		String serverName = mServerNameEt.getText().toString();
		if (TextUtils.isEmpty(serverName)) {
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_server_name_empty);
			return;
		}
		// CC帐号类型
		String accountType = "username";
		// CC帐号
		String ccplayAccount = mCCAccount.getText().toString();
		// The account type sent with this is fixed to username.
		if (TextUtils.isEmpty(ccplayAccount)) {
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_cc_name_empty);
			return;
		}

		// 区服充值开始结束时间
		String rechargeDateStart = mTimeTv.getText().toString();
		// Both dates pass through formateDate, so a field holding the literal 今天 becomes today's
		// formatted day before the yyyy-MM-dd check. Either failure shows the same invalid-time
		// toast.
		rechargeDateStart = formateDate(rechargeDateStart);
		if (TextUtils.isEmpty(rechargeDateStart) || !DateUtil.isValidTime("yyyy-MM-dd", rechargeDateStart)) {
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_server_time_invalid);
			return;
		}

		String rechargeDateEnd = mTimeEndTv.getText().toString();
		rechargeDateEnd = formateDate(rechargeDateEnd);
		if (TextUtils.isEmpty(rechargeDateEnd) || !DateUtil.isValidTime("yyyy-MM-dd", rechargeDateEnd)) {
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_server_time_invalid);
			return;
		}

		// 玩家通讯工具
		String contactType;
		// The suffix is the selected button's own label in brackets. The type is saved before the
		// value is validated, so a rejected submission still remembers the chosen type.
		if (mContactQQ.isSelected()) {
			// qq
			contactType = String.format("(%s)", mContactQQ.getText().toString());
			WelfarePreferences.getInstance().setRebateContactType(0);
		} else {
			// phone
			contactType = String.format("(%s)", mContactPhone.getText().toString());
			WelfarePreferences.getInstance().setRebateContactType(1);
		}
		// 玩家通讯工具对应的值
		String contactAccount = mContactEt.getText().toString();
		if (TextUtils.isEmpty(contactAccount)) {
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_contact);
			return;
		}if (!mContactQQ.isSelected() && !RegexUtil.isMobile(contactAccount)) {
			// phone
			ToastUtils.showLongToast(mParent, R.string.lion_toast_phone_is_error);
			return;
		}else {
			// Only a value that passes the checks is saved for the next prefill. A phone value
			// must satisfy RegexUtil.isMobile, while a QQ value only needs to be non-empty.
			WelfarePreferences.getInstance().setRebateContactValue(contactAccount);
		}

		// For example, value 12345 with a QQ button labelled QQ is sent as 12345(QQ), the form
		// that initViews splits in edit mode.
		contactAccount = contactAccount + contactType;

		// The loading dialog cannot be cancelled and is dismissed by the shared listener's
		// onFinish when the request ends.
		DlgManager.getInstance().showDlgLoading(mParent, "", false);
		// 网络请求
		ProtocolBtGameRebateApply bean = new ProtocolBtGameRebateApply(mParent, getSimpleIProtocolListener());
		bean.setAccountType(accountType);
		bean.setCcplayAccount(ccplayAccount);
		// The selected game id is sent as the package id.
		bean.setPackageId(mGameId);
		bean.setRoleId(roleId);
		bean.setRoleName(roleName);
		bean.setServerName(serverName);
		bean.setRechargeBeginDate(rechargeDateStart);
		bean.setRechargeEndDate(rechargeDateEnd);
		bean.setContactAccount(contactAccount);

		bean.postRequest();
	}

	/**
	 * 修改返利数据
	 */
	private void modify() {
		// 角色名字
		String roleName = mUserNameEt.getText().toString();
		if (TextUtils.isEmpty(roleName)) {
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_role_name_empty);
			return;
		}
		// 角色id
		String roleId = mUserIdEt.getText().toString();
		if (TextUtils.isEmpty(roleId) && mNeedUserId > 0) {
			// 需要输入角色id
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_role_id_empty);
			return;
		}

		// 区服名字
		String serverName = mServerNameEt.getText().toString();
		if (TextUtils.isEmpty(serverName)) {
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_server_name_empty);
			return;
		}

		// The saved single recharge date is passed through unchanged alongside the edited range;
		// it is 0 when the rebate used a range.
		long date = 0;
		if (mRebateBean != null) {
			date = mRebateBean.rechargeDate;
		}

		// 区服充值开始结束时间
		String rechargeDateStart = (mTimeTv.getText().toString());
		rechargeDateStart = formateDate(rechargeDateStart);
		if (TextUtils.isEmpty(rechargeDateStart) || !DateUtil.isValidTime("yyyy-MM-dd", rechargeDateStart)) {
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_server_time_invalid);
			return;
		}

		String rechargeDateEnd = mTimeEndTv.getText().toString();
		rechargeDateEnd = formateDate(rechargeDateEnd);
		if (TextUtils.isEmpty(rechargeDateEnd) || !DateUtil.isValidTime("yyyy-MM-dd", rechargeDateEnd)) {
			ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_server_time_invalid);
			return;
		}

		// The rebate is addressed by its saved id. Account and contact are not sent, which matches
		// the inputs disabled in edit mode.
		ProtocolBtGameRebateModify protocol = new ProtocolBtGameRebateModify(mParent, mRebateBean.id, roleName, roleId,
				serverName, date, rechargeDateStart, rechargeDateEnd, getSimpleIProtocolListener());
		protocol.postRequest();
	}

	/**
	 * Shared by apply and modify. On success it shows the success toast, notifies RebateObservers
	 * and finishes the host activity. On failure it shows the server's message. onFinish dismisses
	 * the loading dialog whichever way the request ends.
	 */
	private SimpleIProtocolListener getSimpleIProtocolListener() {
		return new SimpleIProtocolListener() {
			@Override
			public void onSuccess(Object resultData) {
				super.onSuccess(resultData);
				KeyValuePair entity = (KeyValuePair) resultData;

				ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_success);

				RebateObservers.getInst().onApplySuccess();
				mParent.finish();
			}

			@Override
			public void onFailure(int state, String errMsg) {
				super.onFailure(state, errMsg);
				ToastUtils.showLongToast(mParent, errMsg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				DlgManager.getInstance().dismissDlgLoading();
			}
		};
	}

	@Override
	public void onDestroyView() {
		// Removing the listener pairs with the registration in initConfig, so the singleton
		// observer stops calling into this fragment once its views are gone.
		super.onDestroy();
		// 注销监听
		GameBtRebateChoiceGameObserver.getInst().removeListener(this);
	}

	@Override
	protected void releaseBaseLoadingFragment() {
	}

	/**
	 * Parses the field text as a day. Empty text or a parse error falls back to today, so the
	 * picker opens on the field's date or on today. The chosen date goes to action, which decides
	 * which field to update.
	 */
	private void showDatePicker(String date, final Action action) {
		Calendar calendar = Calendar.getInstance();
		int year = 0;
		int month = 0;
		int day = 0;
		try {
			calendar.setTime(TextUtils.isEmpty(date) ? new Date() : DateUtil.parseDayToTime(date));
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		} catch (Exception e) {
			e.printStackTrace();
			calendar.setTime(new Date());
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
		DatePickerDialog dialog = new DatePickerDialog(mParent, DatePickerDialog.THEME_HOLO_LIGHT,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						action.updateDate(year, monthOfYear, dayOfMonth);
					}
				}, year, month, day);
		dialog.setTitle("选择日期");
		dialog.show();
	}

	/**
	 * Maps the text 今天 to today's formatted day; any other text, including null, is returned
	 * unchanged.
	 */
	private String formateDate(String dates) {
		if (TextUtils.equals(dates, "今天")) {
			return DateUtil.formatTimeToDay(System.currentTimeMillis());
		}
		return dates;
	}

	/**
	 * Callback used by showDatePicker; monthOfYear arrives 0-based, as DatePickerDialog delivers
	 * it.
	 */
	public interface Action {
		void updateDate(int year, int monthOfYear, int dayOfMonth);
	}
}
