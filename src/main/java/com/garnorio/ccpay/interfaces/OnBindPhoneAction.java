package com.garnorio.ccpay.interfaces;

/**
 * 绑定手机号接口
 */
public interface OnBindPhoneAction {

    /**
     * 绑定手机
     * @param phoneCode
     * @param verifyCode
     */
    public void OnBindPhone(String phoneCode, String verifyCode);
}
