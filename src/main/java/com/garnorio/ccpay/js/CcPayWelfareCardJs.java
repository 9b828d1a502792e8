/*
 * Bridge object exposing one JavaScript-callable method that takes a welfare card's title and
 * price.
 */
package com.garnorio.ccpay.js;

import android.webkit.JavascriptInterface;

public class CcPayWelfareCardJs {

    /**
     * 跳转到福利卡购买详情
     *
     * @param title
     * @param price
     */
    @JavascriptInterface
    public void startWelfareCardOrderInfo(String title, String price) {


    }

}
