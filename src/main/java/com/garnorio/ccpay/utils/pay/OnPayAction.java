package com.garnorio.ccpay.utils.pay;

/**
 * 支付结果回调: status 200 success, 201 fail, 203 cancel, others unknown.
 */
public interface OnPayAction {
    void onPayResult(int status);
}
