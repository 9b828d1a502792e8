/*
 * Singleton queue that decides which alert dialog appears. Entries sit in a SparseArray keyed by
 * priority, so the last index holds the highest value. Adding an entry shows its dialog only when
 * no queued entry ranks higher and it is not already the current dialog; removing an entry can
 * show the top remaining one. Apart from clear, showDialog and dismissDialog, each method first
 * checks SDK login, and when logged out it empties the queue and forgets the current dialog
 * instead.
 */
package com.garnorio.ccpay.utils.dialog;

import android.util.SparseArray;

import com.garnorio.ccpay.dialog.BaseAlertDialog;
import com.garnorio.ccpay.dialog.CommonAlertDialog;
import com.garnorio.ccpay.sdk.SDK;

public class DialogPriorityHelper {

    /**
     * volatile together with the double-checked lock in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile DialogPriorityHelper sInstance;

    public static DialogPriorityHelper getInstance() {
        if (sInstance == null) {
            synchronized (DialogPriorityHelper.class) {
                if (sInstance == null) {
                    sInstance = new DialogPriorityHelper();
                }
            }
        }
        return sInstance;
    }

    // dialog优先级集合
    private final SparseArray<DialogPriority> mDialogPrioritySparseArray = new SparseArray<>();
    // 当前正在显示的dialog
    private BaseAlertDialog mCurrentShowDialog;

    /**
     * Resets the queue and the current-dialog tracking without dismissing any dialog that is on
     * screen.
     */
    public void clear() {
        if (mDialogPrioritySparseArray != null && mDialogPrioritySparseArray.size() > 0) {
            mDialogPrioritySparseArray.clear();
        }
        mCurrentShowDialog = null;
    }

    public void updateDialogForUserAuthSuccess() {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return;
        }
        for (int index = 0; index < mDialogPrioritySparseArray.size(); index++) {
            DialogPriority dialogPriority = mDialogPrioritySparseArray.valueAt(index);
            // The dialog's type must be checked before the cast, since other dialog types may be
            // queued under the same key.
            if (dialogPriority.priority == DialogPriority.PRIORITY_ANTI_ADDICTION && dialogPriority.dialog instanceof CommonAlertDialog) {
                CommonAlertDialog alertDialog = (CommonAlertDialog) dialogPriority.dialog;
                // 设置隐藏确认按钮
                alertDialog.hideSureBtn(true);
            }
        }
    }

    /**
     * 添加Dialog优先级队列
     *
     * @param dialogPriority
     */
    public void addDialogPriority(DialogPriority dialogPriority) {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return;
        }
        // put replaces any entry with the same priority, so a second dialog at priority 60 evicts
        // the first from the queue, though not from the screen.
        mDialogPrioritySparseArray.put(dialogPriority.priority, dialogPriority);
        // canShow runs after insertion, so the new entry is compared with itself as well, but only
        // a strictly higher priority blocks it.
        if (canShow(dialogPriority)) {
            showDialog(dialogPriority.dialog);
        }
    }

    /**
     * 移除优先级队列并显示最新可显示的dialog
     *
     * @param priority
     */
    public void removeDialogPriority(int priority) {
        removeDialogPriority(priority, true);
    }

    /**
     * 移除优先级队列并显示最新可显示的dialog
     *
     * @param priority
     */
    public void removeDialogPriority(int priority, boolean showNext) {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return;
        }
        // Removing an absent key does nothing; with showNext false, no other dialog is shown here.
        mDialogPrioritySparseArray.remove(priority);

        if (showNext) {
            showNextDialogPriority();
        }
    }

    /**
     * 获取优先级最高的队列,数字最大的优先级级别高
     *
     * @return
     */
    public DialogPriority getDialogPriority() {
        DialogPriority dialogPriority = null;
        if (!SDK.getInstance().isLogin()) {
            clear();
            return dialogPriority;
        }
        if (mDialogPrioritySparseArray.size() > 0) {
            try {
                // SparseArray keeps keys in ascending order, so the last index holds the largest
                // priority: with 20 and 60 queued, the 60 entry is returned.
                dialogPriority = mDialogPrioritySparseArray.valueAt(mDialogPrioritySparseArray.size() - 1);
            } catch (Exception e) {
                dialogPriority = mDialogPrioritySparseArray.valueAt(0);
            }
        }
        return dialogPriority;
    }

    /**
     * 显示最新可显示的
     */
    public void showNextDialogPriority() {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return;
        }
        DialogPriority dialogPriority = getDialogPriority();
        if (dialogPriority != null && dialogPriority.dialog != null && !dialogPriority.dialog.isShowing()) {
            // Shown directly rather than through showDialog, so mCurrentShowDialog does not change
            // to this dialog.
            dialogPriority.dialog.show();
        }
    }

    /**
     * 判断当前的优先级是否可以显示
     *
     * @param dialogPriority 此时需要显示的Dialog
     * @return
     */
    public boolean canShow(DialogPriority dialogPriority) {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return false;
        }
        if (dialogPriority == null) {
            return false;
        }

        int priority = dialogPriority.priority;
        boolean canShow = true;
        // 存在优先级更高的dialog时不能显示
        for (int index = 0; index < mDialogPrioritySparseArray.size(); index++) {
            DialogPriority dialogPriorityInner = mDialogPrioritySparseArray.valueAt(index);
            if (dialogPriorityInner.priority > priority) {
                canShow = false;
                break;
            }
        }
        // 如果传入的对话框正在显示了,就强制拦截
        if (canShow && mCurrentShowDialog != null && mCurrentShowDialog.isShowing() && mCurrentShowDialog == dialogPriority.dialog) {
            canShow = false;
        }
        return canShow;
    }

    /**
     * 显示弹窗
     *
     * @param dialog
     */
    public void showDialog(BaseAlertDialog dialog) {
        // Recording the dialog before showing it lets canShow block a second add of the same
        // dialog while it is visible; dialog must not be null.
        mCurrentShowDialog = dialog;
        mCurrentShowDialog.show();
    }

    /**
     * 移除弹窗
     *
     * @param dialog
     */
    public void dismissDialog(BaseAlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Tracking is cleared only when the dismissed dialog is the current one; dismissing leaves
        // its queue entry in place, which only removeDialogPriority removes.
        if (mCurrentShowDialog != null && mCurrentShowDialog == dialog) {
            mCurrentShowDialog = null;
        }
    }

}
