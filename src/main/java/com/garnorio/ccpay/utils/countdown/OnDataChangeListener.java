package com.garnorio.ccpay.utils.countdown;

/**
 * 时间接口
 */
public interface OnDataChangeListener {
    /**
     * 时间改变
     * @param time 当前时间
     */
    void onTimeChange(long time);
}
