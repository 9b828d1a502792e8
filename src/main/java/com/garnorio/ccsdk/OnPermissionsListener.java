package com.garnorio.ccsdk;

/**
 * Told whether the permissions asked for under a request code were granted.
 */
public interface OnPermissionsListener {
    void onSuccess(int requestCode);

    void onFail(int requestCode);
}
