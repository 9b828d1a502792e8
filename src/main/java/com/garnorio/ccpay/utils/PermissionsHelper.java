/*
 * Drives the runtime permission flow for an activity. requestPermission reports success at once if
 * every permission is already granted; otherwise it asks the system for the ones still needing a
 * request and remembers the request code and listener. The activity must forward its permission
 * result to onRequestPermissionsResult. That method reports success or failure and may show a
 * notice dialog whose confirm button opens the app's settings screen and whose cancel button calls
 * the listener's onCancel. The static helpers check grants, build image URIs and request all-files
 * access.
 */
package com.garnorio.ccpay.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.garnorio.ccpay.dialog.DlgNotice;
import com.garnorio.ccsdk.OnPermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限帮助类
 *
 */
public class PermissionsHelper {

    /**
     * Code of the latest request. Each new call to requestPermission overwrites this code and the
     * listener, so only the most recent request is matched.
     */
    private int mRequestCode;
    private OnPermissionsListener mOnPermissionsListener;
    /**
     * Request codes for the settings screens started with startActivityForResult. The caller's
     * onActivityResult can compare against them.
     */
    public static final int REQUEST_PERMISSION_SETTING = 1199;
    public static final int REQUEST_CODE_EXTERNAL_STORAGE_MANAGER = 1577;

    /**
     * 申请权限
     *
     * @param activity
     * @param permissions
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(Activity activity, final String[] permissions, int requestCode, OnPermissionsListener onPermissionsListener) {
        // Stored before anything else, so that onRequestPermissionsResult can match the system's
        // answer to this request.
        mRequestCode = requestCode;
        this.mOnPermissionsListener = onPermissionsListener;
        if (checkPermissions(activity, permissions)) {
            if (mOnPermissionsListener != null) {
                Logger.i("requestPermission onSuccess requestCode:" + requestCode);
                mOnPermissionsListener.onSuccess(requestCode);
            }
        } else {
            // 被禁止的权限
            List<String> needPermissions = getPermissions(activity, permissions);
            // Only the subset chosen by getPermissions is requested, under the caller's request
            // code. Activity.requestPermissions needs API 23, hence the TargetApi annotation.
            activity.requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), requestCode);
        }
    }

    /**
     * 获取没有授权的权限
     *
     * @param permissions
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getPermissions(Activity activity, String[] permissions) {
        // 没有授权的权限
        List<String> permissionList = new ArrayList<String>();
        for (String permission : permissions) {
            // A permission is requested again if it is not granted, or if the system reports that
            // a rationale should be shown for it.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED || activity.shouldShowRequestPermissionRationale(permission)) {
                permissionList.add(permission);
            }
        }
        return permissionList;
    }

    /**
     * 确认权限是否授权
     *
     * @param grantResults
     * @return
     */
    private boolean verificationPermissions(int[] grantResults) {
        // 确认权限是否授权
        boolean isSuccess = true;
        // Stops at the first non-granted entry. An empty array leaves isSuccess true and counts as
        // granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isSuccess = false;
                break;
            }
        }
        return isSuccess;
    }

    /**
     * 是否有权限，需要兼容
     * @param context
     * @param permission
     * @return
     */
    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 如果比android6.0还低，说明一安装，就有所有权限
            return true;
        } else {
            // 如果是android6.0。或者比android6.0还要高，那么会走到这里
            int state = context.checkSelfPermission(permission);
            return state == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 判断是否已获取权限
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean checkPermissions(Context context, final String[] permissions) {
        // Stays true below API 23 or for an empty array. Otherwise it becomes false at the first
        // permission that is not granted.
        boolean isGranted = true;
        //6.0以下默认拥有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }
        }

        return isGranted;
    }

    private void startSettings(Activity activity) {
        // Opens this app's system details page; the result comes back under
        // REQUEST_PERMISSION_SETTING.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    /**
     * 权限申请结果
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results carrying any other request code are ignored, so they never reach this listener.
        if (requestCode == mRequestCode) {
            if (verificationPermissions(grantResults)) {
                // 授权成功
                if (mOnPermissionsListener != null) {
                    Logger.i("requestPermission onSuccess requestCode:" + requestCode);
                    mOnPermissionsListener.onSuccess(requestCode);
                }
            } else {
                // 授权失败
                if (mOnPermissionsListener != null) {
                    Logger.i("requestPermission onFail requestCode:" + requestCode);
                    mOnPermissionsListener.onFail(requestCode);
                }
                String permission = null;

                // 回调中设置了提示信息使用回调中的
                if (mOnPermissionsListener != null) {
                    // A tip supplied by the listener takes precedence. The built-in texts apply
                    // only when the tip is empty and exactly one permission, camera or read
                    // storage, was requested.
                    permission = mOnPermissionsListener.getPermissionTip();

                    // 未设置提示,即文件读取和相机
                    if (TextUtils.isEmpty(permission) && permissions.length == 1) {
                        // 相机
                        if (Manifest.permission.CAMERA.equals(permissions[0])) {
                            permission = "为了不影响您正常使用相关功能，请点击确定按钮进行“拍照”权限授权。";
                        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])) {
                            permission = "为了不影响您正常使用相关功能，请点击确定按钮进行“读取存储”权限授权。";
                        }
                    }
                }
                // With no listener the dialog always appears; with a listener, onShowTipDialog
                // decides. A null or empty message falls back to the generic default text.
                if (mOnPermissionsListener == null || mOnPermissionsListener.onShowTipDialog()) {
                    showPermissionsDialog(activity, permission);
                }
            }
        }
    }

    /**
     * Confirm opens the app settings page, and cancel notifies the listener's onCancel.
     */
    private void showPermissionsDialog(Activity activity, String message) {
        showPermissionsDialog(activity, message, new OnClickListener() {
            @Override
            public void onClick(View view) {
                startSettings(activity);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPermissionsListener != null) {
                    Logger.i("requestPermission onCancel");
                    mOnPermissionsListener.onCancel();
                }
            }
        });
    }

    /**
     * Each button runs its supplied listener first, if any, and then dismisses the dialog. A null
     * listener only dismisses.
     */
    public static void showPermissionsDialog(Activity activity, String message, final OnClickListener clickListener, final OnClickListener cancelClickListener) {
        if (TextUtils.isEmpty(message)) {
            message = "当前应用需开此权限才可使用。请点击确定按钮进行权限授权！";
        }
        final DlgNotice dlgNotice = new DlgNotice(activity);
        dlgNotice.setTitle("提示");
        dlgNotice.setNotice(message);
        dlgNotice.setSureText("确定");
        dlgNotice.setSureClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dlgNotice.dismiss();
            }
        });
        dlgNotice.setCancelText("取消");
        dlgNotice.setCancelClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
                dlgNotice.dismiss();
            }
        });
        dlgNotice.show();
    }

    /**
     * 获取拍照后的图片uri
     *
     * @param context
     * @param imageFile
     * @return
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".fileProvider",
                    imageFile);
        } else {
            return Uri.fromFile(imageFile);
        }
    }

    /**
     * Android 11 要申请的权限
     **/
    public static void requestExternalStorageManager(Activity context) {
        // Any exception, for example when no activity handles the intent, is swallowed, and
        // nothing is opened in that case.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivityForResult(intent, REQUEST_CODE_EXTERNAL_STORAGE_MANAGER);
        } catch (Exception ignored) {
        }
    }

    /**
     * 判断是否获取了外部文件的全局使用权
     **/
    public static boolean isExternalStorageManager() {
        // Environment.isExternalStorageManager exists only from API 30, so callers must check the
        // SDK level first.
        return Environment.isExternalStorageManager();
    }
}
