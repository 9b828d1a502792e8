package com.garnorio.ccpay.interfaces;

/**
 * 当手机号被其他占用
 */
public interface OnOthersUsePhoneAction {

    /**
     * 找回密码
     */
    public void onFindPwd();

    /**
     * 切换账号
     */
    public void onSwitchAccount();
}
