/*
 * Hosts a WebView page inside a loading-layout fragment and wires it to native features through
 * three JavaScript bridge objects, named "CcplayActivityJs", "ccpayJs" and "_welfareForCCplay".
 * initViews configures the WebView, installs its page, chrome and download callbacks, and
 * registers the bridges. loadData then opens mWebUrl, with headers if getHeaders supplies them.
 * Page JavaScript calls into the bridges, which launch activities, run server checks, copy to the
 * clipboard or enqueue system downloads, mostly by handing work to post. Logout events and the
 * release hook close the host activity and tear down the WebView and its notice dialog.
 */
package com.garnorio.ccpay.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.dialog.DlgNotice;
import com.garnorio.ccpay.fragment.base.BaseLoadingFragment;
import com.garnorio.ccpay.js.CcPayJs;
import com.garnorio.ccpay.js.CcPayWelfareCardJs;
import com.garnorio.ccpay.js.CcPlayJs;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolPaymentCheckCouponOrder;
import com.garnorio.ccpay.observers.OnLogoutObserver;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.AppManager;
import com.garnorio.ccpay.utils.ClipBoardUtil;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.MachineInfoUtil;
import com.garnorio.ccpay.utils.PackageUtils;
import com.garnorio.ccpay.utils.SystemBarTintManagerUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.cache.CCConfigPreferences;
import com.garnorio.ccpay.utils.pay.WelfareCardHelper;
import com.garnorio.ccpay.utils.startactivity.ActivityUtils;

import java.util.Map;

/**
 * Subclasses can extend it through shouldOverrideUrlLoadingPay, getHeaders and onPageLoadFinish.
 * setWebUrl and setHideLoading must be called before loading starts to take effect.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends BaseLoadingFragment implements OnLogoutObserver.OnLogoutAction {

    /** 下载的id */
    protected long mDownId = -1;

    /**
     * Set in initViews and nulled in releaseBaseLoadingFragment, so methods that use it without a
     * null check are only valid between those two calls.
     */
    protected WebView mWebView;
    protected WebSettings mWebSettings;

    /** 要访问的网址 */
    protected String mWebUrl;

    /**
     * Read once in initData. When true, the loading layout is hidden straight away instead of
     * waiting for onPageFinished.
     */
    protected boolean mHideLoading;

    /**
     * Optional listener notified on every resource load. It is cleared on release so it is not
     * called after teardown.
     */
    protected OnWebViewAction mAction;

    /** 提示对话框 */
    protected DlgNotice mDlgNotice;

    @Override
    protected int getLoadingViewParentId() {
        return R.id.lion_layout_webview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_webview;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        // Paired with removeListener in onDestroyView, so logout events only reach this fragment
        // while its view exists.
        OnLogoutObserver.getInst().addListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View rootView) {
        mWebView = (WebView) rootView.findViewById(R.id.lion_layout_webview);
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAppCacheEnabled(false);
        // With the app cache off and LOAD_NO_CACHE set, every load goes to the network.
        // setTextZoom(100) keeps page text at its designed size whatever the system font scale is.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setTextZoom(100);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mWebSettings.setSafeBrowsingEnabled(false); // 是否开启安全模式
        }
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoadFinish(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the request, so such pages never load and
                // onPageFinished may not hide the loading layout.
                handler.cancel();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Re-layout is requested on every resource fetch, so pages that grow as images
                // arrive resize the view. The optional listener is then told about the load.
                view.requestLayout();
                if (mAction != null) {
                    mAction.onLoadResource();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The hook returns false by default, leaving navigation to the WebView. A subclass
                // returning true consumes the URL, for example to hand it to a payment app.
                if (shouldOverrideUrlLoadingPay(view, url)) return true;
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                onWebJsAlert(view, url, message, result);
                // Returning true tells the WebView the dialog is handled here. The JsResult must
                // then be settled by onWebJsAlert or onWebJsConfirm, or the page's script stays
                // blocked.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                onWebJsConfirm(view, url, message, result);
                return true;
            }
        });
        // API 11~18 上移除系统注入的 searchBoxJavaBridge_ 接口
        if (CCConfigPreferences.getInstance().isPrivacyAgreementAgree() && MachineInfoUtil.getInstance(mParent).SDK_VERSION >= 11 && MachineInfoUtil.getInstance(mParent).SDK_VERSION <= 18) {
            // This only runs once the privacy agreement flag is set, and it reads the SDK level
            // from MachineInfoUtil rather than from Build.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        addJavascriptInterface(new CcPlayJs() {
            @JavascriptInterface
            @Override
            public void closeWindow() {
                super.closeWindow();
                // Bridge methods are invoked on a WebView background thread, so finishing the
                // activity is handed to post rather than done on the bridge thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }
                });
            }

            @Override
            @JavascriptInterface
            public int getSystemBarHeight() {
                int result = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    int height = SystemBarTintManagerUtils.getStatusBarHeight(mParent);
                    float density = getResources().getDisplayMetrics().density;
                    // Converts the status bar height from pixels to density-independent units,
                    // truncating. For example, 72 px at density 3.0 returns 24. Below KitKat the
                    // result stays 0.
                    result = (int) (height / density);
                }
                return result;
            }

            @Override
            @JavascriptInterface
            public int downloadStatusCode(String packageName) {
                int code;
                PackageInfo packageInfo = PackageUtils.getPackageInfo(mParent, packageName, 0);
                if (packageInfo != null) {
                    // An installed package always reports -2, whatever the download state is.
                    // Otherwise the base class computes the code.
                    code = -2;
                } else {
                    code = super.downloadStatusCode(packageName);
                }
                return code;
            }

            @Override
            @JavascriptInterface
            public void toast(String message, int length) {
                // Only 0 selects the short toast; any other length, including negatives, shows the
                // long one.
                if(length == 0){
                    ToastUtils.showShortToast(mParent, message);
                }else{
                    ToastUtils.showLongToast(mParent, message);
                }
            }

            @Override
            @JavascriptInterface
            public void logout() {
                // Closes the host activity first, then asks the SDK to log out. That logout may
                // also reach onLogout, whose finish call tolerates a repeat.
                finish();
                CCPaySdk.getInstance().logout(mParent);
            }

            @Override
            @JavascriptInterface
            public boolean canTransferSubsidiary() {
                return SDK.getInstance().canTransferSubsidiary(getActivity());
            }

            @Override
            @JavascriptInterface
            public void commonBindPhone(String mobileStr) {
                // The mobileStr argument is ignored; binding goes through the SDK's own flow.
                SDK.getInstance().bindPhone(mParent);
            }

            @JavascriptInterface
            @Override
            public void startCouponOrderActivity(final String goodsId, final int num) {
                // 先走协议,检查是否可以生成代金券订单
                ProtocolPaymentCheckCouponOrder protocolPaymentCheckCouponOrder = new ProtocolPaymentCheckCouponOrder(mParent, goodsId, String.valueOf(num),new SimpleIProtocolListener(){

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Intent intent = new Intent();
                                    String modulePackage = "com.garnorio.ccpay.app.user.MyOrderForRechargeCCActivity";
                                    // The target is resolved by class name at run time. If it is
                                    // missing, the catch below logs the exception instead of
                                    // crashing the page.
                                    intent.setClassName(mParent, modulePackage);
                                    intent.putExtra("goods", goodsId);
                                    // num is passed on as a string, matching the form sent in the
                                    // check request.
                                    intent.putExtra("num", String.valueOf(num));
                                    mParent.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int loadDataType, String error) {
                        super.onFailure(loadDataType, error);
                        ToastUtils.showLongToast(mParent, error);
                    }
                });
                protocolPaymentCheckCouponOrder.postRequest();
            }


        }, "CcplayActivityJs");
        addJavascriptInterface(new CcPayJs() {
            @JavascriptInterface
            @Override
            public void toRecharge() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent();
                            String modulePackage = "com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity";
                            intent.setClassName(mParent, modulePackage);
                            // NEW_TASK lets startActivity work even when mParent is not an
                            // activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mParent.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void callPhone(final String phone) {
                super.callPhone(phone);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Instead of dialing, the number is copied to the clipboard and a toast
                        // confirms the copy.
                        ClipBoardUtil.setClipBoardContent(mParent, phone);
                        ToastUtils.showLongToast(mParent, "已复制"+phone);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void contactQQ(final String qq) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The id is appended unescaped. Without an app that handles this scheme,
                        // startActivity throws, and nothing here catches it.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                        mParent.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
            }

            @JavascriptInterface
            public void joinQQGroup(final String key) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.joinQQGroup(mParent, key);
                    }
                });
            }

            @JavascriptInterface
            public void chatQQ(final String qq) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.chatQQ(mParent, qq);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void openOuterUrl(final String url) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.openUrl(mParent, url);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void openUrl(final String url) {
                // Despite its name, this override downloads the URL through DownloadManager rather
                // than navigating to it.
                super.openUrl(url);
                Logger.i("openUrl:" + url);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // 用系统 DownloadManager 下载
                        DownloadManager downloadManager = (DownloadManager) mParent.getSystemService(Context.DOWNLOAD_SERVICE);
                        // 下载地址
                        Uri uri = Uri.parse(url);
                        DownloadManager.Request request = new DownloadManager.Request(uri);

                        // 设置下载的网络类型: 移动数据和wifi下。
                        // NETWORK_MOBILE、NETWORK_WIFI、NETWORK_BLUETOOTH
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

                        request.setVisibleInDownloadsUi(true);
                        String fileName;
                        if (url.lastIndexOf("/") > 0) {
                            fileName = url.substring(url.lastIndexOf("/") + 1);
                            int qu = fileName.lastIndexOf("?");
                            if (qu > 0) {
                                fileName = fileName.substring(0, qu);
                            }
                        } else {
                            fileName = String.valueOf(System.currentTimeMillis());
                        }
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                        // A new receiver is registered for every download and compares against the
                        // shared mDownId. Because each enqueue overwrites mDownId, only the most
                        // recently started download produces the completion toast.
                        BroadcastReceiver receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                DownloadManager dm = (DownloadManager) mParent.getSystemService(Context.DOWNLOAD_SERVICE);
                                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                                // The -1 check keeps the receiver from acting before an id has
                                // been stored, or on a broadcast that carries no id.
                                if (mDownId == downId && mDownId != -1) {
                                    DownloadManager.Query query = new DownloadManager.Query();
                                    query.setFilterById(downId);
                                    Cursor rtn = dm.query(query);
                                    String path = "";
                                    if (rtn.moveToFirst()) {
                                        String filename;
                                        // Above Android M the path is derived from the local URI,
                                        // because only that column is read there. Older versions
                                        // read the file-name column for the path and the URI
                                        // column for the text shown in the toast.
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            int index2 = rtn.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                                            filename = rtn.getString(index2);
                                            if (filename != null) {
                                                Uri fileUri = Uri.parse(filename);
                                                path = fileUri.getPath();
                                            }
                                        } else {
                                            int index1 = rtn.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                                            int index2 = rtn.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                                            path = rtn.getString(index1);
                                            filename = rtn.getString(index2);
                                        }
                                        Logger.i(path);
                                        ToastUtils.showLongToast(context, "已下载完成~\n保存在系统下载目录，文件名为：" + filename);
                                    }
                                    // Closed whether or not a row was found, so the query cursor
                                    // does not leak.
                                    rtn.close();
                                }
                            }
                        };

                        // The receiver is registered before enqueue, so the completion broadcast
                        // cannot arrive unobserved. mDownId is assigned right after enqueue
                        // returns.
                        mParent.registerReceiver(receiver, intentFilter);
                        mDownId = downloadManager.enqueue(request);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void openWeb(String url, String title, boolean isAppendByUser) {
                // When isAppendByUser is true, the given title is passed to the new web activity.
                // Otherwise only the URL is passed and title is ignored.
                if (isAppendByUser) {
                    ActivityUtils.startWebViewActivity(mParent, title, url);
                } else {
                    ActivityUtils.startWebViewActivity(mParent, url);
                }
            }
        }, "ccpayJs");
        addJavascriptInterface(new CcPayWelfareCardJs() {
            @Override
            @JavascriptInterface
            public void startWelfareCardOrderInfo(String welfareCardId, String platform_goods) {
                Logger.i("Logger", "startWelfareCardOrderInfo", welfareCardId, platform_goods);
                // Fetching the order info is delegated entirely to WelfareCardHelper, using the
                // parent context.
                WelfareCardHelper.getOrderInfo(mParent, welfareCardId, platform_goods);
            }
        }, "_welfareForCCplay");
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads triggered by page links are handed to AppManager.openUrl instead of
                // being saved here. Empty or null URLs are dropped.
                if (!TextUtils.isEmpty(url)) {
                    AppManager.openUrl(mParent, url);
                }
            }
        });
    }

    /**
     * web js alert 事件
     */
    public void onWebJsAlert(WebView webView, String url, String message, JsResult result) {
        // The alert is shown without button listeners and the JsResult is confirmed at once, so
        // the page's script continues without waiting for the dialog.
        showDlgNotice("", message, null, null);
        result.confirm();
    }

    /**
     * web js confirm 事件
     */
    public void onWebJsConfirm(WebView webView, String url, String message, final JsResult result) {
        // The page's script stays paused until one of these buttons settles the JsResult. Sure
        // confirms and cancel cancels, and each then closes the dialog.
        showDlgNotice("", message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.confirm();
                dismissDlgNotice();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.cancel();
                dismissDlgNotice();
            }
        });
    }

    /**
     * 页面加载完毕的时候
     */
    public void onPageLoadFinish(WebView webView, String url) {
        // Hiding the loading layout here keeps it visible until the first page finishes, unless
        // initData already hid it because of mHideLoading.
        hideLoadingLayout();
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        // Interfaces added before initViews assigns mWebView, or after release, are silently
        // ignored.
        if (mWebView != null) {
            mWebView.addJavascriptInterface(object, name);
        }
    }

    public boolean shouldOverrideUrlLoadingPay(WebView view, String url) {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // mHideLoading must be set through setHideLoading before this runs to have any effect.
        if (mHideLoading) {
            hideLoadingLayout();
        }
    }

    @Override
    protected void loadData(Context context) {
        // With no URL set, nothing is loaded. When getHeaders returns a non-null map, it is sent
        // with the first request.
        if (mWebUrl != null) {
            if (getHeaders() != null) {
                mWebView.loadUrl(mWebUrl, getHeaders());
            } else {
                mWebView.loadUrl(mWebUrl);
            }
        }
    }

    protected Map<String, String> getHeaders() {
        // Subclasses return a map to add extra request headers to the initial load in loadData.
        // loadWebUrl does not use them.
        return null;
    }

    @Override
    public boolean onBackPressed() {
        boolean rtn;
        // Back first walks the WebView's own history. Only when no earlier page exists does the
        // default back handling run.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            rtn = true;
        } else {
            rtn = super.onBackPressed();
        }
        return rtn;
    }

    public void setWebUrl(String webUrl) {
        this.mWebUrl = webUrl;
    }

    public void loadWebUrl() {
        // Clearing history first means a later back press leaves the screen instead of returning
        // to pages from before the reload.
        mWebView.clearHistory();
        mWebView.loadUrl(mWebUrl);
    }

    public void setHideLoading(boolean hideLoading) {
        this.mHideLoading = hideLoading;
    }

    public void setOnWebViewAction(OnWebViewAction action) {
        this.mAction = action;
    }

    @Override
    public void onLogout() {
        finish();
    }

    /**
     * 打开提示对话框
     */
    public void showDlgNotice(String title, String message, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        // dismissDlgNotice always nulls the field first, so the null check below always passes and
        // each call builds a fresh dialog. As a result, only one notice is ever open.
        dismissDlgNotice();
        if (mDlgNotice == null) {
            mDlgNotice = new DlgNotice(mParent);
            mDlgNotice.setTitle(title);
            mDlgNotice.setNotice(message);
            mDlgNotice.setSureClickListener(sureListener);
            mDlgNotice.setCancelClickListener(cancelListener);
            // The dialog cannot be closed with back or an outside tap, which keeps a pending
            // confirm result from being left unresolved.
            mDlgNotice.setCancelable(false);
            mDlgNotice.show();
        }
    }

    /**
     * 关闭提示对话框
     */
    public void dismissDlgNotice() {
        if (mDlgNotice != null) {
            mDlgNotice.dismiss();
            // Nulling the field lets showDlgNotice build a new dialog and drops the reference to
            // the closed one.
            mDlgNotice = null;
        }
    }


    @Override
    protected void releaseBaseLoadingFragment() {
        // The dialog is closed before the WebView is destroyed, and the WebView is stopped,
        // emptied and hidden before destroy is called. Its fields are then nulled, so later
        // null-checked calls do nothing.
        dismissDlgNotice();
        mAction = null;
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
            mWebView = null;
        }
        mWebSettings = null;
        mWebUrl = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnLogoutObserver.getInst().removeListener(this);
    }

    private void finish() {
        try {
            // getActivity can be null once the fragment is detached. The resulting exception is
            // caught, so a late logout or bridge call does not crash.
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the host learn of each resource load, for example to track page progress. It is
     * registered through setOnWebViewAction.
     */
    public interface OnWebViewAction {
        /**
         * 加载资源时回调
         */
        void onLoadResource();
    }
}
