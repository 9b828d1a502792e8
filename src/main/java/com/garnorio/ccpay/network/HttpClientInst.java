/*
 * Singleton HTTP helper built on the bundled async-http client. post sends form requests with
 * optional token and device headers, get fetches text in a given charset, and uploadImg sends a
 * file with its key and token. Before sending, post rewrites the URL's host to an IP supplied by
 * HttpDns, while keeping the original name in the Host header and in the TLS name check. After
 * each post response, parseHostIfNeed tells HttpDns whether to parse the host again. The token
 * from setToken is shared state read by every later post and cleared by removeCookie. post and
 * uploadImg drop their success and failure callbacks once AppManager reports the context's
 * activity finished.
 */
package com.garnorio.ccpay.network;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.android.http.AsyncHttpClient;
import com.garnorio.android.http.AsyncHttpResponseHandler;
import com.garnorio.android.http.RequestParams;
import com.garnorio.android.http.SyncHttpClient;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.AppManager;
import com.garnorio.ccpay.utils.AsyncRun;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.MD5Util;
import com.garnorio.ccpay.utils.MachineInfoUtil;
import com.garnorio.ccpay.utils.NetworkUtils;
import com.garnorio.ccpay.utils.http.HttpDns;
import com.garnorio.ccsdk.SdkLogoutListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.AbstractVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  描述：网络请求的工具类
 */
public class HttpClientInst {

    public static final String API_SECRET = HttpConstants.API_SECRET;
    public static final String API_KEY = HttpConstants.API_KEY;
    public static final String BUS_API = HttpConstants.BUS_API;

    private static HttpClientInst mIns;

    private String mToken;

    private SdkLogoutListener mSdkLogoutListener;

    /**
     * Creates the single instance lazily under the class lock; every call takes the lock, even
     * after the instance exists.
     */
    public static HttpClientInst getIns() {
        synchronized (HttpClientInst.class) {
            if (mIns == null) {
                mIns = new HttpClientInst();
            }
        }
        return mIns;
    }

    /**
     * The stored token goes into the X-Client-User header of every later post call made with
     * needHeader true.
     */
    public void setToken(String token) {
        mToken = token;
    }

    public void post(final Context context, String url, RequestParams params, final boolean isUseSynchronousMode, boolean needHeader, final OnRequestAction<String> listener) {
        // The header JSON is built on every call, even when needHeader is false. With a null
        // mToken, org.json's put removes the key, so the header becomes an empty object.
        JSONObject header = new JSONObject();
        try {
            header.put("authorization_token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final AsyncHttpClient httpClient;

        // A new client is created per call, so the DNS and SSL changes made in checkRealIpForHost
        // affect only this request. SyncHttpClient runs the request and its handler on the calling
        // thread.
        if (isUseSynchronousMode) {
            // Ports 80 and 443 are used for http and https.
            httpClient = new SyncHttpClient(false, 80, 443);
        } else {
            httpClient = new AsyncHttpClient(false, 80, 443);
        }

        // Ten-second timeout, given in milliseconds.
        httpClient.setTimeout(10000);
        //禁用系统的http代理
        System.setProperty("http.proxyHost", "");
        // These are process-wide system properties, so the proxy settings change for every
        // connection in the app, not only this client.
        System.setProperty("http.proxyPort", "0");
        System.setProperty("https.proxyHost", "");
        System.setProperty("https.proxyPort", "0");
        Logger.i("isUseSynchronousMode:" + isUseSynchronousMode);
        Logger.i("client:" + httpClient);
        if (needHeader) {
            httpClient.addHeader("X-Client-User", header.toString());
            try {
                // Device info is sent encoded by ProtocolBase.encode, and the extra header encode:
                // true marks that form. If encoding throws, the raw header text is sent without
                // the encode header, so the missing header marks the unencoded form.
                String b64 = ProtocolBase.encode(MachineInfoUtil.getInstance(context).getClientHeader());
                httpClient.addHeader("X-Client-Event", b64);
                httpClient.addHeader("encode", "true");
            } catch (Exception e) {
                httpClient.addHeader("X-Client-Event", MachineInfoUtil.getInstance(context).getClientHeader());
            }
        }

        // Must run before httpClient.post so the IP URL, Host interceptor and https scheme are in
        // place. realUrl, not url, is also what parseHostIfNeed later receives.
        final String realUrl = checkRealIpForHost(url, httpClient);

        httpClient.post(context, realUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // Runs before the finished-activity check, so HttpDns is updated even when no
                // callback is delivered.
                parseHostIfNeed(realUrl, statusCode);
                if (AppManager.isActivityFinish(context)) return;

                // A success callback with any code other than 200 (for example 204) ends here
                // without calling onSuccess or onFailure on the listener; onFinish is a separate
                // callback.
                if (statusCode != 200) return;
                try {
                    // A decoding error and any exception thrown by the listener are both swallowed
                    // here.
                    String responseStr = new String(responseBody, getCharset());
                    if (listener != null)
                        listener.onSuccess(null,responseStr);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                // Passes -1 whatever the real status, so every failure takes the re-parse branch
                // in parseHostIfNeed.
                parseHostIfNeed(realUrl, -1);

                if (AppManager.isActivityFinish(context))
                    return;

                if (listener != null) {
                    // The listener gets the real status code, always with the same generic
                    // message.
                    listener.onFailure(statusCode, "网络请求错误");
                }
            }
        });
    }

    /**
     * @param url
     * @param charset
     * @param listener
     */
    public void get(final String url, final String charset, final OnRequestAction<String> listener) {
        // Unlike post, get uses a fresh default client with no headers, no HttpDns rewrite, no DNS
        // update and no finished-activity check. Every listener call is passed through
        // AsyncRun.run.
        final AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.setTimeout(10000);
        httpClient.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    // An unsupported charset name throws here, and that is reported to the
                    // listener as failure -1.
                    final String responseStr = new String(responseBody, charset);
                    AsyncRun.run(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(null,responseStr);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.i("HttpClientInst", "onResponse failure " + url);
                    e.printStackTrace();
                    AsyncRun.run(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailure(-1,"网络请求错误");
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Logger.v("HttpClientInst", "onFailure " + url);
                error.printStackTrace();
                AsyncRun.run(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The real status code is replaced by -1 for the listener.
                            listener.onFailure(-1,"网络请求错误");
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传资源至七牛
     *
     * @param context
     * @param key
     * @param token
     * @param file
     * @param listener
     */
    public void uploadImg(final Context context, String key, String token, File file, final OnRequestAction<String> listener) {

        // Fixed plain-HTTP upload endpoint. It skips the HttpDns rewrite and the token headers;
        // key and token travel as form fields next to the file.
        String url = "http://upload.qiniu.com/";

        final AsyncHttpClient httpClient;

        // Always synchronous: uploadImg does not return until the upload handler has run on the
        // calling thread.
        httpClient = new SyncHttpClient();
        httpClient.setTimeout(10000);
        RequestParams params = new RequestParams();
        params.put("key", key);
        params.put("token", token);
        try {
            // A missing file is reported straight to the listener with -1 and the method returns.
            // No request is made, so onStart and onFinish never fire.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(-1,"文件不存在~");
            }
            return;
        }

        httpClient.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                if (AppManager.isActivityFinish(context))
                    return;

                try {
                    String responseStr = new String(responseBody, getCharset());
                    // Unlike post, any code other than 200 here goes to onFailure, with the status
                    // code and an upload-failed message.
                    if (statusCode == 200) {
                        if (listener != null)
                            listener.onSuccess(null,responseStr);
                    } else {
                        if (listener != null) {
                            listener.onFailure(statusCode,"上传失败~");
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                // Progress counts are passed through as reported, before being logged.
                super.onProgress(bytesWritten, totalSize);

                if (listener != null) {
                    listener.onProgress(bytesWritten, totalSize);
                }
                Logger.i("totalSize:" + totalSize);
                Logger.i("bytesWritten:" + bytesWritten);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                if (AppManager.isActivityFinish(context))
                    return;

                if (listener != null) {
                    listener.onFailure(statusCode,"网络请求错误");
                }
            }
        });
    }

    public void setSdkLogoutListener(SdkLogoutListener sdkLogoutListener) {
        mSdkLogoutListener = sdkLogoutListener;
    }

    /**
     * Forwards to the listener given to setSdkLogoutListener; does nothing if none was set.
     */
    protected void onLoginOut() {
        if (mSdkLogoutListener != null) {
            mSdkLogoutListener.onLoginOut();
        }
    }

    /**
     * Clears only the stored token. Later posts still send the X-Client-User header, now carrying
     * an empty token.
     */
    public void removeCookie() {
        mToken = "";
    }

    /**
     * 启动httpDns功能,可以根据主机名，返回一个真实的ip
     *
     * @param uri
     * @param httpClient
     */
    private String checkRealIpForHost(String uri, AsyncHttpClient httpClient) {
        // Any exception, such as a malformed URL or an HttpDns error, is caught and the original
        // URI is returned, so the request falls back to the host name.
        try {
            URL httpUrl = new URL(uri);
            final String host = httpUrl.getHost();
            String ip = HttpDns.getInstance().getHostIp(host);
            Logger.i("HttpClientInst", "checkRealIpForHost " + host, ip, MD5Util.string2MD5(host));
            if (!TextUtils.isEmpty(ip)) {
                URL ipUrl = new URL(uri.replaceFirst(host, ip));
                DefaultHttpClient defaultHttpClient = (DefaultHttpClient) httpClient.getHttpClient();
                if ("https".equalsIgnoreCase(httpUrl.getProtocol())) {
                    // A null KeyStore makes the factory use the default trusted certificates. The
                    // custom verifier is needed because the socket now connects to an IP rather
                    // than the name on the certificate.
                    SSLSocketFactory sslSocketFactory = new SSLSocketFactory((KeyStore) null);
                    sslSocketFactory.setHostnameVerifier(new AbstractVerifier() {
                        @Override
                        public void verify(String hostName, String[] cns, String[] subjectAlts) throws SSLException {
                            // Checks the certificate names against the original host. With
                            // strictWithSubDomains false, a wildcard such as *.example.com also
                            // matches deeper names like a.b.example.com.
                            verify(host, cns, subjectAlts, false);
                        }
                    });
                    // Replaces the https scheme on port 443 in this client's own registry only.
                    defaultHttpClient.getConnectionManager().getSchemeRegistry()
                            .register(new Scheme("https", sslSocketFactory, 443));
                }
                // Puts the original name back in the Host header, so the server still sees the
                // host the caller asked for even though the URL now holds an IP.
                defaultHttpClient.addRequestInterceptor(new HttpRequestInterceptor() {
                    @Override
                    public void process(HttpRequest httpRequest, HttpContext httpContext)
                            throws HttpException, IOException {
                        // Removing first keeps only one Host header on the request.
                        httpRequest.removeHeaders("Host");
                        httpRequest.addHeader("Host", host);
                    }
                });
                uri = ipUrl.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }


    /**
     * 解析主机名，并且下次请求就使用解析过的ip
     *
     * @param url
     * @param statusCode
     */
    private void parseHostIfNeed(String url, int statusCode) {
        // Any exception, such as a malformed URL, is ignored.
        try {
            URL httpUrl = new URL(url);
            String host = httpUrl.getHost();
            // Does nothing while the network is unavailable, so failures caused by lost
            // connectivity leave HttpDns untouched.
            if (NetworkUtils.__isNetworkAvailable(SDK.getInstance().getApplication())) {
                // Codes of 400 or more, or the -1 sent by onFailure, call parseHost. Exactly 200
                // calls parseIpOnce. Other codes, such as 302, change nothing.
                if (statusCode >= 400 || statusCode == -1) {
                    HttpDns.getInstance().parseHost(host);
                } else if (statusCode == 200) {
                    HttpDns.getInstance().parseIpOnce(host);
                }
            }
        } catch (Exception e) {

        }
    }
}
