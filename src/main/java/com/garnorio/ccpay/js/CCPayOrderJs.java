/*
 * Bridge object whose @JavascriptInterface methods a WebView page for payment orders can call.
 * Only existExistRechargeReminder and saveRechargeReminder reach other code: both pass the
 * reminder type straight to RechargeCheckHelper. The other methods return constant values.
 */
package com.garnorio.ccpay.js;

import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.utils.RechargeCheckHelper;

public class CCPayOrderJs {

    //=================================js 占位代码开始===============================
    /**
     * 重新获取客户端头部header参数
     * @return
     */
    @JavascriptInterface
    public String getClientHeader(){
        return "";
    }

    /**
     * 重新获取支付订单的信息
     * @return
     */
    @JavascriptInterface
    public String getOrderInfo(){
        return "";
    }

    /**
     * 是否处理获取抵用卷
     * @return
     */
    @JavascriptInterface
    public boolean shouldRequestInspireCoupon(){
        return false;
    }

    @JavascriptInterface
    public void setTransactionNo(String transactionNo) {
    }

    @JavascriptInterface
    public String getCancelOrFailedTransactionNo() {
        return "";
    }

    @JavascriptInterface
    public void setOrderPrices(String prices) {
    }

    @JavascriptInterface
    public void wakeUpPayChannel(String payChannel, String transactionNo) {
    }

    /**
     * Pairs with saveRechargeReminder. The page can ask whether a reminder of this type was
     * already recorded through RechargeCheckHelper before it shows that reminder again.
     */
    @JavascriptInterface
    public boolean existRechargeReminder(String reminderType) {
        return RechargeCheckHelper.existRechargeReminder(reminderType);
    }

    /**
     * Records the reminder type so that later existRechargeReminder calls with the same type can
     * find it.
     */
    @JavascriptInterface
    public void saveRechargeReminder(String reminderType) {
        RechargeCheckHelper.putRechargeReminder(reminderType);
    }

    @JavascriptInterface
    public void onPayResult(int resultCode) {
    }

    @JavascriptInterface
    public void toast(String message){

    }
    //=================================js 占位代码结束===============================


}
