/*
 * Offers to open the system screen that grants this app all-files storage access. The status
 * text's selected state reflects checkManageExternalStorage at the time the views are built.
 * Tapping that text or the confirm button dismisses the dialog and launches the settings screen
 * for this package with request code 294, which the host Activity receives in onActivityResult.
 * mContext is cast to Activity throughout, which is why the constructor takes one.
 */
package com.garnorio.ccpay.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

public class DlgManagerStorage extends BaseAlertDialog {
    /*存储管理权限回调*/
    private static final int REQUEST_MANAGER_CODE = 294;

    public DlgManagerStorage(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_manager_storage;
    }

    @Override
    protected void initViews(View convertView) {
        // 文件储存权限
        TextView noticesNoPermissionStorage = convertView.findViewById(R.id.lion_dlg_check_permission_storage_status);
        // Selected means the all-files permission is already granted, letting the layout style the
        // two states differently.
        noticesNoPermissionStorage.setSelected(checkManageExternalStorage((Activity) mContext));
        noticesNoPermissionStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                requestStorage();
            }
        });

        TextView sureBtn = convertView.findViewById(R.id.dlg_sure);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                requestStorage();
            }
        });

        TextView closeBtn = convertView.findViewById(R.id.dlg_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 请求存储权限
     */
    private void requestStorage() {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            // The package: URI opens this app's own permission page rather than the general list
            // of apps.
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            ((Activity) mContext).startActivityForResult(intent, REQUEST_MANAGER_CODE);
        } catch (Exception e) {
            // Failures such as no activity handling this intent are only logged, leaving the user
            // with the dialog closed and no settings screen.
            e.printStackTrace();
        }
    }

    /**
     * 检查是否有存储管理权限
     */
    public static boolean checkManageExternalStorage(Activity activity) {
        boolean hasPermission = false;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            // A result of 0 is AppOpsManager.MODE_ALLOWED; any other mode, or an exception, leaves
            // the result false.
            if (appOpsManager.checkOp(AppOpsManager.permissionToOp(Manifest.permission.MANAGE_EXTERNAL_STORAGE), Binder.getCallingUid(), activity.getPackageName()) == 0) {
                hasPermission = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasPermission;
    }
}
