package com.garnorio.ccpay.network;

/**
 * An IProtocolListener whose callbacks do nothing, so callers override only what they need.
 */
public class SimpleIProtocolListener implements IProtocolListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object resultData) {
    }

    @Override
    public void onFailure(int state, String errMsg) {
    }

    @Override
    public void onFinish() {
    }

    public void onProgress(int current, int totals) {
    }
}
