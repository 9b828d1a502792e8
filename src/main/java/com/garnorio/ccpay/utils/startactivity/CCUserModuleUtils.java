/*
 * Static launch helpers for the user wallet: user centre, bills, recharge orders, card recharge,
 * coupons, profile and welfare-card purchase. Most build an explicit Intent with extras and pass
 * it to the inherited ModuleUtils.startActivity, a few call Context.startActivity directly, and
 * the coupon pages instead format a URL from the SDK singleton's app and subsidiary ids and open
 * it in ActivityUtils' full-screen web view. Launches that return a result need an Activity and a
 * request code.
 */
package com.garnorio.ccpay.utils.startactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.CCPayUserCenterActivity;
import com.garnorio.ccpay.app.CCPayUserInformationActivity;
import com.garnorio.ccpay.app.user.GameCouponActivity;
import com.garnorio.ccpay.app.user.MyGameCardActivity;
import com.garnorio.ccpay.app.user.MyOrderForRechargeCCActivity;
import com.garnorio.ccpay.app.user.MyRechargeCardActivity;
import com.garnorio.ccpay.app.user.MyWalletChangeLogActivity;
import com.garnorio.ccpay.app.user.MyWalletChangeLogDetailActivity;
import com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity;
import com.garnorio.ccpay.app.welfare.WelfareCardBuyActivity;
import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.bean.EntityUserCenterBean;
import com.garnorio.ccpay.bean.EntityUserWalletChangeLogBean;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.ccpay.utils.cache.ZFPreferences;

/**
 * 用户模块跳转工具类
 *
 */
public class CCUserModuleUtils extends ModuleUtils {


	/**
	 * 启动用户中心界面
	 * @param context
	 */
	public static void startCCPayUserCenterActivity(Context context) {
		Intent intent = new Intent(context, CCPayUserCenterActivity.class);
		startActivity(context, intent);
	}

	/**
	 * 启动账单界面
	 * @param context
	 */
	public static void startMyWalletChangeLogActivity(Context context) {
		Intent intent = new Intent(context, MyWalletChangeLogActivity.class);
		startActivity(context, intent);
	}

	/**
	 * 启动账单详情界面
	 * @param context
	 */
	public static void startMyWalletChangeLogDetailActivity(Context context, EntityUserWalletChangeLogBean data) {
		Intent intent = new Intent(context, MyWalletChangeLogDetailActivity.class);
		intent.putExtra("data", data);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Calls context.startActivity directly rather than the shared helper, adding
		// FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start it.
		context.startActivity(intent);
	}

	/**
	 * 启动优惠券
	 * @param context
	 */
	public static void startMyWalletCouponActivity(Context context) {
		// Fills the USER_COUPON pattern with the app id as an Integer, then the subsidiary id, in
		// that order.
		String url = String.format(HttpConstants.USER_COUPON,
				Integer.valueOf(SDK.getInstance().getAppId()),
				SDK.getInstance().getSubsidiaryId());

		// The two-argument overload opens the full-screen web view, with no title.
		ActivityUtils.startWebViewActivity(context, url);
	}

	/**
	 * 启动充币界面
	 * @param context
	 */
	public static void startMyWalletRechargeCCActivity(Context context) {
		Intent intent = new Intent(context, MyWalletRechargeCCActivity.class);
		// Starts through context.startActivity directly, not the shared helper, and sends no
		// extras.
		context.startActivity(intent);
	}

	/**
	 * 启动充币界面
	 * @param context
	 */
	public static void startMyOrderForRechargeCCActivity(Context context, EntityOrderInfoBean data) {
		Intent intent = new Intent(context, MyOrderForRechargeCCActivity.class);
		intent.putExtra("data", data);
		startActivity(context, intent);
	}

	/**
	 * 启动充币界面
	 * @param context
	 */
	public static void startMyOrderForRechargeCCActivity(Context context, String data, String userName) {
		// Opens the same recharge order screen as the bean overload but sends "money" and "name";
		// each overload writes its own set of keys.
		Intent intent = new Intent(context, MyOrderForRechargeCCActivity.class);
		intent.putExtra("money", data);
		intent.putExtra("name", userName);
		startActivity(context, intent);
	}

	/**
	 * 启动优惠券充币界面
	 * @param context
	 * @param data
	 */
	public static void startMyOrderForRechargeCCFromCouponActivity(Context context, String data, int amount) {
		Intent intent = new Intent(context, MyOrderForRechargeCCActivity.class);
		intent.putExtra("goods", data);
		// The amount is stored as text, so 50 becomes "50", matching the String "num" extras used
		// by other launches.
		intent.putExtra("num", String.valueOf(amount));
		startActivity(context, intent);
	}

	/**
	 * 启动充值卡充币界面
	 * @param context
	 * @param tn
	 * @param data
	 */
	public static void startMyRechargeCardActivity(Context context, String tn, String data, int request_time) {
		Intent intent = new Intent(context, MyRechargeCardActivity.class);
		intent.putExtra("tn", tn);
		// The int parameter goes under "request_times"; startMyGameCardActivity below uses the
		// same three keys for a different screen.
		intent.putExtra("request_times", request_time);
		intent.putExtra("card_data", data);
		startActivity(context, intent);
	}

	/**
	 * 启动点卡充币界面
	 * @param context
	 * @param tn
	 * @param data
	 */
	public static void startMyGameCardActivity(Context context, String tn, String data, int request_times) {
		Intent intent = new Intent(context, MyGameCardActivity.class);
		intent.putExtra("tn", tn);
		intent.putExtra("request_times", request_times);
		intent.putExtra("card_data", data);
		startActivity(context, intent);
	}

	/**
	 * 启动游戏选择券界面
	 * @param activity
	 * @param partnerTransactionNo 订单信息
	 * @param orderPrice 订单价格
	 * @param couponCode 使用的优惠券
	 * @param code
	 */
	public static void startGameCouponActivity(Activity activity, String partnerTransactionNo, String orderPrice, String couponCode, int code) {
		Intent intent = new Intent(activity, GameCouponActivity.class);
		intent.putExtra("tn", partnerTransactionNo);
		intent.putExtra("order_price", orderPrice);
		intent.putExtra("coupon_code", couponCode);
		// The result returns to the given Activity with the caller's code; the Context overload of
		// the same name opens a coupon web page instead.
		activity.startActivityForResult(intent, code);
	}

	/**
	 * 启动领取优惠券
	 * @param context
	 */
	public static void startGameCouponActivity(Context context) {
		String url = String.format(HttpConstants.RECEIVE_COUPON,
				Integer.valueOf(SDK.getInstance().getAppId()),
				SDK.getInstance().getSubsidiaryId());
		// The visit is recorded before the launch, so it is saved even if starting the web view
		// throws.
		ZFPreferences.getInstance().saveUserHasEnterCouponPageToday();
		ActivityUtils.startWebViewActivity(context, url);
	}

	/**
	 * 启动用户信息
	 * @param context
	 * @param data
	 */
	public static void startCCPayUserInformationActivity(Context context, EntityUserCenterBean data) {
		Intent intent = new Intent(context, CCPayUserInformationActivity.class);
		intent.putExtra("data", data);
		startActivity(context, intent);
	}

	/**
	 * 启动福利卡购买界面
	 * @param activity
	 */
	public static void startWelfareCardBuyActivity(Context activity) {
		Intent intent = new Intent(activity, WelfareCardBuyActivity.class);
		// The URL is read from ProtocolConfigLoad at each launch and sent under "url".
		intent.putExtra("url", ProtocolConfigLoad.getWelfareCardBuyUrl(activity));
		// The cast throws ClassCastException when the context is not an Activity; the catch then
		// starts the screen without request code 6263, so no result comes back.
		try {
			((Activity)activity).startActivityForResult(intent, 6263);
		}catch (Exception e){
			startActivity(activity, intent);
		}
	}
}
