/*
 * Callbacks for a single file upload, each tied to the local file path given to the uploader.
 */
package com.garnorio.ccpay.network.upload;

public interface IUploadListener {

    public void onUploadSucceed(String filePath, String resID, String filePreViewUrl);

    public void onUploadProgress(String filePath, long current, long count, boolean success);

    public void onUploadStart(String filePath);

    public void onUploadFailed(String filePath, Object error);
}
