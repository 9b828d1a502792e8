package com.garnorio.ccpay.network;

/**
 * Callbacks of one HttpClientInst request; T is the type of the answer.
 */
public class OnRequestAction<T> {

    public void onStart() {
    }

    public void onSuccess(EntityRequestBean entityRequestBean, T data) {
    }

    public void onFailure(int statusCode, String resMsg) {
    }

    public void onProgress(int bytesWritten, int totalSize) {
    }

    public void onFinish() {
    }
}
