package com.garnorio.ccpay.interfaces;

/**
 * 游戏内修改手机号接口
 */
public interface OnUpdatePhoneAction {

    /**
     * 修改手机号
     * @param phonePassword 手机号和密码格式phone|password
     * @param verifyCode 验证码
     */
    public void updatePhone(String phonePassword, String verifyCode);
}
