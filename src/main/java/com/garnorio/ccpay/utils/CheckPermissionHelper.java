/*
 * Shows an explanation dialog before asking for a runtime permission and turns the outcome into
 * onSuccess or onFail on the caller's listener. Each public request method stores the request
 * code, listener and dialog in fields, so a new request replaces the state of one still pending.
 * Confirming the dialog hands the permission list to PermissionsHelper with a wrapping listener
 * that re-checks the grants; declining reports onFail at once. The activity must forward its
 * permission results to onRequestPermissionsResult for the helper to finish.
 */
package com.garnorio.ccpay.utils;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.garnorio.ccpay.config.CCPayCollectionControl;
import com.garnorio.ccpay.dialog.DlgCheckPermission;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccsdk.OnPermissionsListener;

public class CheckPermissionHelper {
    /**
     * Created anew by each request; stays null when the phone-state request skips straight to
     * success.
     */
    private PermissionsHelper mPermissionsHelper;

    private OnPermissionsListener mOnPermissionsListener;
    private int mRequestCode;

    private DlgCheckPermission mDlgCheckPermission;

    private final String[] permissionPhoneState = new String[]{Manifest.permission.READ_PHONE_STATE};
    private final String[] permissionStorage = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set by the first failure and not cleared in this class; after that onShowTipDialog defers to
     * the caller's listener.
     */
    private boolean canShowTipDialog = false;

    /**
     * 请求READ_PHONE_STATE权限,展示弹框
     *
     * @param requestCode 请求码
     */
    public void requestPermission(final Activity activity, int requestCode, OnPermissionsListener onPermissionsListener) {
        // When this collection switch is off, no dialog or system prompt appears and the caller
        // gets onSuccess straight away.
        if (CCPayCollectionControl.collectionImeiAndImsiEnable()) {
            mPermissionsHelper = new PermissionsHelper();
            mRequestCode = requestCode;
            mOnPermissionsListener = onPermissionsListener;
            //没有权限,展示弹框
            mDlgCheckPermission = new DlgCheckPermission(activity, activity.getString(R.string.lion_dlg_check_permission_content), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDlgCheckPermission.dismiss();
                    requestPermission(activity, permissionPhoneState, false);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDlgCheckPermission.dismiss();
                    if (null != mOnPermissionsListener) {
                        mOnPermissionsListener.onFail(mRequestCode);
                    }
                }
            });
            mDlgCheckPermission.show();
            // Back presses and touches outside do not dismiss the dialog.
            mDlgCheckPermission.setCancelable(false);
            mDlgCheckPermission.setCanceledOnTouchOutside(false);
        } else {
            if (null != onPermissionsListener) {
                onPermissionsListener.onSuccess(requestCode);
            }
        }

    }

    /**
     * 申请读写权限
     */
    public void requestStoragePermission(final Activity activity, int requestCode, OnPermissionsListener onPermissionsListener) {
        // Unlike requestPermission, no collection switch is checked here; the dialog is always
        // shown.
        mPermissionsHelper = new PermissionsHelper();
        mRequestCode = requestCode;
        mOnPermissionsListener = onPermissionsListener;
        //没有权限,展示弹框
        mDlgCheckPermission = new DlgCheckPermission(activity, activity.getString(R.string.lion_dlg_check_permission_content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlgCheckPermission.dismiss();
                requestPermission(activity, permissionStorage, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlgCheckPermission.dismiss();
                if (null != mOnPermissionsListener) {
                    mOnPermissionsListener.onFail(mRequestCode);
                }
            }
        });
        mDlgCheckPermission.setNeedStorage(true);
        mDlgCheckPermission.show();
        mDlgCheckPermission.setCancelable(false);
        mDlgCheckPermission.setCanceledOnTouchOutside(false);
    }

    /**
     * Shared by both request paths; onSuccess is reported only when every permission in the list
     * is granted at the time of the callback.
     */
    private void requestPermission(final Activity context, final String[] permissions, final boolean isShowDialog) {
        mPermissionsHelper.requestPermission(context, permissions, mRequestCode, new OnPermissionsListener() {
            @Override
            public void onSuccess(int requestCode) {
                // Both public request methods set the dialog before this runs, so this branch
                // re-checks the grants rather than trusting the helper's success.
                if (null != mDlgCheckPermission) {
                    //已经关闭了弹框,说明已经动了申请权限框
                    boolean allGrant = PermissionsHelper.checkPermissions(context, permissions);
                    if (!allGrant) {
                        if (null != mOnPermissionsListener) {
                            mOnPermissionsListener.onFail(mRequestCode);
                        }
                    } else {
                        if (null != mOnPermissionsListener) {
                            mOnPermissionsListener.onSuccess(mRequestCode);
                        }
                    }
                } else {
                    //没有对弹框进行操作,申请权限未使用
                    if (null != mOnPermissionsListener) {
                        // With no dialog recorded, the helper's success is passed on without a
                        // re-check.
                        mOnPermissionsListener.onSuccess(mRequestCode);
                    }
                }
            }

            @Override
            public void onFail(int requestCode) {
                if (null != mDlgCheckPermission) {
                    // Remembers a failure so later onShowTipDialog calls reach the caller's
                    // listener.
                    canShowTipDialog = true;
                    //已经关闭了弹框,说明已经动了申请权限框
                    boolean allGrant = PermissionsHelper.checkPermissions(context, permissions);
                    // Both outcomes of the re-check report onFail, so a failure from
                    // PermissionsHelper is never turned into success.
                    if (!allGrant) {
                        if (null != mOnPermissionsListener) {
                            mOnPermissionsListener.onFail(mRequestCode);
                        }
                    } else {
                        if (null != mOnPermissionsListener) {
                            mOnPermissionsListener.onFail(mRequestCode);
                        }
                    }
                } else {
                    canShowTipDialog = true;
                    //没有对弹框进行操作,申请权限未使用
                    if (null != mOnPermissionsListener) {
                        mOnPermissionsListener.onFail(mRequestCode);
                    }

                }
            }

            // A cancel from PermissionsHelper is not passed on, so the caller's listener hears
            // neither success nor failure in that case.
            @Override
            public void onCancel() {

            }

            @Override
            public String getPermissionTip() {
                // Stays null when no caller listener is set.
                String tip = null;
                if (null != mOnPermissionsListener) {
                    tip = mOnPermissionsListener.getPermissionTip();
                }
                return tip;
            }

            @Override
            public boolean onShowTipDialog() {
                // Returns false until a failure has been seen, so no tip dialog is requested on
                // the first attempt.
                if (canShowTipDialog) {
                    if (null != mOnPermissionsListener) {
                        return mOnPermissionsListener.onShowTipDialog();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Does nothing when no PermissionsHelper exists, as after the phone-state path skipped
     * straight to success.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (null != mPermissionsHelper) {
            mPermissionsHelper.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
