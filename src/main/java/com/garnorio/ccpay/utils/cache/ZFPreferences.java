/*
 * Stores flags, counters, login records, per-day page visits and customer-service entries as
 * key/value preferences, reached through the one instance from getInstance. Each setter writes
 * through getEdit() and each getter reads through getSharedPreferences() with a default, so a
 * getter called before its setter returns that default. Some keys go through the inherited getKey,
 * some are used raw, and some are prefixed with a user name, uid or caller tag; a reader must
 * build its key exactly as its writer did. Writes use either commit(), which writes synchronously
 * on the calling thread, or apply(), which writes to disk in the background.
 */
package com.garnorio.ccpay.utils.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntityCustomerServiceBean;
import com.garnorio.ccpay.bean.EntityUserCheckFlashStatusBean;
import com.garnorio.ccpay.bean.LoginUserInfoBean;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.CCPreferences;
import com.garnorio.ccpay.utils.DateUtil;
import com.garnorio.ccpay.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ZFPreferences extends CCPreferences {

	private static ZFPreferences instance;

	private ZFPreferences() {
	}

	public static ZFPreferences getInstance() {
		// The null check and creation sit inside the class lock so two threads cannot each build
		// an instance; the return reads the field after the lock is released.
		synchronized (ZFPreferences.class) {
			if (instance == null) {
				instance = new ZFPreferences();
			}
		}
		return instance;
	}

	@Override
	protected String getFileName() {
		// Name this subclass supplies through the getFileName hook; ZSUserPreferences supplies a
		// different one, so the two classes keep separate stores.
		return "zhuanfu-preferences";
	}

	private static final String KEY_SHOW_ANTI_ADDICTION_CONTENT = "key_show_anti_addiction_content";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setAntiAddictionContentShown() {
		// Only ever stores true, and nothing in this class clears it, so once set the getter keeps
		// returning true; the default is false.
		getEdit().putBoolean(getKey(KEY_SHOW_ANTI_ADDICTION_CONTENT), true).commit();
	}

	public boolean isAntiAddictionContentShown() {
		return getSharedPreferences().getBoolean(getKey(KEY_SHOW_ANTI_ADDICTION_CONTENT), false);
	}

	private static final String KEY_FW_SHOW_HIDE_NOTICE = "key_fw_show_hide_notice";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setKeyFwHideInThisLaunch(boolean enable) {
		// The key is used as is rather than through getKey, and isFwHideInThisLaunch reads it the
		// same raw way, so the two must stay in step.
		getEdit().putBoolean(KEY_FW_SHOW_HIDE_NOTICE, enable).apply();
	}

	public boolean isFwHideInThisLaunch() {
		return getSharedPreferences().getBoolean(KEY_FW_SHOW_HIDE_NOTICE, false);
	}

	private static final String KEY_FW_SHOW_HIDE_BY_SENSOR = "key_fw_show_hide_by_sensor";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setFwShowHideBySensor(boolean enable) {
		getEdit().putBoolean(KEY_FW_SHOW_HIDE_BY_SENSOR, enable).apply();
	}

	public boolean isFwShowHideBySensor() {
		return getSharedPreferences().getBoolean(KEY_FW_SHOW_HIDE_BY_SENSOR, false);
	}

	/**
	 * 标记是否可以显示启动悬浮窗(不可显示，标记为永久不显示)
	 */
	private static final String KEY_FW_CAN_SHOW = "key_fw_can_show";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setKeyFwCanShowInThisLaunch(boolean enable) {
		getEdit().putBoolean(KEY_FW_CAN_SHOW, enable).commit();
	}

	public boolean isFwCanShowInThisLaunch() {
		// The default is true, so the window counts as showable until
		// setKeyFwCanShowInThisLaunch(false) has been stored.
		return getSharedPreferences().getBoolean(KEY_FW_CAN_SHOW, true);
	}

	private static final String KEY_ACTIVITY_MSG_COUNT = "key_activity_msg_count";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveActivityMsgCount(int count) {
		// Overwrites the previous count rather than adding to it; getActivityMsgCount returns 0
		// when nothing is stored.
		getEdit().putInt(getKey(KEY_ACTIVITY_MSG_COUNT), count).apply();
	}

	public int getActivityMsgCount() {
		return getSharedPreferences().getInt(getKey(KEY_ACTIVITY_MSG_COUNT),0);
	}

	private static final String KEY_FEED_BACK_MSG_COUNT = "key_feed_back_msg_count";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveFeedbackMsgCount(int count) {
		getEdit().putInt(getKey(KEY_FEED_BACK_MSG_COUNT), count).apply();
	}

	public int getFeedbackMsgCount() {
		return getSharedPreferences().getInt(getKey(KEY_FEED_BACK_MSG_COUNT),0);
	}

	private static final String KEY_ACCOUNT_PASSWORD = "key_account_password";

	/**
	 * 保存账号密码
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveAccountPassword(String userName, String password) {
		// A null or empty password is skipped, so an existing stored password is never replaced by
		// an empty one.
		if (!TextUtils.isEmpty(password)) {
			// The key is per account: userName "user1" gives "user1_key_account_password", and
			// getAccountPassword and removeAccountPassword build the same string.
			String key = userName + "_" + KEY_ACCOUNT_PASSWORD;
			getEdit().putString(key,password).apply();
		}
	}

	/**
	 * 读取指定账号的密码
	 */
	public String getAccountPassword(String userName) {
		String key = userName + "_" + KEY_ACCOUNT_PASSWORD;
		// Returns "" when no password was saved for this name.
		String strPsw = getSharedPreferences().getString(key, "");
		return strPsw;
	}

	/**
	 * 移除密码
	 * @param userName
	 */
	public void removeAccountPassword(String userName){
		// An empty or null name is ignored, so nothing is removed for it.
		if (!TextUtils.isEmpty(userName)) {
			String key = userName + "_" + KEY_ACCOUNT_PASSWORD;
			removeKeyImmediately(key);
		}
	}
	private static final String USER_LOGIN_BY_SHANYAN_PHONE = "user_login_by_shanyan_phone";
	private static final String USER_LOGIN_BY_SHANYAN_TOKEN = "user_login_by_shanyan_token";
	private static final String USER_LOGIN_BY_SHANYAN_PROTOCOL_NAME = "user_login_by_shanyan_protocol_name";
	private static final String USER_LOGIN_BY_SHANYAN_PHONE_OPERATOR = "user_login_by_shanyan_phone_operator";
	private static final String USER_LOGIN_BY_SHANYAN_PROTOCOL_URL = "user_login_by_shanyan_protocol_url";
	private static final String USER_LOGIN_BY_SHANYAN_PROTOCOL_DESC = "user_login_by_shanyan_protocol_desc";

	/**
	 * Each value goes through its own edit and commit(), so this makes six synchronous writes; all
	 * six keys are raw, not passed through getKey.
	 */
	public void saveLoginByShanyanWithoutIMSI(Context poContext, String loginPhone, String token, String protocolName, String phoneOper, String protocolDesc,String protocolUrl) {

		getEdit().putString(USER_LOGIN_BY_SHANYAN_PHONE, loginPhone).commit();
		getEdit().putString(USER_LOGIN_BY_SHANYAN_TOKEN, token).commit();
		getEdit().putString(USER_LOGIN_BY_SHANYAN_PROTOCOL_NAME,protocolName).commit();
		getEdit().putString(USER_LOGIN_BY_SHANYAN_PHONE_OPERATOR,phoneOper).commit();
		getEdit().putString(USER_LOGIN_BY_SHANYAN_PROTOCOL_URL,protocolUrl).commit();
		getEdit().putString(USER_LOGIN_BY_SHANYAN_PROTOCOL_DESC,protocolDesc).commit();
		Logger.i("ShanyanShanyan", "saveLoginByShanyanWithoutIMSI",  "phone:"+loginPhone, "protocolName:"+protocolName, "phoneOperator:"+phoneOper, "protocolDesc:"+protocolDesc, "protocolUrl:"+protocolUrl);
		}

	public EntityUserCheckFlashStatusBean getLoginByShanyanWithoutIMSI(Context poContext) {
		EntityUserCheckFlashStatusBean entityUserCheckFlashStatusBean = new EntityUserCheckFlashStatusBean();
		// flashStatus is always set to 1 here, whatever is stored; every string field comes back
		// as "" when its key is absent.
		entityUserCheckFlashStatusBean.flashStatus = 1;
		entityUserCheckFlashStatusBean.phone = getLoginByShanyanPhone(poContext);
		entityUserCheckFlashStatusBean.token = getLoginByShanyanToken(poContext);
		entityUserCheckFlashStatusBean.protocolName = getLoginByShanyanProtocolName(poContext);
		entityUserCheckFlashStatusBean.phoneOperator = getLoginByShanyanPhoneOperator(poContext);
		entityUserCheckFlashStatusBean.protocolDesc = getLoginByShanyanProtocolDesc(poContext);
		entityUserCheckFlashStatusBean.protocolurl = getLoginByShanyanProtocolUrl(poContext);
		Logger.i("ShanyanShanyan", "getLoginByShanyanWithoutIMSI",  "phone:"+entityUserCheckFlashStatusBean.phone, "protocolName:"+entityUserCheckFlashStatusBean.protocolName, "phoneOperator:"+entityUserCheckFlashStatusBean.phoneOperator, "protocolDesc:"+entityUserCheckFlashStatusBean.protocolDesc, "protocolUrl:"+entityUserCheckFlashStatusBean.protocolurl);

		return entityUserCheckFlashStatusBean;
	}

	private String getLoginByShanyanPhone(Context poContext) {
		return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_PHONE, "");
	}

	private String getLoginByShanyanToken(Context poContext) {
		return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_TOKEN, "");
	}

	public void saveLoginByShanyanToken(String token){
		// Replaces only the token and leaves the other five stored values untouched.
		getEdit().putString(USER_LOGIN_BY_SHANYAN_TOKEN, token).commit();
	}

	private String getLoginByShanyanProtocolName(Context poContext) {
		return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_PROTOCOL_NAME, "");
	}

	private String getLoginByShanyanPhoneOperator(Context poContext) {
		return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_PHONE_OPERATOR, "");
	}

	private String getLoginByShanyanProtocolUrl(Context poContext) {
		return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_PROTOCOL_URL, "");
	}

	private String getLoginByShanyanProtocolDesc(Context poContext) {
		return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_PROTOCOL_DESC, "");
	}

	private static final String KEY_LATEST_USER_LOGIN_RECORD = "key_latest_user_login_record";

	/**
	 * 用于记录上一次登录的用户的信息
	 *
	 * @param entity
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveLatestUserLoginRecord(LoginUserInfoBean entity) {
		// The record is kept as the JSON text from toJsonString and is rebuilt by
		// getLatestUserLoginRecord through the LoginUserInfoBean JSONObject constructor.
		String strJson = entity.toJsonString();
		getEdit().putString(KEY_LATEST_USER_LOGIN_RECORD, strJson).apply();
	}

	public LoginUserInfoBean getLatestUserLoginRecord() {
		String strJson = getSharedPreferences().getString(KEY_LATEST_USER_LOGIN_RECORD, "");
		// An empty string means no record; text that fails to parse prints its stack trace and
		// falls through, so the caller gets null in both cases.
		if (!TextUtils.isEmpty(strJson)) {
			try {
				LoginUserInfoBean entityUserLoginRecord = new LoginUserInfoBean(new JSONObject(strJson));
				return entityUserLoginRecord;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void removeLatestUserLoginRecord() {
		removeKeyImmediately(KEY_LATEST_USER_LOGIN_RECORD);
	}

	private static final String KEY_PREV_USER_LOGIN_RECORD = "key_prev_user_login_record";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void savePrevUserLoginRecord(LoginUserInfoBean entity) {
		String strJson = entity.toJsonString();
		// Same JSON storage as the latest record, but written with commit() rather than apply().
		getEdit().putString(KEY_PREV_USER_LOGIN_RECORD, strJson).commit();
	}

	public LoginUserInfoBean getPrevUserLoginRecord() {
		String strJson = getSharedPreferences().getString(KEY_PREV_USER_LOGIN_RECORD, "");
		if (!TextUtils.isEmpty(strJson)) {
			try {
				LoginUserInfoBean entityUserLoginRecord = new LoginUserInfoBean(new JSONObject(strJson));
				return entityUserLoginRecord;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void removePrevUserLoginRecord() {
		// Removed with removeKey, whereas the latest record goes through removeKeyImmediately.
		removeKey(KEY_PREV_USER_LOGIN_RECORD);
	}

	private static final String KEY_PRIVACY_PERMISSION_AGREE = "key_privacy_permission_agree";

	public static final String KEY_USER_AGREE_PRIVACY = "user_agreed_privacy";

	/**
	 * 保存用户同意了隐私权限
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void savePrivacyAgreementAgree() {
		// Only ever stores true and nothing in this class resets it; isPrivacyAgreementAgree
		// defaults to false.
		getEdit().putBoolean(KEY_PRIVACY_PERMISSION_AGREE, true).commit();
	}

	/**
	 * 判断用户是否同意了隐私政策协议
	 */
	public boolean isPrivacyAgreementAgree() {
		return getSharedPreferences().getBoolean(KEY_PRIVACY_PERMISSION_AGREE, false);
	}


	private static final String KEY_SHOW_ADD_AUTH_SUCCESS = "key_show_add_auth_success";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveShowAddAuthSuccess(String loginName) {
		// The flag is per login name, e.g. "name_key_show_add_auth_success", and
		// isShowAddAuthSuccess must build the same string.
		String keyMsg = loginName + "_" + KEY_SHOW_ADD_AUTH_SUCCESS;
		getEdit().putBoolean(keyMsg, true).apply();
	}

	public boolean isShowAddAuthSuccess(String loginName) {
		String keyMsg = loginName + "_" + KEY_SHOW_ADD_AUTH_SUCCESS;
		return getSharedPreferences().getBoolean(keyMsg, false);
	}

	private static final String KEY_FLOATING_MSG = "key_floating_msg";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveFloatingMsg(String msg) {
		getEdit().putString(getKey(KEY_FLOATING_MSG), msg).apply();
	}

	public String getFloatingMsg() {
		return getSharedPreferences().getString(getKey(KEY_FLOATING_MSG), "");
	}

	private static final String KEY_FLOATING_MSG_TYPE = "key_floating_msg_type";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveFloatingMsgType(int type) {
		getEdit().putInt(getKey(KEY_FLOATING_MSG_TYPE), type).apply();
	}

	public int getFloatingMsgType() {
		// -1 is returned when no type has been saved.
		return getSharedPreferences().getInt(getKey(KEY_FLOATING_MSG_TYPE), -1);
	}

	private static final String KEY_USER_INTO_COUPON_PAGE = "key_user_into_coupon_page";

	/**
	 * 标记用户今天进入了优惠券页面
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveUserHasEnterCouponPageToday() {
		// Stores the formatted day of the current time, not a timestamp, so a later read can
		// compare days by string.
		getEdit().putString(getKey(KEY_USER_INTO_COUPON_PAGE), DateUtil.formatTimeToDay(System.currentTimeMillis())).apply();
	}


	/**
	 * 判断用户今天是否已经进过优惠券页面
	 */
	public boolean getUserHasEnterCouponPageToday() {
		String lastDate = getSharedPreferences().getString(getKey(KEY_USER_INTO_COUPON_PAGE), "");
		String currentDate = DateUtil.formatTimeToDay(System.currentTimeMillis());
		// True only when the stored day string equals today's; a visit saved on an earlier day
		// yields a different string and so false, and an absent key reads as "".
		return TextUtils.equals(currentDate, lastDate);
	}

	private static final String KEY_USER_CENTER_PAGE = "key_user_center_page";

	/**
	 * 标记用户今天进入了用户中心
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveHasEnterUserCenterPageToday() {
		// Same day-string scheme as the coupon page, under its own key.
		getEdit().putString(getKey(KEY_USER_CENTER_PAGE), DateUtil.formatTimeToDay(System.currentTimeMillis())).apply();
	}

	/**
	 * 判断用户今天是否已经进过用户中心
	 */
	public boolean getHasEnterUserCenterPageToday() {
		String lastDate = getSharedPreferences().getString(getKey(KEY_USER_CENTER_PAGE), "");
		String currentDate = DateUtil.formatTimeToDay(System.currentTimeMillis());
		// Compared the same way as getUserHasEnterCouponPageToday.
		return TextUtils.equals(currentDate, lastDate);
	}

	private static final String KEY_USER_REBATE_PAGE = "key_user_rebate_page";

	/**
	 * 标记用户今天进入返利列表页面
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveHasEnterUserRebatePageToday() {
		// Same day-string scheme, under the rebate-page key.
		getEdit().putString(getKey(KEY_USER_REBATE_PAGE), DateUtil.formatTimeToDay(System.currentTimeMillis())).apply();
	}

	/**
	 * 判断用户今天是否已经进过返利列表页面
	 */
	public boolean getHasEnterUserRebatePageToday() {
		String lastDate = getSharedPreferences().getString(getKey(KEY_USER_REBATE_PAGE), "");
		String currentDate = DateUtil.formatTimeToDay(System.currentTimeMillis());
		return TextUtils.equals(currentDate, lastDate);
	}

	private static final String KEY_USER_GIFT_PAGE = "key_user_gift_page";

	/**
	 * 标记用户今天进入礼包列表页面
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveHasEnterUserGiftPageToday() {
		// Same day-string scheme, under the gift-page key.
		getEdit().putString(getKey(KEY_USER_GIFT_PAGE), DateUtil.formatTimeToDay(System.currentTimeMillis())).apply();
	}

	/**
	 * 判断用户今天是否已经进过礼包列表页面
	 */
	public boolean getHasEnterUserGiftPageToday() {
		String lastDate = getSharedPreferences().getString(getKey(KEY_USER_GIFT_PAGE), "");
		String currentDate = DateUtil.formatTimeToDay(System.currentTimeMillis());
		return TextUtils.equals(currentDate, lastDate);
	}

	private static final String KEY_USER_GIFT_PAGE_FROM_USERCENTER = "key_user_gift_page_from_user_center";

	/**
	 * 标记用户今天进入用户中心礼包列表页面
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveHasEnterUserGiftPageTodayFromUsercenter() {
		// Kept under its own key, so a gift-page visit from the user center is tracked apart from
		// other gift-page visits.
		getEdit().putString(getKey(KEY_USER_GIFT_PAGE_FROM_USERCENTER), DateUtil.formatTimeToDay(System.currentTimeMillis())).apply();
	}

	/**
	 * 判断用户用户中心礼包列表今天是否已经进过礼包列表页面
	 */
	public boolean getHasEnterUserGiftPageTodayFromUsercenter() {
		String lastDate = getSharedPreferences().getString(getKey(KEY_USER_GIFT_PAGE_FROM_USERCENTER), "");
		String currentDate = DateUtil.formatTimeToDay(System.currentTimeMillis());
		return TextUtils.equals(currentDate, lastDate);
	}

	/**
	 * 标记用户今日不再提醒每日福利奖励
	 */
	private static final String KEY_WELFARE_DAILY_REWARDS_REMIND_TODAY = "key_welfare_daily_rewards_remind_today";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setWelfareDailyRewardsNotRemindToday(long todayTime) {
		// The key is per user id; string concatenation turns a null id into
		// "null_key_welfare_daily_rewards_remind_today".
		String uid = SDK.getInstance().getUserId();
		String keyBuilder = uid + "_" + KEY_WELFARE_DAILY_REWARDS_REMIND_TODAY;
		// Stores the caller's time value as a long, unlike the page-visit methods, which store day
		// strings.
		getEdit().putLong(keyBuilder, todayTime).apply();
	}

	public boolean getWelfareDailyRewardsNotRemindToday() {
		String uid = SDK.getInstance().getUserId();
		String keyBuilder = uid + "_" + KEY_WELFARE_DAILY_REWARDS_REMIND_TODAY;
		long dayTime = getSharedPreferences().getLong(keyBuilder, 0L);
		// The default 0L stands for no saved time; the result comes from DateUtil.isToday on the
		// stored value.
		return DateUtil.isToday(dayTime);
	}

	/**
	 * 标记用户今天进入福利中心
	 */
	private static final String KEY_USER_WELFARE_PAGE = "key_user_welfare_page";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveHasEnterUserWelfarePageToday() {
		// Same day-string scheme, under the welfare-page key.
		getEdit().putString(getKey(KEY_USER_WELFARE_PAGE), DateUtil.formatTimeToDay(System.currentTimeMillis())).apply();
	}

	/**
	 * 判断用户今天是否已经进过福利中心
	 */
	public boolean getHasEnterUserWelfarePageToday() {
		String lastDate = getSharedPreferences().getString(getKey(KEY_USER_WELFARE_PAGE), "");
		String currentDate = DateUtil.formatTimeToDay(System.currentTimeMillis());
		return TextUtils.equals(currentDate, lastDate);
	}

	public static final int TYPE_CUSTOMER = 1;
	public static final int TYPE_COUPON = 2;
	public static final int TYPE_REBATE = 3;
	public static final int TYPE_GIFT = 4;
	public static final int TYPE_WELFARE = 5;

	private static final String TYPE = "type";
	private static final String URL = "url";
	private static final String TOAST = "toast";
	private static final String NAME = "name";

	public EntityCustomerServiceBean getCustomerService(String from) {

		EntityCustomerServiceBean entityCustomerServiceBean = new EntityCustomerServiceBean();
		// Each field sits under its own key built from the caller's tag, e.g. from "abc" reads
		// "abc_type", "abc_url", "abc_toast" and "abc_name"; type defaults to -1 and the strings
		// to "".
		entityCustomerServiceBean.type = getSharedPreferences().getInt(from + "_" + TYPE, -1);
		entityCustomerServiceBean.url = getSharedPreferences().getString(from + "_" + URL, "");
		entityCustomerServiceBean.toast = getSharedPreferences().getString(from + "_" + TOAST, "");
		entityCustomerServiceBean.name = getSharedPreferences().getString(from + "_" + NAME, "");

		return entityCustomerServiceBean;
	}

	public void setCustomerService(EntityCustomerServiceBean item) {

		// The four puts share one editor and one commit(), so they are written together under
		// item.from, the same prefix getCustomerService reads with.
		getEdit().putInt(item.from + "_" + TYPE, item.type).putString(item.from + "_" + URL, item.url).putString(item.from + "_" + TOAST, item.toast).putString(item.from + "_" + NAME, item.name).commit();
	}
	/**
	 * 标记是否显示推送通知(针对当前消息)
	 */
	private static final String KEY_IGNORE_PUSH_NOTICE = "key_ignore_push_notice";

	public void saveIgnoreThisPushNotice(String keyMessage, boolean show) {
		// The message key is appended straight after getKey's result with no separator; the
		// boolean is stored as given.
		getEdit().putBoolean(getKey(KEY_IGNORE_PUSH_NOTICE) + keyMessage, show).commit();
	}

	public boolean getPushNoticeCanShow(String keyMessage) {
		// Defaults to true, so a message that has never been recorded can be shown.
		return getSharedPreferences().getBoolean(getKey(KEY_IGNORE_PUSH_NOTICE) + keyMessage, true);
	}

}
