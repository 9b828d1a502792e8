/*
 * Shows a customer-service web page in a WebView and connects it to native file pickers and SDK
 * user data. initData picks the page address from the "url" argument, initViews sets up the
 * WebView, and loadData starts the page load. The chrome client looks at each file-input request
 * from the page and, by its accept type, opens an image dialog, video capture or a generic file
 * chooser. The page's pending callback is held in mUploadMessage or mUploadMessageArray until
 * onActivityResult, handleFile or onReceiveValue answers it and clears the field. A JavaScript
 * object named ccsdk lets the page read user and app details as JSON strings.
 */
package com.garnorio.ccpay.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnorio.ccpay.dlg.DlgUpdateUserIcon;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.CameraFileUtils;
import com.garnorio.ccpay.utils.PathUtils;
import com.garnorio.ccpay.utils.PermissionsHelper;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.OnPermissionsListener;
import com.garnorio.pay.sdk.help.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerServiceFragment extends WebViewFragment {
    private static final String URL ="https://static.example/kf/h5/index.html";
    private static final String URL_TEST ="https://static.example/kf/test/index.html";
    /**
     * Request code for video capture, distinct from REQ_CAMERA and REQ_CHOOSE so onActivityResult
     * can tell the three results apart.
     */
    private static final int VIDEO_REQUEST = 120;
    /**
     * Single-Uri callback handed over by the legacy openFileChooser overloads; null when no
     * request is pending.
     */
    private ValueCallback<android.net.Uri> mUploadMessage;
    private static final int REQ_CAMERA = 1;
    private static final int REQ_CHOOSE = 2;
    /**
     * DCIM directory on external storage; openFileInput creates its parent directory if it is
     * missing.
     */
    private static final String PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/" + Environment.DIRECTORY_DCIM;
    private String imageName;
    /**
     * Multi-Uri callback handed over by onShowFileChooser; null when no request is pending.
     */
    private ValueCallback<Uri[]> mUploadMessageArray;
    private WebView mWebView;
    /**
     * Starts as URL and may be replaced in initData; onPageFinished compares loaded pages against
     * it.
     */
    private String customerServiceUrl = URL;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_webview;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // A bundle without "url" yields null here, which the empty check below turns back into
        // URL.
        if(bundle!=null){
            customerServiceUrl = bundle.getString("url");
        }
        if(TextUtils.isEmpty(customerServiceUrl)){
            customerServiceUrl = URL;
        }
    }

    @Override
    protected void initViews(View convertView) {
        this.mWebView = convertView.findViewById(R.id.lion_layout_webview);
        this.mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                String type = acceptType;
                String type1 = "image/*";
                if (type.equals(type1)) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                    } else {
                        mUploadMessage = valueCallback;
                        selectImage();
                    }
                } else {
                    onReceiveValue();
                }
            }
            // Oldest overload carries no accept type, so it is treated as an image request.
            public void openFileChooser(ValueCallback<android.net.Uri> uploadMsg) {
                openFileChooser(uploadMsg, "image/*");
            }
            public void openFileChooser(ValueCallback<android.net.Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Only the first accept type is examined, and it must match exactly; an empty or
                // missing array falls through to the final branch.
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0&& fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                    // A callback still pending from an earlier request is answered with null
                    // before being replaced, so that request is not left waiting.
                    if (mUploadMessageArray != null) {
                        mUploadMessageArray.onReceiveValue(null);
                    }
                    mUploadMessageArray = filePathCallback;
                    selectImage();
                } else if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0&& fileChooserParams.getAcceptTypes()[0].equals("video/*")) {
                    if (mUploadMessageArray != null) {
                        mUploadMessageArray.onReceiveValue(null);
                    }
                    mUploadMessageArray = filePathCallback;
                    recordVideo();
                } else if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0&& fileChooserParams.getAcceptTypes()[0].equals("*/*")) {
                    if (mUploadMessageArray != null) {
                        mUploadMessageArray.onReceiveValue(null);
                    }
                    mUploadMessageArray = filePathCallback;
                    openFileInput();
                } else {
                    onReceiveValue();
                }
                // Returns true on every branch, which tells the WebView that the app will answer
                // filePathCallback itself.
                return true;

            }

        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this same WebView instead of leaving the app.
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading layout stays visible while customerServiceUrl itself loads and is
                // hidden only when a page with a different URL finishes.
                if (!url.equals(customerServiceUrl)) {
                    hideLoadingLayout(); // 进行页面的隐藏
                }
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        mWebView.getSettings().setDomStorageEnabled(true);

        // Mixed HTTP and HTTPS content is allowed on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebSettings = mWebView.getSettings();

        if (Build.VERSION.SDK_INT >= 28) {
            mWebSettings.setSafeBrowsingEnabled(false);//android9
        }
        // Methods marked @JavascriptInterface on this object can be called from page script as
        // ccsdk.getUserConfig() and ccsdk.getObiterConfig().
        mWebView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public String getUserConfig() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid", SDK.getInstance().getUserId());
                    jsonObject.put("name", SDK.getInstance().getUserName());
                    jsonObject.put("mobile", SDK.getInstance().getPhone());
                    jsonObject.put("email", "");
                } catch (Exception e) {

                }
                return jsonObject.toString();
            }


            @JavascriptInterface
            public String getObiterConfig() {
                JSONArray jsonArray = new JSONArray();
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Each object is added to the array before it is filled; the array keeps a
                    // reference, so the later puts still appear in the output.
                    jsonArray.put(jsonObject);
                    jsonObject.put("index", 0);
                    jsonObject.put("key", "app_name");
                    jsonObject.put("label", "应用名称");
                    jsonObject.put("value", "");
                    JSONObject jsonObject1 = new JSONObject();
                    jsonArray.put(jsonObject1);
                    jsonObject1.put("index", 1);
                    jsonObject1.put("key", "package_name");
                    jsonObject1.put("label", "包名");
                    jsonObject1.put("value", mParent.getPackageName());
                    JSONObject jsonObject2 = new JSONObject();
                    jsonArray.put(jsonObject2);
                    jsonObject2.put("index", 2);
                    jsonObject2.put("key", "user_id");
                    jsonObject2.put("label", "用户ID");
                    jsonObject2.put("value", SDK.getInstance().getUserId());
                    JSONObject jsonObject3 = new JSONObject();
                    jsonArray.put(jsonObject3);
                    jsonObject3.put("index", 3);
                    jsonObject3.put("key", "source_app_id");
                    jsonObject3.put("label", "来源游戏ID");
                    jsonObject3.put("value", SDK.getInstance().getAppId());
                    JSONObject jsonObject4 = new JSONObject();
                    jsonArray.put(jsonObject4);
                    jsonObject4.put("index", 4);
                    jsonObject4.put("key", "source_app_name");
                    jsonObject4.put("label", "来源游戏名称");
                    jsonObject4.put("value", mParent.getPackageName());
                    JSONObject jsonObject5 = new JSONObject();
                    jsonArray.put(jsonObject5);
                    jsonObject5.put("index", 5);
                    jsonObject5.put("key", "source_app_package_name");
                    jsonObject5.put("label", "来源游戏包名");
                    jsonObject5.put("value", mParent.getPackageName());
                    JSONObject jsonObject6 = new JSONObject();
                    jsonArray.put(jsonObject6);
                    jsonObject6.put("index", 6);
                    jsonObject6.put("key", "source_from");
                    jsonObject6.put("label", "来源页面");
                    jsonObject6.put("value", "SDK");
                } catch (Exception e) {

                }
                return jsonArray.toString();
            }
        }, "ccsdk");

    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        mWebView.loadUrl(URL_TEST);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK answers the pending callback with no file, so every case
        // below sees only successful results.
        if (resultCode != Activity.RESULT_OK) {
            onReceiveValue();
            return;
        }
        File fCameraFile = null;
        File fAlbumFile = null;
        switch (requestCode) {
            case REQ_CAMERA:
                // The camera result is read from a file obtained through CameraFileUtils under the
                // name "lion_big_avatar"; a null file only shows a toast.
                fCameraFile = CameraFileUtils.createCameraFile(
                        mParent, "lion_big_avatar");
                if (fCameraFile == null) {
                    ToastUtils.showLongToast(mParent,R.string.lion_toast_photo_can_not_open);
                }else{
                    handleFile(fCameraFile);
                }
                break;
            case REQ_CHOOSE:
                // The album Uri is turned into a file-system path and wrapped in a File;
                // handleFile then answers empty if that path is not a regular file.
                Uri selectedImage = data.getData();
                String absolutePath = PathUtils.getPath(mParent, selectedImage);
                fAlbumFile = new File(absolutePath);
                handleFile(fAlbumFile);
                break;
            case VIDEO_REQUEST:
                // Nothing is pending, so there is no callback to answer.
                if (null == mUploadMessage && null == mUploadMessageArray) return;
                // resultCode is already RESULT_OK at this point, so result is null only when no
                // Intent came back.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                // The array callback takes priority; the single-Uri callback is used only when no
                // array callback is pending.
                if(mUploadMessageArray!=null){
                    if(resultCode==Activity.RESULT_OK){
                        mUploadMessageArray.onReceiveValue(new Uri[]{result});
                        mUploadMessageArray = null;
                    }else{
                        mUploadMessageArray.onReceiveValue(new Uri[]{});
                        mUploadMessageArray = null;
                    }
                }else{
                    if(mUploadMessage!=null){
                        if(resultCode==Activity.RESULT_OK){
                            mUploadMessage.onReceiveValue(result);
                            mUploadMessage = null;
                        }else{
                            mUploadMessage.onReceiveValue(Uri.EMPTY);
                            mUploadMessage = null;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A missing path or a directory fails isFile() and is answered with no file; on API 21 and
     * above only the array callback receives the file, and below it only the single-Uri callback.
     */
    private void handleFile(File fAlbumFile) {
        if (fAlbumFile.isFile()) {//判断文件是否存啊
            if (Build.VERSION.SDK_INT >= 21) {
                if (mUploadMessageArray != null) {
                    Log.i("xxxxx", String.valueOf(fAlbumFile.exists()));
                    Uri uri = Uri.fromFile(fAlbumFile);
                    Uri[] uris = {uri};
                    mUploadMessageArray.onReceiveValue(uris);
                    mUploadMessageArray = null;
                }
            } else {
                if (mUploadMessage != null) {
                    Uri uri = Uri.fromFile(fAlbumFile);
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
            }
        } else {
            onReceiveValue();
        }
    }

    private void selectImage() {
        // Cancelling the dialog answers the pending callback with no file.
        DlgUpdateUserIcon dlgUpdateUserIcon = new DlgUpdateUserIcon(mParent);
        dlgUpdateUserIcon.setOnCancelCallback(new Runnable() {
            @Override
            public void run() {
                onReceiveValue();
            }
        });
        dlgUpdateUserIcon.show();
    }

    /**
     * 录制视频
     */
    private void recordVideo() {
        // Asks a camera app for a video at quality value 1 (MediaStore's high-quality setting),
        // limited to 10 seconds; the result arrives under VIDEO_REQUEST.
        Intent intent = new Intent(
                MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(
                MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(
                MediaStore.EXTRA_DURATION_LIMIT, 10);//10s
        startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * Launching the chooser needs storage access: on API 30 and above it runs only if all-files
     * access is already granted, otherwise that access is requested and the chooser is not started
     * in this call.
     */
    private void openFileInput() {
        Runnable fileChooseRunnable = new Runnable() {
            @Override
            public void run() {
                imageName = String.valueOf(System.currentTimeMillis());
                File file = new File(PATH);
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                Intent galleryIntent = new Intent();
                //action设置为ACTION_GET_CONTENT
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("*/*");
                Intent chooserIntent = Intent.createChooser(
                        galleryIntent, "选择操作");
                // Request code 2 equals REQ_CHOOSE, so a result delivered to onActivityResult
                // takes the album branch; the chooser is started from the host activity.
                getActivity().startActivityForResult(chooserIntent, 2);
            }
        };
        // Below API 30 the chooser runs only from onSuccess; onFail and onCancel take no action.
        if(Build.VERSION.SDK_INT>=30){
            if(PermissionsHelper.isExternalStorageManager()){
                fileChooseRunnable.run();
            }else{
                // 请求MANAGE_EXTERNAL_STORAGE权限
                PermissionsHelper.requestExternalStorageManager(mParent);
            }
        }else{
            // 请求存储卡权限
            SDK.getInstance().requestStoragePermission(mParent, 2000, new OnPermissionsListener() {
                @Override
                public void onSuccess(int code) {
                    fileChooseRunnable.run();
                }

                @Override
                public void onFail(int code) {
                }

                @Override
                public void onCancel() {

                }

                @Override
                public boolean onShowTipDialog() {
                    return true;
                }

                @Override
                public String getPermissionTip() {
                    return null;
                }
            });
        }
    }

    /**
     * Answers with null, meaning no file was chosen, and clears the field so the next request
     * starts fresh; the API level decides which of the two callbacks is answered.
     */
    private void onReceiveValue() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (mUploadMessageArray != null) {
                mUploadMessageArray.onReceiveValue(null);
                mUploadMessageArray = null;
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }
}
