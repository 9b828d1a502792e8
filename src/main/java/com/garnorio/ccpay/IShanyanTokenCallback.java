package com.garnorio.ccpay;

/**
 * 闪验token回调
 */
public interface IShanyanTokenCallback {

    /**
     * 获取到Token 或者 获取信息失败 的回调
     *
     * @param token 闪验token
     */
    void onShanyanToken(String token, boolean isCachedNum);

    /**
     * 授权登录成功
     */
    void openLoginAuthSuccess();

    /**
     * 物理返回键
     */
    void onBackPressed();
}
