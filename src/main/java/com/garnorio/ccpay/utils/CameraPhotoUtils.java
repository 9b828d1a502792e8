/*
 * Takes a photo with the system camera into an app-private JPEG, waits until the file has data,
 * shrinks it and hands it to registered listeners. openCamera creates the target file and starts
 * the camera. The calling activity must pass its result to onActivityResult, which shows a loading
 * dialog and checks the file once a second until it is non-empty, then re-encodes it and calls
 * onBuildPhoto. One shared instance holds the target file, the last delivered file, the has-file
 * flag and the listener list, so only one capture is tracked at a time.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片操作工具类
 *
 */
public class CameraPhotoUtils {

    /**
     * 该工具类的单例对象
     */
    protected static CameraPhotoUtils mInst = null;

    /**
     * 存储使用工具类的对象
     */
    private List<OnCameraPhotoAction> mActions;
    /**
     * Created in the constructor with no looper given, so the thread that first calls getInst must
     * have a Looper; the polling runnables run on that thread.
     */
    private Handler mHandler;
    /**
     * File the camera writes into; replaced by each openCamera call and read when the result comes
     * back.
     */
    private File mTarFile;
    /**
     * Last file passed to onBuildPhoto, returned by getTarFile.
     */
    private File mUploadFile;
    /**
     * 是否存储到本地
     */
    private boolean mHasFile;
    /**
     * Only results carrying this request code are handled in onActivityResult.
     */
    private static final int REQUEST_CODE = 1532;

    /**
     * 获取该工具类对象
     *
     * @return
     */
    public static CameraPhotoUtils getInst() {
        // Locks on every call, not only the first, so creation happens once.
        synchronized (CameraPhotoUtils.class) {
            if (mInst == null) {
                mInst = new CameraPhotoUtils();
            }
        }
        return mInst;
    }

    /**
     * 构造函数
     *
     */
    protected CameraPhotoUtils() {
        mHandler = new Handler();
        mActions = new ArrayList<OnCameraPhotoAction>();
    }

    /**
     * 获取头像拍照文件对象
     *
     * @param context
     * @param name
     * @return
     */
    public File createCameraFile(Context context, String name) {
        // Gives <app external files>/Pictures/photo/<name>.jpg.
        return createFile(context, Environment.DIRECTORY_PICTURES, "photo", name);
    }

    /**
     * 获取指定位置的文件对象
     *
     * @param context
     * @param type
     * @param secondPath
     * @param name
     * @return
     */
    @TargetApi(11)
    public File createFile(Context context, String type, String secondPath, String name) {
        // 文件的创建需要存储卡是否被识别
        if (Environment.isExternalStorageEmulated()) {
            // A directory type such as Environment.DIRECTORY_PICTURES gives a subfolder of the
            // app's own external files area, created here if it is absent.
            File file = context.getExternalFilesDir(type);
            if (!file.exists()) {
                file.mkdirs();
            }
            // 如果需要的话 在该目录下创建二级目录
            if (!TextUtils.isEmpty(secondPath)) {
                file = new File(file, secondPath);
                // 如果累文件不存在 那么创建
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
            // 在该路径下创建文件
            file = new File(file, name + ".jpg");
            try {
                // An existing file with the same name is reused as it is, not emptied.
                if (!file.exists()) {
                    file.createNewFile();
                }
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 如果存储卡不可用 那么提示用户 并且下面的功能都无法使用
        showToast(context, R.string.lion_toast_community_sdcard_unavailable);
        // Reached when storage is not emulated or createNewFile throws; the user sees a toast and
        // the caller gets null.
        return null;
    }

    /**
     * 拍照的过程 执行拍照的动作
     */
    public void openCamera(Activity activity) {
        // Cleared first so isHasFile reports false until this capture has been delivered.
        mHasFile = false;
        // 获取文件对象
        mTarFile = createCameraFile(activity, "user_card_" + System.currentTimeMillis());
        // 如果得到的文件对象不为空 那么进行拍照
        if (mTarFile != null) {
            Logger.i(mTarFile.getAbsolutePath());
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera app writes the full-size image to this file instead
                // of returning a thumbnail in the result Intent.
                Uri uri = Uri.fromFile(mTarFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Any failure to start the camera is swallowed, leaving mTarFile set but nothing
                // launched.
                activity.startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 用来记录等待时间次数
     */
    private int mWaitTimes;

    /**
     * 延迟执行
     *
     * @param activity
     * @param file
     */
    private void waitForCamera(final BaseDlgLoadingFragmentActivity activity, final File file) {
        // Each check is posted to mHandler with a delay argument of 1000 ms and reschedules itself
        // while the file is still empty.
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                // 如果文件还没长度
                long length = file.length();
                if (length == 0) {
                    // 又等了一次
                    mWaitTimes++;
                    // onActivityResult resets mWaitTimes to 0, so the wait gives up on the 11th
                    // empty check, closing the dialog and showing a failure toast without calling
                    // any listener.
                    if (mWaitTimes > 10) {
                        activity.closeDlgLoading();
                        // 不等了
                        showToast(activity, R.string.lion_toast_community_create_file_fail);
                    } else {
                        waitForCamera(activity, file);
                    }

                } else {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass only reads the image size into options.outWidth and
                        // outHeight, without allocating pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        // 压缩
                        options.inJustDecodeBounds = false;
                        int newBitmapWidth = 640;
                        // Integer division chooses the subsample: a 3000 px wide photo gives 3000
                        // / 640 = 4, decoding about 750 px wide; under 1280 px the value is 0 or
                        // 1, which BitmapFactory treats as no scaling.
                        options.inSampleSize = options.outWidth / newBitmapWidth;
                        Bitmap dstBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        // 创建一个流对象
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // 将位图以JPEG格式、质量100输出到流中
                        dstBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        dstBitmap.recycle();
                        // Overwrites the camera's file with the downscaled JPEG at quality 100, so
                        // listeners get the same path with smaller content.
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(baos.toByteArray());
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when decoding or writing threw, for example on a null bitmap from
                    // a failed decode, so listeners still get the file even if it was not
                    // re-encoded.
                    activity.closeDlgLoading();
                    // 触发用户行为
                    onBuildPhoto(file);
                }
            }
        }, 1000);
    }

    /**
     * fragment以及Activity中必须添加的回调函数
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(BaseDlgLoadingFragmentActivity activity, int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture (anything other than RESULT_OK) is ignored, so no dialog
        // or callback follows.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Resets the retry count shared with waitForCamera before polling starts.
                    mWaitTimes = 0;
                    activity.showDlgLoading(activity.getString(R.string.lion_dlg_create_file_ing));
                    // Polls the file created by the latest openCamera call on this shared
                    // instance.
                    waitForCamera(activity, mTarFile);
                    break;
                default:
            }
        }
    }


    /**
     * 显示提示
     *
     * @param context
     * @param textId
     */
    private void showToast(Context context, int textId) {
        ToastUtils.showLongToast(context, context.getString(textId));
    }

    /**
     * 拍照完成或者裁剪图像完成 执行对应任务
     *
     * @param picFilePath 得到的文件的位置
     */
    public void onBuildPhoto(File picFilePath) {
        // 保存路径 表示已经存入本地了
        mHasFile = true;
        // Kept for getTarFile until the next delivery.
        mUploadFile = picFilePath;
        Logger.i(picFilePath.getAbsolutePath());
        // 触发对应需要完成的任务 先把循环次数取出来 避免中途往里插入引起bug
        int count = mActions.size();
        // Walks from the last listener down with the size taken before the loop, so a listener
        // that removes itself does not shift the ones still to be called; listeners added during
        // the loop are not called this time.
        for (int i = count - 1; i >= 0; i--) {
            OnCameraPhotoAction action = mActions.get(i);
            // An exception from one listener is swallowed so the rest still run.
            try {
                // 触发
                action.onBuildPhoto(picFilePath);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 添加对应事件
     *
     * @param action
     */
    public void addOnCameraPhotoAction(OnCameraPhotoAction action) {
        // Duplicates by equals() are ignored, so each listener is called once per photo.
        if (!mActions.contains(action)) {
            mActions.add(action);
        }
    }

    /**
     * 获取头像或其他文件
     *
     * @return
     */
    public File getTarFile() {
        return mUploadFile;
    }

    /**
     * 是否存在图片
     *
     * @return
     */
    public boolean isHasFile() {
        // True only after a photo has been delivered since the last openCamera call.
        return mHasFile;
    }

    /**
     * 移除对应的行为
     *
     * @param action
     */
    public void removeCameraPhotoAction(OnCameraPhotoAction action) {
        mActions.remove(action);
    }


    /**
     * 关于相机拍照的功能
     *
     */
    public interface OnCameraPhotoAction {
        /**
         * Receives the re-encoded file after a capture, or whatever file is passed to onBuildPhoto
         * directly.
         */
        public void onBuildPhoto(File file);
    }

}
