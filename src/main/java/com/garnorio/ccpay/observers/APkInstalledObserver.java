/*
 * Relays app package install and uninstall events, with the package name, to every listener in
 * insertion order. Listeners live in a private list that only the add and remove methods change,
 * and getInst returns the one shared instance.
 */
package com.garnorio.ccpay.observers;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用安装或卸载回调
 */
public class APkInstalledObserver {

    private APkInstalledObserver() {
    }

    private static APkInstalledObserver mInst = null;

    public interface OnAPkInstallAction {
        // 安装应用
        void installApp(String pkg);

        // 卸载应用
        void uninstallApp(String pkg);
    }

    private List<OnAPkInstallAction> mAPkInstallActions = new ArrayList<APkInstalledObserver.OnAPkInstallAction>();

    /**
     * The null check and the creation both run inside the class lock, so concurrent first calls
     * still build a single instance.
     */
    public static APkInstalledObserver getInst() {
        synchronized (APkInstalledObserver.class) {
            if (mInst == null) {
                mInst = new APkInstalledObserver();
            }
        }
        return mInst;
    }

    // 添加一个监听
    public void addOnAPkInstallAction(OnAPkInstallAction observer) {
        // contains compares with equals, so registering the same listener twice keeps one entry
        // and it is called once per event.
        if (!mAPkInstallActions.contains(observer)) {
            mAPkInstallActions.add(observer);
        }
    }

    // 移除一个监听
    public void removeOnAPkInstallAction(OnAPkInstallAction observer) {
        mAPkInstallActions.remove(observer);
    }

    // 安装应用
    public void installApp(String pkg) {
        // size is re-read on each pass, so a listener added during dispatch is called in this same
        // pass. A listener that throws is logged and skipped.
        for (int i = 0; i < mAPkInstallActions.size(); i++) {
            try {
                mAPkInstallActions.get(i).installApp(pkg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 卸载应用
    public void uninstallApp(String pkg) {
        for (int i = 0; i < mAPkInstallActions.size(); i++) {
            try {
                mAPkInstallActions.get(i).uninstallApp(pkg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
