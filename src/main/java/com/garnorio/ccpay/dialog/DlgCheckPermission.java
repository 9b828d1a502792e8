/*
 * Shows the grant status of the storage and phone-state permissions, with a tick or question-mark
 * row for each, and forwards the button clicks to listeners supplied by the caller. The storage
 * row is visible only if setNeedStorage(true) was called before the views were built. The device
 * row is visible only when CCPayCollectionControl allows it. There are three phases. After
 * initViews, the buttons forward clicks without closing the dialog. checkPermissionFail re-renders
 * the dialog and makes both buttons dismiss it before forwarding. checkPermissionSuccess
 * re-renders it and then triggers the confirm action on its own. The two later methods use views
 * found in initViews, so they must run after the dialog is built.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.config.CCPayCollectionControl;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.PermissionsHelper;

/**
 * 权限判断窗口
 *
 */
public class DlgCheckPermission extends BaseAlertDialog {


    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_check_permission;
    }

    private TextView mDeviceTV;
    private ImageView mDeviceStatusIV;

    private TextView mStorageTV;
    private ImageView mStorageStatusIV;

    private TextView mSureView;
    private TextView mCancelView;

    private View mNoticeLineView;
    private TextView mContentTV;

    private ViewGroup mDeviceLayout;
    private ViewGroup mStorageLayout;

    @Override
    protected void initViews(View convertView) {

        mDeviceTV = (TextView) convertView.findViewById(R.id.lion_dlg_check_permission_device);
        mDeviceStatusIV = (ImageView) convertView.findViewById(R.id.lion_dlg_check_permission_device_status);

        mStorageTV = (TextView) convertView.findViewById(R.id.lion_dlg_check_permission_storage);
        mStorageStatusIV = (ImageView) convertView.findViewById(R.id.lion_dlg_check_permission_storage_status);

        mSureView = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
        mCancelView = (TextView) convertView.findViewById(R.id.lion_dlg_close);
        mNoticeLineView = convertView.findViewById(R.id.lion_dlg_gap);
        mContentTV = (TextView) convertView.findViewById(R.id.lion_dlg_content);

        mDeviceLayout = (ViewGroup) convertView.findViewById(R.id.lion_dlg_check_permission_device_layout);
        mStorageLayout = (ViewGroup) convertView.findViewById(R.id.lion_dlg_check_permission_storage_layout);

        // mNeedStorage is read only here, so calling setNeedStorage after the views exist does not
        // change the row's visibility.
        if(mNeedStorage){
            mStorageLayout.setVisibility(View.VISIBLE);
        }else{
            mStorageLayout.setVisibility(View.GONE);
        }

        if(CCPayCollectionControl.collectionImeiAndImsiEnable()){
            mDeviceLayout.setVisibility(View.VISIBLE);
        }else{
            mDeviceLayout.setVisibility(View.GONE);
        }

        // An empty or null content leaves whatever text the layout supplies.
        if (!TextUtils.isEmpty(mContent)) {
            mContentTV.setText(mContent);
        }

        // Statuses are painted before the dialog is first seen, so rows already granted show a
        // tick straight away.
        checkPermission();

        // 显示取消按钮
        mCancelView.setVisibility(View.VISIBLE);
        mNoticeLineView.setVisibility(View.VISIBLE);
        // 更新确定按钮的文字
        mSureView.setText(R.string.lion_dlg_check_permission_apply);
        // 处理下一步操作
        mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureListener != null) {
                    mSureListener.onClick(v);
                }
            }
        });
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                }
            }
        });
    }

    private String mContent;

    private View.OnClickListener mSureListener;

    private View.OnClickListener mCancelListener;

    /**
     * This guard is never reset, so the success listener runs at most once per dialog instance.
     */
    private boolean mClickSureBtn = false;

    private boolean mNeedStorage = false;

    public DlgCheckPermission(Context context, String content, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        super(context);
        this.mContent = content;
        this.mSureListener = sureListener;
        this.mCancelListener = cancelListener;
    }

    public void setNeedStorage(boolean b){
        mNeedStorage = b;
    }

    /**
     * 执行权限管理拒绝后的操作
     */
    public void checkPermissionFail(String content, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        // Both listeners are replaced. A null cancel listener still leaves the cancel button
        // dismissing the dialog.
        this.mContent = content;
        this.mSureListener = sureListener;
        this.mCancelListener = cancelListener;
        if (!TextUtils.isEmpty(mContent)) {
            mContentTV.setText(mContent);
        }

        // 显示取消按钮
        mCancelView.setVisibility(View.VISIBLE);
        mNoticeLineView.setVisibility(View.VISIBLE);

        // Statuses are refreshed so the rows reflect what the user just granted or refused.
        checkPermission();

        // 处理下一步操作
        mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener acts after
                // this dialog has closed.
                dismiss();
                if (mSureListener != null) {
                    mSureListener.onClick(v);
                }
            }
        });

        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                }
            }
        });

    }

    /**
     * 执行权限管理成功后的操作
     */
    public void checkPermissionSuccess(String content, View.OnClickListener sureListener) {
        // Only the confirm listener is replaced; mCancelListener keeps its earlier value.
        this.mContent = content;
        this.mSureListener = sureListener;
        if (!TextUtils.isEmpty(mContent)) {
            mContentTV.setText(mContent);
        }
        checkPermission();

        // 处理下一步操作
        mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard stops the listener from running twice, for example from the automatic
                // performClick below followed by a user tap.
                if (!mClickSureBtn) {
                    mClickSureBtn = true;
                    dismiss();
                    if (mSureListener != null) {
                        mSureListener.onClick(v);
                    }
                }
            }
        });
        // The confirm click is triggered at once, so the success path closes the dialog and calls
        // the listener without waiting for the user.
        mSureView.performClick();
    }


    /**
     * Storage counts as granted only when checkPermissions reports both read and write together;
     * the device row depends on READ_PHONE_STATE alone. Both rows are repainted even when hidden.
     */
    public void checkPermission() {
        // 存储权限是否具备
        if(PermissionsHelper.checkPermissions(getContext(),
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})){
            mStorageStatusIV.setImageResource(R.drawable.lion_ic_tick_red);
            mStorageLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_pass_bg);
        }else{
            mStorageStatusIV.setImageResource(R.drawable.lion_ic_question_mark_blue);
            mStorageLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_not_pass_bg);
        }
        // 手机设备信息权限是否具备
        if(PermissionsHelper.checkPermissions(getContext(), new String[]{"android.permission.READ_PHONE_STATE"})){
            mDeviceStatusIV.setImageResource(R.drawable.lion_ic_tick_red);
            mDeviceLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_pass_bg);
        }else{
            mDeviceStatusIV.setImageResource(R.drawable.lion_ic_question_mark_blue);
            mDeviceLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_not_pass_bg);
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs only while the dialog is showing, so repeated dismiss calls from the
        // buttons and the success path do nothing extra.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
