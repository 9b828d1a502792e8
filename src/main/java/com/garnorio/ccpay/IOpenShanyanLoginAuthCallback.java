package com.garnorio.ccpay;

import com.garnorio.ccsdk.SdkUser;

/**
 * 闪验授权页面回调
 */
public interface IOpenShanyanLoginAuthCallback {
    /**
     * 打开闪验授权页面
     */
    void openLoginAuthActivity();

    /**
     * 闪验授权页面关闭
     */
    void onFinishAuthActivity();

    /**
     * 使用其他账号登录
     */
    void onOtherLoginType();

    /**
     * 跳转到注册
     */
    void onGotoRegister();

    /**
     * 跳转到快速注册
     */
    void onGotoRegisterFast();

    /**
     * 忘记密码
     */
    void onForgetPwd();

    /**
     * 其他账号登录成功回调
     */
    void onLoginSuccess(SdkUser sdkUser);
    /**
     * 在登录页面 点击 物理返回键
     */
    void onBackPressed();
}
