/*
 * Keeps its own list of photo choice listeners and hands each chosen set of PhotoBean objects to
 * all of them in insertion order. Listeners join and leave through the add and remove methods, and
 * getInst returns the shared instance.
 */
package com.garnorio.ccpay.observers;

import com.garnorio.ccpay.bean.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择通知
 */
public class OnPhotoChoiceObserver {
    /**
     * Protected rather than private, so a subclass can be instantiated without going through
     * getInst.
     */
    protected OnPhotoChoiceObserver() {
    }

    protected static OnPhotoChoiceObserver mInst = null;

    public interface OnPhotoChoiceAction {
        void onPhotoChoice(PhotoBean... beans);
    }

    private List<OnPhotoChoiceAction> mActions = new ArrayList<OnPhotoChoiceObserver.OnPhotoChoiceAction>();

    public static OnPhotoChoiceObserver getInst() {
        synchronized (OnPhotoChoiceObserver.class) {
            if (mInst == null) {
                mInst = new OnPhotoChoiceObserver();
            }
        }
        return mInst;
    }

    // 添加一个監聽
    public void addOnPhotoChoiceAction(OnPhotoChoiceAction observer) {
        // contains uses equals, so a listener added twice stays in the list once.
        if (!mActions.contains(observer)) {
            mActions.add(observer);
        }
    }

    // 移除一個監聽
    public void removeOnPhotoChoiceAction(OnPhotoChoiceAction observer) {
        mActions.remove(observer);
    }

    // 图片选择
    public void onPhotoChoice(PhotoBean... beans) {
        // Every listener receives the same varargs array, so edits one makes to it are seen by the
        // next. A call with no beans passes an empty array, and size is re-read on each pass.
        for (int i = 0; i < mActions.size(); i++) {
            try {
                mActions.get(i).onPhotoChoice(beans);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
