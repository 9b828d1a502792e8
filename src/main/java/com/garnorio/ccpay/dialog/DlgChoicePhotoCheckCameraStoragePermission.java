/*
 * Shows whether the app holds the storage permissions (read and write external storage, checked
 * together) and the camera permission. Each row gets a tick or a question-mark icon and a matching
 * background. The caller reacts through an apply button and a cancel button. initViews binds the
 * views, fills in the optional content text, runs checkPermission once, and wires both buttons to
 * the listeners passed to the constructor. Neither button closes the dialog on its own, so what
 * happens next is up to those listeners.
 */
package com.garnorio.ccpay.dialog;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.utils.PermissionsHelper;

/**
 * 选择照片权限检测
 */
public class DlgChoicePhotoCheckCameraStoragePermission extends BaseAlertDialog {

    // 确认按钮
    private TextView mSureView;
    // 取消按钮
    private TextView mCancelView;
    // 公告下面的间隔
    private View mNoticeLineView;
    // 是否点击了确认按钮
    private boolean mClickSureBtn = false;
    // 公告
    private String mContent;
    // 确认监听
    private View.OnClickListener mSureListener;
    // 取消监听
    private View.OnClickListener mCancelListener;
    // 公告内容
    private TextView mContentTV;
    /**
     * Status icons for the camera row and the storage row; checkPermission switches each between
     * the passed and not-passed drawables.
     */
    private ImageView mDeviceStatusIV;
    private ImageView mStorageStatusIV;
    // 权限检测指示布局
    private ViewGroup mDeviceLayout;
    private ViewGroup mStorageLayout;

    /**
     * content may be null or empty, in which case the layout's own text is kept; either listener
     * may be null, and its button then does nothing.
     */
    public DlgChoicePhotoCheckCameraStoragePermission(Context context, String content, View.OnClickListener clickListener, View.OnClickListener canaleViewOnClickListener) {
        super(context);
        this.mContent = content;
        this.mSureListener = clickListener;
        this.mCancelListener = canaleViewOnClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_choice_photo_camera_permission;
    }

    @Override
    protected void initViews(View convertView) {
        // 权限检测指示
        mDeviceStatusIV = (ImageView) convertView.findViewById(R.id.lion_dlg_check_permission_device_status);
        mStorageStatusIV = (ImageView) convertView.findViewById(R.id.lion_dlg_check_permission_storage_status);
        mSureView = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
        mCancelView = (TextView) convertView.findViewById(R.id.lion_dlg_close);
        mNoticeLineView = (View) convertView.findViewById(R.id.lion_dlg_gap);
        mContentTV = (TextView) convertView.findViewById(R.id.lion_dlg_content);
        mDeviceLayout = (ViewGroup) convertView.findViewById(R.id.lion_dlg_check_permission_device_layout);
        mStorageLayout = (ViewGroup) convertView.findViewById(R.id.lion_dlg_check_permission_storage_layout);

        // Only non-empty content replaces the text, so an empty string leaves the layout default
        // in place.
        if (!TextUtils.isEmpty(mContent)) {
            mContentTV.setText(mContent);
        }
        // 执行权限检测
        checkPermission();
        // 显示取消按钮
        mCancelView.setVisibility(View.VISIBLE);
        mNoticeLineView.setVisibility(View.VISIBLE);
        mSureView.setText(R.string.lion_dlg_check_permission_apply);
        // The click is only forwarded, so the dialog stays open unless the sure listener dismisses
        // it.
        mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mSureListener) {
                    mSureListener.onClick(v);
                }
            }
        });
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCancelListener) {
                    mCancelListener.onClick(v);
                }
            }
        });

    }

    /**
     * 执行权限检测
     */
    public void checkPermission() {
        // 检测存储权限
        if (PermissionsHelper.checkPermissions(getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // The helper is asked about both storage permissions in one call, so the row shows one
            // combined result. This method dereferences the bound views, so it may be called again
            // to refresh the rows only after initViews has run.
            mStorageStatusIV.setImageResource(R.drawable.lion_ic_tick_red);
            mStorageLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_pass_bg);
        } else {
            mStorageStatusIV.setImageResource(R.drawable.lion_ic_question_mark_blue);
            mStorageLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_not_pass_bg);
        }
        // 检测设备权限，相机权限
        if (PermissionsHelper.checkPermissions(getContext(), new String[]{Manifest.permission.CAMERA})) {
            // The camera row is judged on its own, independent of the storage result, so one row
            // can pass while the other does not.
            mDeviceStatusIV.setImageResource(R.drawable.lion_ic_tick_red);
            mDeviceLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_pass_bg);
        } else {
            mDeviceStatusIV.setImageResource(R.drawable.lion_ic_question_mark_blue);
            mDeviceLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_not_pass_bg);

        }
    }

    /**
     * Calls through only while the dialog is showing, so a dismiss before show or a repeated
     * dismiss does nothing here.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

}
