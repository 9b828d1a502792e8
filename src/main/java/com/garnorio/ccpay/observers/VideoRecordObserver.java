/*
 * Relays recording start and stop events to every listener in its own private list, in insertion
 * order. Listeners are managed only through the add and remove methods, and getInst returns the
 * one shared instance.
 */
package com.garnorio.ccpay.observers;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制开始与停止回调
 */
public class VideoRecordObserver {

    private VideoRecordObserver() {
    }

    private static VideoRecordObserver mInst = null;

    public interface OnRecordAction {
        void onStartRecord();
        void onStopRecord();
    }

    /**
     * Both dispatch methods walk this list, so a listener must implement both start and stop.
     */
    private List<OnRecordAction> mActions = new ArrayList<OnRecordAction>();

    public static VideoRecordObserver getInst() {
        synchronized (VideoRecordObserver.class) {
            if (mInst == null) {
                mInst = new VideoRecordObserver();
            }
        }
        return mInst;
    }

    // 添加一个监听
    public void addOnRecordAction(OnRecordAction observer) {
        // contains compares with equals, so registering the same listener twice leaves a single
        // entry.
        if (!mActions.contains(observer)) {
            mActions.add(observer);
        }
    }

    // 移除一个监听
    public void removeOnRecordAction(OnRecordAction observer) {
        mActions.remove(observer);
    }

    // 开始录制
    public void onStartRecord() {
        // size is re-read on each pass, so a listener added during dispatch is called in this same
        // pass. Exceptions are printed and skipped.
        for (int i = 0; i < mActions.size(); i++) {
            try {
                mActions.get(i).onStartRecord();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 停止录制
    public void onStopRecord() {
        // Same loop as onStartRecord. A listener that threw on start is still called here, since
        // failures are not tracked.
        for (int i = 0; i < mActions.size(); i++) {
            try {
                mActions.get(i).onStopRecord();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
