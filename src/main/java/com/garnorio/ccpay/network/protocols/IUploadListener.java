package com.garnorio.ccpay.network.protocols;

/**
 * Told of ProtocolUploadImg's batch upload: start, each image's progress and success, a failure, the end.
 */
public interface IUploadListener {

    void onUploadStart();

    void onUploadProgress(String imageFilePath, long uploadSize, long totalSize);

    void onUploadSuccess(String imageFilePath);

    void onUploadFailed(String errorMsg);

    void onUploadFinished();
}
