/*
 * Uploads one image file as a multipart POST and reports the outcome to an IUploadListener keyed
 * by the file path. execute builds a data part from generateParams plus the file part, reports
 * start, and then posts with the synchronous-mode flag. The response callback reads the resource
 * id and preview URL from the results object. Success is reported only when an id was read; every
 * other outcome, including an exception while building the request, is reported as failure. The
 * preview URL is also kept for getFilePreView.
 */
package com.garnorio.ccpay.network.upload;

import com.garnorio.android.http.RequestParams;
import com.garnorio.ccpay.network.EntityRequestBean;
import com.garnorio.ccpay.network.HttpClientInst;
import com.garnorio.ccpay.network.OnRequestAction;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.sdk.SDK;

import java.io.File;
import java.util.TreeMap;

import org.json.JSONObject;

public class BitmapUpload extends ProtocolBase {

    private IUploadListener mListener;
    private String mFilePath;
    private File mBitmapFile;
    private long mFileSize;
    private String mFilePreView;

    public BitmapUpload(String bitmapPath, IUploadListener listener) {
        // No protocol listener is given to the base class, so results reach callers only through
        // mListener.
        super(SDK.getInstance().getApplication(), null);
        mActionName = "v3.file.uploadImage";
        mBitmapFile = new File(bitmapPath);
        mFilePath = bitmapPath;
        // A missing file leaves mFileSize at 0, and that is the total notifyUploadProgress
        // reports.
        if (mBitmapFile.exists()) {
            mFileSize = mBitmapFile.length();
        }
        mListener = listener;
    }

    private void notifyUploadFailed() {
        if (mListener != null) {
            mListener.onUploadFailed(mFilePath, this);
        }
    }

    private void notifyUploadSucceed(String resID, String filePreViewUrl) {
        if (mListener != null) {
            mListener.onUploadSucceed(mFilePath, resID, filePreViewUrl);
        }
    }

    /**
     * The byte count and the file size are narrowed to int for the listener, and success is always
     * passed as false here.
     */
    protected void notifyUploadProgress(long num) {
        if (mListener != null) {

            mListener.onUploadProgress(mFilePath, (int) num, (int) mFileSize, false);
        }
    }

    private void notifyUploadStart() {
        if (mListener != null) {
            mListener.onUploadStart(mFilePath);
        }
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public boolean isUseSynchronousMode() {
        // This flag is passed straight to the HTTP post in execute.
        return true;
    }

    @Override
    public boolean execute() {
        try {
            RequestParams requestParams = new RequestParams();
            //K-前端数据
            requestParams.put("data", generateParams().toString());
            //K-文件数据
            requestParams.put("image", mBitmapFile);

            // Start is reported only after the params are built, so an exception while building
            // them reports failure without a start.
            notifyUploadStart();

            // The reply is handled in this callback, not through parseResult, which returns null
            // for this class.
            HttpClientInst.getIns().post(mContext, "https://upload.sdk-host.example/api/v3/file/uploadImage", requestParams, isUseSynchronousMode(), isNeedHeader(), new OnRequestAction<String>() {

                @Override
                public void onSuccess(EntityRequestBean entityRequestBean, String resultData) {
                    super.onSuccess(entityRequestBean, resultData);
                    // resID stays null unless isSuccess is true and results has an id, and a null
                    // id is what sends the outcome to the failure branch below.
                    String resID = null;
                    try {
                        JSONObject responseJson = new JSONObject(resultData);
                        JSONObject tmpObj = responseJson.getJSONObject(mActionName);
                        boolean result = tmpObj.getBoolean("isSuccess");
                        if (result) {
                            JSONObject resObj = tmpObj.getJSONObject("results");
                            resID = resObj.getString("id");
                            // previewUrl is read with getString too, so if it is missing the
                            // exception path reports failure even though an id was already read.
                            mFilePreView = resObj.getString("previewUrl");
                        }
                        if (resID != null) {
                            notifyUploadSucceed(resID, mFilePreView);
                        } else {
                            notifyUploadFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyUploadFailed();
                    }
                }

                @Override
                public void onFailure(int state, String strError) {
                    super.onFailure(state, strError);
                    notifyUploadFailed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyUploadFailed();
        }
        // Returns true whatever the outcome; success or failure is known only through the
        // listener.
        return true;
    }

    public String getFilePreView() {
        return mFilePreView;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kvMap) {

    }

    @Override
    public Object parseResult(JSONObject resultObj) {
        return null;
    }

}
