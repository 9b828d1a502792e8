/*
 * Shows an explanation dialog before asking for camera and storage permissions, then reports one
 * outcome to the caller's listener. The public requestPermission stores the helper, the request
 * code and the listener, and shows a dialog that cannot be dismissed without a choice. Confirming
 * runs the private overload, and declining reports onFail. The private overload delegates to
 * PermissionsHelper and rechecks the grants in its callback. System results reach that helper
 * through onRequestPermissionsResult.
 */
package com.garnorio.ccpay.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.dialog.DlgChoicePhotoCheckCameraStoragePermission;
import com.garnorio.ccpay.utils.PermissionsHelper;
import com.garnorio.ccsdk.OnPermissionsListener;

public class ChoicePhotoCameraCheckPermissionHelper {

    /**
     * These fields are replaced on every public requestPermission call, so only the latest
     * listener and request code are used.
     */
    private PermissionsHelper mPermissionsHelper;
    private OnPermissionsListener mOnPermissionsListener;
    private int mRequestCode;

    // 检查调用摄像机和存储权限的Dialog
    private DlgChoicePhotoCheckCameraStoragePermission mDlgCheckPermission;

    /**
     * 授权所需要的权限信息
     */
    public void requestPermission(final Activity context, int requestCode, OnPermissionsListener onPermissionsListener) {
        mPermissionsHelper = new PermissionsHelper();
        mRequestCode = requestCode;
        mOnPermissionsListener = onPermissionsListener;
        // The first listener confirms and starts the system request; the second declines and
        // reports onFail with the stored request code.
        mDlgCheckPermission = new DlgChoicePhotoCheckCameraStoragePermission(context, context.getString(R.string.lion_dlg_choice_photo_permission_content),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDlgCheckPermission.dismiss();
                        // Camera and both storage permissions are requested in one call.
                        requestPermission(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, false);

                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlgCheckPermission.dismiss();
                if (mOnPermissionsListener != null) {
                    mOnPermissionsListener.onFail(mRequestCode);
                }
            }
        });
        mDlgCheckPermission.show();
        // Without these, back or an outside touch could close the dialog, and the listener would
        // never be called.
        mDlgCheckPermission.setCancelable(false);
        mDlgCheckPermission.setCanceledOnTouchOutside(false);
    }

    private void requestPermission(final Activity context, String[] permissions, boolean isShowDialog) {
        mPermissionsHelper.requestPermission(context, permissions, mRequestCode, new OnPermissionsListener() {
            @Override
            public void onSuccess(int requestCode) {
                if (mDlgCheckPermission != null) {

                    // 检测全部权限
                    boolean isAllGranted = PermissionsHelper.checkPermissions(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    // 如果存在没有授权的权限
                    if (!isAllGranted) {
                        if (mOnPermissionsListener != null) {
                            mOnPermissionsListener.onFail(mRequestCode);
                        }
                    } else {
                        if (mOnPermissionsListener != null) {
                            mOnPermissionsListener.onSuccess(mRequestCode);
                        }
                    }
                } else {
                    if (mOnPermissionsListener != null) {
                        mOnPermissionsListener.onSuccess(mRequestCode);
                    }
                }
            }

            @Override
            public void onFail(int requestCode) {
                if (mDlgCheckPermission != null) {
                    // 检测存储权限
                    boolean isAllGranted = PermissionsHelper.checkPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    // 如果存在没有授权的权限
                    if (!isAllGranted) {
                        if (mOnPermissionsListener != null) {
                            mOnPermissionsListener.onFail(mRequestCode);
                        }
                    } else {
                        if (mOnPermissionsListener != null) {
                            mOnPermissionsListener.onFail(mRequestCode);
                        }
                    }
                } else {
                    if (mOnPermissionsListener != null) {
                        mOnPermissionsListener.onFail(mRequestCode);
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public String getPermissionTip() {
                // The tip text and the tip-dialog choice come from the caller's listener, or null
                // and false when there is none.
                return mOnPermissionsListener != null ? mOnPermissionsListener.getPermissionTip() : null;
            }

            @Override
            public boolean onShowTipDialog() {
                return mOnPermissionsListener != null ? mOnPermissionsListener.onShowTipDialog() : false;
            }
        });
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Does nothing until requestPermission has created the helper.
        if (mPermissionsHelper != null) {
            mPermissionsHelper.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

}
