/*
 * Hosts an order web page and launches native payments from it. The page's JavaScript bridge reads
 * the order parameters taken from the intent extras, receives the transaction number and price,
 * and asks the activity to start a payment channel. Each request is parsed on the UI thread and
 * checked for QQ or WeChat availability. It is then sent to Alipay, a WeChat web fragment,
 * UnionPay, QQ or a subclass hook. Results arrive through the pay observer, the bridge or
 * onActivityResult, and all pass into onPayResult. That method records unreported cancels or
 * failures, notifies the server and ends in onFinish, which reports the status to the SDK and
 * returns it as the activity result.
 */
package com.garnorio.ccpay.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.fragment.OrderWebFragment;
import com.garnorio.ccpay.fragment.PayWebFragment;
import com.garnorio.ccpay.js.CCPayOrderJs;
import com.garnorio.ccpay.network.HttpClientInst;
import com.garnorio.ccpay.network.protocols.ProtocolPaymentRecordCancelNFailPayment;
import com.garnorio.ccpay.observers.OnPayObserver;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ActivityDataUtils;
import com.garnorio.ccpay.utils.ChannelManage;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.ccpay.utils.MachineInfoUtil;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.cache.CCSdkPayPreferences;
import com.garnorio.ccpay.utils.pay.AliPayUtils;
import com.garnorio.ccpay.utils.pay.OnPayAction;
import com.garnorio.ccpay.utils.pay.RSAUtil;
import com.garnorio.ccpay.utils.pay.TencentPartUtils;
import com.garnorio.ccpay.utils.pay.WxPartUtils;
import com.garnorio.ccsdk.SdkOrderInfo;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The status codes used here are 200 for success, 201 for failure, 203 for cancel and 202 for
 * unknown. A result of 204 shows the pending toast but finishes as 202.
 */
@SuppressLint("SetJavaScriptEnabled")
public class OrderInfoBaseActivity extends FullScreenWebViewActivity implements OnPayAction, PayWebFragment.OnPayWebFragmentAction {
    // 支付方式
    protected String mPayTypeStr;
    // 支付通道id
    protected String mPaymentChannelId;
    // 金额
    protected String mAmount;

    // flag
    protected boolean mHasRemovePayWebFragment = false;

    // 原生参数
    public static final String STATUS = "status";
    /**
     * This key reads the amount from the starting intent and also carries the page-reported order
     * price back in the result intent.
     */
    public static final String MONEY = "money";
    /**
     * This result extra carries mTransactionNo, which stays null if the page never called
     * setTransactionNo.
     */
    public static final String GAME_TN = "partnerTransactionNo";

    /**
     * The page sets this through setTransactionNo. Failure and cancel records, and the result
     * intent, use it.
     */
    protected String mTransactionNo;

    /**
     * This is the game order passed under DATA. When it is present, getOrderInfo reports type 2
     * unless a later block overrides it.
     */
    protected SdkOrderInfo mOrderInfo;
    private OrderWebFragment mOrderWebFragment;
    private PayWebFragment mPayWebFragment;

    /**
     * 用户名
     */
    protected String mUserName;
    public static final String NAME = "name";
    public static final String DATA = "data";
    public static final String WELFARE = "welfare";
    public static final String GOODS = "goods";
    public static final String NUM = "num";

    protected String mWelfareId;
    protected String mGoodsId;
    protected String mNum;
    /**
     * The page sets this through setOrderPrices, and onFinish returns it under MONEY.
     */
    protected String mOrderPrices;

    /**
     * This value is passed unchanged as the mode argument of UnionPay startPayByJAR and as the
     * third argument of RSAUtil.verify.
     */
    public static final String MODE = "00";

    @Override
    protected void initConfig() {
        super.initConfig();

        // Every extra is optional and an absent one stays null. Which of them are set decides the
        // order type that getOrderInfo reports.
        mAmount = getIntent().getStringExtra(MONEY);
        mUserName = getIntent().getStringExtra(NAME);
        mOrderInfo = getIntent().getParcelableExtra(DATA);
        mWelfareId = getIntent().getStringExtra(WELFARE);
        mGoodsId = getIntent().getStringExtra(GOODS);
        mNum = getIntent().getStringExtra(NUM);
    }

    @Override
    protected void initData() {
        setActionBarLayoutVisibility(View.GONE);
        // 注册支付结果监听
        OnPayObserver.getInst().addOnPayAction(this);

        // 初始化订单webview
        mOrderWebFragment = new OrderWebFragment();
        // The page's JavaScript can call only the bridge methods marked JavascriptInterface. These
        // run on the WebView bridge thread rather than the UI thread, which is why
        // wakeUpPayChannel hands its work to runOnUiThread.
        mOrderWebFragment.addJavascriptInterface(new CCPayOrderJs() {
            @Override
            @JavascriptInterface
            public String getClientHeader() {
                return MachineInfoUtil.getInstance(mContext).getClientHeader();
            }

            @Override
            @JavascriptInterface
            public String getOrderInfo() {
                // Builds one JSON object with the SDK and device identity, then adds order fields.
                // The type checks are not exclusive, so the last matching block sets type. For
                // example, a user name plus a welfare id yields type 3 while userName is still
                // included.
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("apiKey", HttpClientInst.API_KEY);
                    jsonObject.put("developerKey", SDK.getInstance().getDeveloper_key());
                    jsonObject.put("packageId", SDK.getInstance().getAppId());
                    jsonObject.put("user_id", SDK.getInstance().getUserId());
                    jsonObject.put("sdk_packageName", SDK.getInstance().getSdkVersionPkg());
                    jsonObject.put("sdk_versionCode", SDK.getInstance().getSdkVersionCode());
                    jsonObject.put("channelId", ChannelManage.getInstance(mContext).getChannel());
                    //1：用户名充值
                    if (!TextUtils.isEmpty(mUserName)) {
                        jsonObject.put("type", 1);
                        // 金额
                        jsonObject.put("amount", mAmount);
                        // 用户名
                        jsonObject.put("userName", mUserName);
                    }
                    //2：游戏订单
                    if (mOrderInfo != null) {
                        jsonObject.put("type", 2);
                        jsonObject.put("partnerTransactionNo", mOrderInfo.transactionNo);
                        jsonObject.put("quantity", 1);
                        // A transaction number saved from an earlier attempt is sent as
                        // previousTransactionNo. Success writes an empty string here, so the key
                        // is omitted on the next order.
                        String mPreTn = ActivityDataUtils.getPayTn(mContext);
                        if (!TextUtils.isEmpty(mPreTn)) {
                            jsonObject.put("previousTransactionNo", mPreTn);
                        }
                        jsonObject.put("productId", mOrderInfo.productId);
                        jsonObject.put("partner_ext", mOrderInfo.ext);
                        jsonObject.put("productName", mOrderInfo.productTitle);
                        jsonObject.put("custom_amount", mOrderInfo.orderAmount);
                    }
                    //3：福利
                    if (!TextUtils.isEmpty(mWelfareId)) {
                        jsonObject.put("type", 3);
                        jsonObject.put("id", mWelfareId);
                        jsonObject.put("amount", mAmount);
                    }
                    //4：购买商品
                    if (!TextUtils.isEmpty(mGoodsId)) {
                        jsonObject.put("type", 4);
                        jsonObject.put("goods_id", mGoodsId);
                        // When both a game order and a goods id are set, this replaces the
                        // quantity of 1 with the mNum string.
                        jsonObject.put("quantity", mNum);
                    }
                    return jsonObject.toString();
                } catch (JSONException e) {
                    // On a JSON error the bridge interface's default result is returned instead of
                    // a partial object.
                    return super.getOrderInfo();
                }
            }

            @Override
            @JavascriptInterface
            public void setTransactionNo(String tn) {
                mTransactionNo = tn;
            }

            @Override
            @JavascriptInterface
            public void setOrderPrices(String mOrderPrices) {
                OrderInfoBaseActivity.this.mOrderPrices = mOrderPrices;
            }

            // 如果返回true，说明存在未通知的充值记录
            @Override
            @JavascriptInterface
            public boolean shouldRequestInspireCoupon() {
                return CCSdkPayPreferences.getInstance().isExistOrderRechargeCancel();
            }

            @Override
            @JavascriptInterface
            public String getCancelOrFailedTransactionNo() {
                return CCSdkPayPreferences.getInstance().getTnOrderRechargeCancel();
            }

            @Override
            @JavascriptInterface
            public void wakeUpPayChannel(final String orderInfo, final String channelType) {
                // Parsing and dispatch run on the UI thread because they show dialogs and change
                // fragments. Malformed orderInfo JSON is only logged: nothing is launched and no
                // pay result is reported.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(orderInfo);
                            tryWakeUpPayChannel(jsonObject, channelType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void onPayResult(int status) {
                // This forwards to the activity's own handler, so a page-reported status follows
                // the same recording and finishing path as native results.
                OrderInfoBaseActivity.this.onPayResult(status);
            }

            @Override
            @JavascriptInterface
            public void toast(String msg) {
                ToastUtils.showLongToast(mContext, msg);
            }
        });

        // 设置参数
        mOrderWebFragment.setWebUrl(HttpConstants.ORDER);
        // 加载数据
        mOrderWebFragment.lazyLoadData(mContext);

        // 显示fragment
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // The order page fills lion_layout_framelayout. The WeChat pay fragment is added later to
        // android.R.id.content, above it.
        fragmentTransaction.add(R.id.lion_layout_framelayout, mOrderWebFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCloseAction() {
        // The order page gets the first chance to consume the close. The activity closes only when
        // there is no fragment or the fragment returns false.
        if (mOrderWebFragment == null || !mOrderWebFragment.onBackPressed()) {
            super.onCloseAction();
        }
    }

    @Override
    public void onBackPressed() {
        // While a WeChat pay page is showing, back counts as a cancelled payment through
        // onPayResult(203), which records the cancel and reports it to the server. Otherwise the
        // activity finishes with 203 without that notice.
        if (mPayWebFragment != null && !mHasRemovePayWebFragment) {
            onPayResult(203);
        } else {
            onFinish(203);
        }
    }

    @Override
    protected void onBackAction() {
        //退出 支付取消
        onFinish(203);
    }

    @Override
    public void onPayResult(final int status) {
        post(new Runnable() {
            @Override
            public void run() {
                closeDlgLoading();
                // The pay web fragment is removed for every status. This sets the flag that makes
                // a later back press finish directly.
                removePayWebFragment();
                int toastRes;
                // Failure and cancel store the transaction number as an unreported record, which
                // the page later reads through shouldRequestInspireCoupon and
                // getCancelOrFailedTransactionNo. They also tell the server using the recorded
                // payment channel id.
                switch (status) {
                    case 201:
                        toastRes = R.string.lion_toast_pay_fail;
                        // 写入未通知记录
                        CCSdkPayPreferences.getInstance().saveExistOrderRechargeCancel(mTransactionNo);
                        // 通知服务器充值失败
                        new ProtocolPaymentRecordCancelNFailPayment(mContext, mPaymentChannelId, "fail", null).postRequest();
                        onFinish(201);
                        break;
                    case 203:
                        toastRes = R.string.lion_toast_pay_cancel;
                        // 写入未通知记录
                        CCSdkPayPreferences.getInstance().saveExistOrderRechargeCancel(mTransactionNo);
                        // 通知服务器取消充值
                        new ProtocolPaymentRecordCancelNFailPayment(mContext, mPaymentChannelId, "cancel", null).postRequest();
                        onFinish(203);
                        break;
                    case 200:
                        toastRes = R.string.lion_toast_pay_success;
                        // 重置tn
                        ActivityDataUtils.writePayTn(mContext, "");
                        onSuccessPay();
                        onFinish(200);
                        break;
                    case 204:
                        // A 204 finishes with 202, the same status as the default branch. Here
                        // onFinish is called before the server notice, whereas failure and cancel
                        // send the notice first.
                        toastRes = R.string.lion_toast_pay_wait;
                        onFinish(202);
                        // 通知服务器充值未知
                        new ProtocolPaymentRecordCancelNFailPayment(mContext, mPaymentChannelId, "unknown", null).postRequest();
                        break;
                    default:
                        toastRes = R.string.lion_toast_pay_unknown;
                        onFinish(202);
                        // 通知服务器充值未知
                        new ProtocolPaymentRecordCancelNFailPayment(mContext, mPaymentChannelId, "unknown", null).postRequest();
                        break;
                }
                // Every branch sets toastRes, so a toast always shows, after onFinish has already
                // asked the activity to finish.
                ToastUtils.showLongToast(mContext, getString(toastRes));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are handled. pay_result is matched case-insensitively:
        // success maps to 200, fail to 201, cancel to 203 and anything else to 202.
        if (data != null) {
            int status;
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                // 银联支付只有带有result_data参数时，才需要验证签名
                if (data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        // The signature is checked against the data field using MODE. A failed
                        // check or malformed result_data turns success into 202 (unknown) rather
                        // than 201 (failure).
                        boolean ret = RSAUtil.verify(dataOrg, sign, MODE);
                        if (ret) {
                            status = 200;
                        } else {
                            // 验证不通过，支付结果未知
                            status = 202;
                        }
                    } catch (JSONException e) {
                        status = 202;
                    }
                } else {
                    status = 200;
                }
            } else if (str.equalsIgnoreCase("fail")) {
                status = 201;
            } else if (str.equalsIgnoreCase("cancel")) {
                status = 203;
            } else {
                status = 202;
            }
            onPayResult(status);
        }
    }

    /**
     * This hook runs only on status 200, just before onFinish. It does nothing here.
     */
    protected void onSuccessPay() {

    }

    /**
     * 关闭当前界面
     */
    public void onFinish(int status) {
        // The SDK is told first, then the status, transaction number and price are returned.
        // RESULT_OK is used for every status, so the caller must read STATUS to tell success from
        // cancel.
        SDK.getInstance().onPayResult(status);
        Intent data = new Intent();
        data.putExtra(STATUS, status);
        data.putExtra(GAME_TN, mTransactionNo);
        data.putExtra(MONEY, mOrderPrices);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * This hook handles channel types not matched here, and a true result closes the loading
     * dialog. Its second argument receives the orderInfo string. The base version returns true, so
     * an unknown channel only closes the dialog.
     */
    protected boolean checkOtherPayWay(JSONObject jsonObject, String type, String channelType) throws Exception {
        return true;
    }

    /**
     * Only QQ and WeChat are checked for availability. If the check fails, the method returns
     * without launching anything or reporting a result. Other channels pass straight through.
     */
    private void tryWakeUpPayChannel(JSONObject jsonObject, String channelType) {
        // 检测QQ支付
        if ("qqpay".equals(channelType)) {
            if (!TencentPartUtils.getInst().isSupportQQPay(mContext)) {
                return;
            }
        }
        // 调用微信
        else if ("weixinpay".equals(channelType)) {
            // 检测微信
            if (!WxPartUtils.getInst().checkWxValid(mContext)) {
                return;
            }
        }
        wakeUpPayChannel(jsonObject, channelType);
    }

    /**
     * The channel type and id are recorded first so that onPayResult can report them. A missing
     * paymentChannelId becomes an empty string through optString, but a missing orderInfo throws
     * and only closes the dialog.
     */
    protected void wakeUpPayChannel(JSONObject jsonObject, String channelType) {
        try {
            mPayTypeStr = channelType;
            mPaymentChannelId = jsonObject.optString("paymentChannelId");
            String orderInfo = jsonObject.getString("orderInfo");
            // 调起支付宝
            if ("alipay".equals(channelType)) {
                // The loading dialog stays open for Alipay, UnionPay and QQ until onPayResult
                // closes it. The WeChat path closes it as soon as its fragment is added.
                showDlgLoading(getString(R.string.lion_text_goto_pay_type, getString(R.string.lion_text_pay_type_zhifubao)), true);
                commitAliPayInfo(orderInfo);
            }
            // 调用微信
            else if ("weixinpay".equals(channelType)) {
                showDlgLoading(getString(R.string.lion_text_goto_pay_type, getString(R.string.lion_text_pay_type_weixin)), true);
                commitWxPayInfo(orderInfo);
            }
            // 调起银联
            else if ("unionpay".equals(channelType)) {
                showDlgLoading(getString(R.string.lion_text_goto_pay_type, getString(R.string.lion_text_pay_type_UnionPay)), true);
                commitUnionPay(orderInfo);
            }
            // 调起QQ
            else if ("qqpay".equals(channelType)) {
                showDlgLoading(getString(R.string.lion_text_goto_pay_type, getString(R.string.lion_text_pay_type_qq)), true);
                commitQQPayInfo(orderInfo);
            }
            // 其他方式
            else if (checkOtherPayWay(jsonObject, orderInfo, channelType)) {
                closeDlgLoading();
            }
        } catch (Exception e) {
            closeDlgLoading();
        }
    }

    // 发起支付宝支付
    private void commitAliPayInfo(String orderInfo) {
        AliPayUtils alipayUtils = new AliPayUtils();
        alipayUtils.goToAliPay(OrderInfoBaseActivity.this, orderInfo);
    }

    // 发起微信支付
    private void commitWxPayInfo(String orderInfo) {
        // Any earlier pay fragment is removed before a new one is created. The flag is reset so
        // that a back press treats the new page as an active payment.
        if (mPayWebFragment != null) {
            mFragmentManager.beginTransaction().hide(mPayWebFragment);
            mFragmentManager.beginTransaction().commitAllowingStateLoss();
            mFragmentManager.beginTransaction().remove(mPayWebFragment).commit();
        }
        mHasRemovePayWebFragment = false;
        mPayWebFragment = new PayWebFragment();
        mPayWebFragment.setHideLoading(true);
        mPayWebFragment.setOnPayWebFragmentAction(this);
        mPayWebFragment.lazyLoadData(mContext);
        // The fragment is added with state loss allowed, then given orderInfo as its URL, so for
        // WeChat orderInfo is the address the fragment loads.
        mFragmentManager.beginTransaction()
                .add(android.R.id.content, mPayWebFragment)
                .show(mPayWebFragment)
                .commitAllowingStateLoss();
        mPayWebFragment.setWebUrl(orderInfo);
        closeDlgLoading();
    }

    // 发起QQ支付
    private void commitQQPayInfo(String orderInfo) {
        try {
            // orderInfo must be a JSON object with all ten of these fields. A missing field or
            // wrong type throws and is reported as failure 201 through the same observer this
            // activity registered with in initData.
            JSONObject jsonObject = new JSONObject(orderInfo);
            String appId = jsonObject.getString("appId");
            String serialNumber = jsonObject.getString("serialNumber");
            String pubAcc = jsonObject.getString("pubAcc");
            String pubAccHint = jsonObject.getString("pubAccHint");
            String nonce = jsonObject.getString("nonce");
            long timeStamp = jsonObject.getLong("timeStamp");
            String tokenId = jsonObject.getString("tokenId");
            String bargainorId = jsonObject.getString("bargainorId");
            String sign = jsonObject.getString("sig");
            String sigType = jsonObject.getString("sigType");
            // 弹出支付窗口
            TencentPartUtils.getInst().pay(this, appId, serialNumber, pubAcc, pubAccHint, nonce, timeStamp, tokenId, bargainorId, sign, sigType);
        } catch (Exception e) {
            OnPayObserver.getInst().onPayResult(201);
        }
    }

    /**
     * 发起银联支付
     *
     * @param tn 商户获取到的订单号
     */
    public void commitUnionPay(String tn) {
        // For UnionPay the orderInfo string is used directly as the transaction number, and the
        // result comes back through onActivityResult.
        UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, MODE);
    }

    private void removePayWebFragment() {
        if (mPayWebFragment != null) {
            // Setting the flag first makes onBackPressed finish directly instead of reporting
            // another cancel.
            mHasRemovePayWebFragment = true;
            mFragmentManager.beginTransaction().hide(mPayWebFragment);
            mFragmentManager.beginTransaction().commitAllowingStateLoss();
            mFragmentManager.beginTransaction().remove(mPayWebFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        // Unregistering from the observer stops later results from reaching this finished
        // activity. Clearing the pay fragment's callback drops its reference to the activity.
        closeDlgLoading();
        // 销毁订单监听
        OnPayObserver.getInst().removeOnPayAction(this);
        mTransactionNo = null;
        mOrderInfo = null;
        if (mOrderWebFragment != null) {
            mOrderWebFragment.clearCache();
            mOrderWebFragment = null;
        }
        if (mPayWebFragment != null) {
            mPayWebFragment.setOnPayWebFragmentAction(null);
            mPayWebFragment = null;
        }
    }

}
