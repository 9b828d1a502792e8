package com.garnorio.ccpay.interfaces;

/**
 * 修改密码完成接口
 */
public interface OnUpdatePasswordAction {

    /**
     * 修改密码成功
     */
    public void onUpdatePasswordSuccess();
}
