package com.garnorio.ccpay.network;

/**
 * Told of a protocol's request: start, the parsed result or a failure, then finish.
 */
public interface IProtocolListener {

    void onStart();

    void onSuccess(Object resultData);

    void onFailure(int state, String errMsg);

    void onFinish();
}
