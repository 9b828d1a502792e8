package com.garnorio.ccpay.interfaces;

/**
 * Dialog中显示loading动画接口
 */
public interface OnDlgLoadingAction {

    /**
     * 显示Dialog中的loading动画
     */
    public void showDlgLoading(String text);

    /**
     * 关闭Dialog中的loading动画
     */
    public void closeDlgLoading();
}
