/*
 * Holds a running flag that start sets and cancel clears, and passes remaining-time values on to
 * the shared RemainGameTimeCountDownObserver.
 */
package com.garnorio.ccpay.utils.gametime;

import com.garnorio.ccpay.observers.RemainGameTimeCountDownObserver;

/**
 * 记录剩余游戏时长倒计时的运行状态，并通知观察者更新
 */
public class RemainGameTimeHelper {

    private boolean mIsRunning = false;

    public RemainGameTimeHelper() {
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void start() {
        this.mIsRunning = true;
    }

    /**
     * Forwards the value whether or not the flag is set.
     */
    public void update(int surplusTime) {
        RemainGameTimeCountDownObserver.getInst().onRemainGameTimeCountDown(surplusTime);
    }

    public void cancel() {
        this.mIsRunning = false;
    }
}
