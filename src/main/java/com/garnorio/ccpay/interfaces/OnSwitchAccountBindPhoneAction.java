package com.garnorio.ccpay.interfaces;

/**
 * 切换账号后的操作
 */
public interface OnSwitchAccountBindPhoneAction {

    /**
     * 切换账号
     * @param account
     * @param accountType
     * @param phone
     */
    public void onSwitchAccountBindPhone(String account, int accountType,String phone);
}
