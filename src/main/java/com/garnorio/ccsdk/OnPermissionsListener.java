package com.garnorio.ccsdk;

/**
 * Told whether the permissions asked for under a request code were granted. A listener may give
 * its own tip for a refusal and say whether the tip dialog shows; by default the built-in tip
 * shows.
 */
public abstract class OnPermissionsListener {
    public abstract void onSuccess(int requestCode);

    public abstract void onFail(int requestCode);

    public void onCancel() {
    }

    public String getPermissionTip() {
        return null;
    }

    public boolean onShowTipDialog() {
        return true;
    }
}
