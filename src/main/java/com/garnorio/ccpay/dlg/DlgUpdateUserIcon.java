/*
 * Shows a bottom-sheet dialog where the user picks a new avatar. The user can take a photo, choose
 * one from the system gallery, or close the dialog. Each choice builds a Runnable that launches
 * the matching system Intent from the hosting Activity and then dismisses the dialog. That
 * Runnable goes to checkPermission, which runs it at once when the needed permissions are already
 * held, or later from a permission callback on success. The picked image comes back through the
 * Activity's result, tagged with CAMERA_CODE or PHOTO_CODE.
 */
package com.garnorio.ccpay.dlg;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.garnorio.ccpay.dialog.BaseAlertDialog;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.CameraFileUtils;
import com.garnorio.ccpay.utils.MachineInfoUtil;
import com.garnorio.ccpay.utils.PermissionsHelper;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.permission.ChoicePhotoCameraCheckPermissionHelper;
import com.garnorio.ccsdk.OnPermissionsListener;
import com.garnorio.pay.sdk.help.R;

import java.io.File;

/**
 * 选择用户头像对话框
 * 
 */
public class DlgUpdateUserIcon extends BaseAlertDialog {

	// 拍摄头像文件名
	public static final String CAMERA_PHOTO_NAME = "lion_big_avatar";
	// 裁剪后生成的头像名
	public static final String CROP_NAME = "avatar";
	public static final String CROP_TEMP_NAME = "temp_avatar";

	/** 拍照的请求 */
	public static final int CAMERA_CODE = 1;
	/** 照片的请求 */
	public static final int PHOTO_CODE = 2;
	/** 剪切适应的请求 */
	public static final int CROP_CODE = 3;
	//当取消的时候执行的代码
	private Runnable mOnCancelCallback;

	public DlgUpdateUserIcon(Context context) {
		super(context );
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_update_user_icon;
	}

	@Override
	public void initViews(View convertView) {
		// 设置窗口属性
		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		// Together with the full width set just above, this docks the dialog along the bottom edge
		// of the screen.
		getWindow().getAttributes().gravity = Gravity.BOTTOM;
		// 拍照
		View mCameraView = convertView.findViewById(R.id.dlg_camera);
		mCameraView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 在模拟器中运行的时候提示用户不支持
				if (MachineInfoUtil.isRunningInSimulator(mContext)) {
					// On an emulator the camera path stops here with a toast, and no permission
					// check or Intent is made.
					ToastUtils.showShortToast(mContext, R.string.lion_text_camera_not_support);
				} else {
					// The launch is deferred so it can run either right away or from the
					// permission callback. When the context is not an Activity it does nothing and
					// the dialog stays open.
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							if (mContext instanceof Activity) {

								Activity activity = (Activity) mContext;

								Intent i = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);

								// If no file exists on disk after this call, no camera is launched
								// and the dialog stays open.
								File cameraFile = CameraFileUtils.createCameraFile(
										activity, CAMERA_PHOTO_NAME);

								if (cameraFile.exists()) {
									// 设置拍照得到的文件存放位置
									Uri photoUri = PermissionsHelper
											.getImageContentUri(mContext, cameraFile);
									// A content Uri is given as the output target, so the camera
									// app writes the full-size image there instead of returning
									// only a thumbnail.
									i.putExtra(MediaStore.EXTRA_OUTPUT,
											photoUri);
									// 开启拍照
									activity.startActivityForResult(i,
											CAMERA_CODE);
									// 操作完毕后解除该窗口
									DlgUpdateUserIcon.this.dismiss();
								}
							}
						}
					};
					// 检查摄像机权限
					checkPermission(true, runnable);
				}
			}
		});


		// 系统相册
		View mPhotoAlbumView = convertView.findViewById(R.id.dlg_photo_album);
		mPhotoAlbumView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						if (mContext instanceof Activity) {
							Intent photo = new Intent(Intent.ACTION_PICK, null);
							photo.setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"image/*");
							((Activity) mContext).startActivityForResult(photo,
									PHOTO_CODE);
							// 操作完毕后解除该窗口
							DlgUpdateUserIcon.this.dismiss();
						}
					}
				};
				// 检查读写权限
				checkPermission(false, runnable);
			}
		});



		// 关闭
		View mCloseView = convertView.findViewById(R.id.dlg_close);
		mCloseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果当前存在在关闭的时候执行的代码
				if(mOnCancelCallback != null){
					// Only the close button fires the cancel callback, and it runs before dismiss.
					// Dismissals after a camera or gallery launch do not fire it.
					mOnCancelCallback.run();
				}
				DlgUpdateUserIcon.this.dismiss();
			}
		});

	}
	
	/**
	 * 检查权限，获得权限后执行runnable
	 * @param isCamera 是否需要摄像机权限
	 * @param runnable 获得权限后执行的代码
	 */
	private void checkPermission(boolean isCamera, final Runnable runnable){
		// The request code chosen here is also passed to the permission helpers as their request
		// code.
		final int req = isCamera ? CAMERA_CODE : PHOTO_CODE;
		//检查摄像机权限
		if(isCamera){
			//确认权限
	   		 boolean rst = PermissionsHelper.checkPermissions(mContext, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA });
	   		 // The camera path needs camera access plus both external storage permissions. When
	   		 // all are held, the action runs synchronously.
	   		 if(rst){
	   			runnable.run();
	   		 }else{
	   			 // The context is cast to Activity here. onSuccess runs the pending action, while
	   			 // onFail and onCancel do nothing, so the action never runs and the dialog stays
	   			 // open.
	   			 ChoicePhotoCameraCheckPermissionHelper helper = new ChoicePhotoCameraCheckPermissionHelper();
	   			 helper.requestPermission((Activity)mContext, req, new OnPermissionsListener() {
	   				
	   				@Override
	   				public void onSuccess(int requestCode) {
	   					runnable.run();
	   				}
	   				
	   				@Override
	   				public void onFail(int requestCode) {
	   					
	   				}
	   				
	   				@Override
	   				public void onCancel() {
	   					
	   				}
	   				
	   				@Override
	   				public boolean onShowTipDialog() {
	   					return false;
	   				}
	   				
	   				@Override
	   				public String getPermissionTip() {
	   					return null;
	   				}
	   			});
	   		 }
		}else{
			// The gallery path asks only for storage access, through the SDK singleton, and again
			// runs the action only from onSuccess.
			com.garnorio.ccpay.sdk.SDK.getInstance().requestStoragePermission((Activity)mContext,
					req, new OnPermissionsListener() {

						@Override
						public void onSuccess(int requestCode) {
							runnable.run();
						}

						@Override
						public void onFail(int requestCode) {
						}

						@Override
						public void onCancel() {
						}

						@Override
						public boolean onShowTipDialog() {
							return true;
						}

						@Override
						public String getPermissionTip() {
							return null;
						}
					});
		}
		
	}
	

	/**
	 * 当被关闭时候执行的代码
	 * @param onCancelCallback 关闭时执行的代码
	 */
	public void setOnCancelCallback(Runnable onCancelCallback){
		// This replaces any earlier callback, and passing null turns it off.
		this.mOnCancelCallback = onCancelCallback;
	}


	
}
