package com.garnorio.ccpay.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garnorio.ccpay.js.WxPayJs;
import com.garnorio.ccpay.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付网页界面
 *
 */

public class PayWebFragment extends WebViewFragment {

    private OnPayWebFragmentAction mAction;

    public void setWebUrl(String webUrl) {
        super.setWebUrl(webUrl);
    }

    @Override
    protected void initViews(View convertView) {
        super.initViews(convertView);
        addJavascriptInterface(new WxPayJs() {
            @JavascriptInterface
            @Override
            public void onPayResult(int result) {
                // Bridge methods run on a WebView background thread, so the result goes through
                // post before reaching the listener. Once release has cleared mAction, late
                // results do nothing.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAction != null) {
                            mAction.onPayResult(result);
                        }
                    }
                });
            }
        }, "weixinPayListener");
    }

    protected Map getHeaders() {
        Map result = new HashMap();

        result.put("Referer", "http://merchant.example");

        return result;
    }

    public boolean shouldOverrideUrlLoadingPay(WebView view, String url) {
        Logger.i(url);
        boolean resultPatch = false;
        // A null URL or any other scheme returns false. A matching URL returns true even when no
        // activity can open it, because the exception is caught and only printed.
        if (url != null && url.startsWith("weixin://")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            resultPatch = true;
        }
        return resultPatch;
    }

    public void onPageLoadFinish(WebView view, String url) {

    }

    public void setOnPayWebFragmentAction(OnPayWebFragmentAction action) {
        this.mAction = action;
    }

    @Override
    public void releaseBaseLoadingFragment() {
        super.releaseBaseLoadingFragment();
        mAction = null;
    }

    public interface OnPayWebFragmentAction {
        void onPayResult(int result);
    }
}
