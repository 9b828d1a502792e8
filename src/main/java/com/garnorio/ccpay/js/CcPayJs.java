package com.garnorio.ccpay.js;

import android.webkit.JavascriptInterface;

/**
 * The pay pages' bridge ("ccpayJs"): recharge, phone, QQ and links. The page that shows it
 * overrides what it handles.
 */
public class CcPayJs {

    @JavascriptInterface
    public void toRecharge() {
    }

    @JavascriptInterface
    public void callPhone(String phone) {
    }

    @JavascriptInterface
    public void contactQQ(String qq) {
    }

    @JavascriptInterface
    public void openOuterUrl(String url) {
    }

    @JavascriptInterface
    public void openUrl(String url) {
    }

    @JavascriptInterface
    public void openWeb(String url, String title, boolean isAppendByUser) {
    }
}
