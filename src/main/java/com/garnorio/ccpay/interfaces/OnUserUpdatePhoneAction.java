package com.garnorio.ccpay.interfaces;

/**
 * 修改手机号第三步操作结果
 */
public interface OnUserUpdatePhoneAction {

    /**
     * 修改结果
     * @param isSuccess 是否修改成功
     * @param errorMsg 错误信息
     */
    public void onUserUpdatePhoneResult(boolean isSuccess, String errorMsg);
}
