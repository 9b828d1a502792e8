package com.garnorio.ccpay;

/**
 * 闪验页面所有点击事件回调
 */
public interface OnShanyanCustomViewAction {
    /**
     * 关闭当前页面
     */
    void onFinishAuthActivity();
    /**
     * 扫码绑定
     */
    void onBindByQrCode();
    /**
     * 忘记密码
     */
    void onForgetPwd();

    /**
     * 其他方式登录
     */
    void onOtherLoginType();

    /**
     * 快速注册
     */
    void onGotoRegisterFast();
    /**
     * 注册
     */
    void onGotoRegister();

}
