package com.garnorio.ccpay.utils.record.screenshots;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.NotificationUtils;
import com.garnorio.ccpay.utils.StorageUtil;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.record.ToolsCacheUtils;
import com.garnorio.ccpay.utils.record.ToolsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseScreenshot {

    // 截屏声音相关数据
    protected SoundPool mSoundPool;
    protected int mCameraSoundId;
    // 截屏后截图放置的路径
    protected String mScreenShotPath;
    // 上下文
    protected Context mContext;
    // 异步显示操作
    protected Handler mUiHandler;

    /**
     * 构造函数。传入必要的信息
     *
     * @param context          上下文
     * @param uiHandler        异步显示操作
     * @param screenShotPath   保存屏幕截图的路径
     */
    public BaseScreenshot(Context context, Handler uiHandler, String screenShotPath) {
        mContext = context;
        mUiHandler = uiHandler;
        mScreenShotPath = screenShotPath;

        // Up to 5 streams can play at once on the system stream. load is asynchronous, so a play
        // call made before loading finishes can be silent.
        mSoundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
        try {
            mCameraSoundId = mSoundPool.load(context, R.raw.lion_camera_click, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建截屏对象
     *
     * @param context          上下文
     * @param uiHandler        异步显示操作
     * @param screenShotPath   保存屏幕截图的路径
     * @return 截屏对象，系统版本低于5.0时为null
     */
    public static BaseScreenshot createScreenshot(Context context, Handler uiHandler, String screenShotPath) {
        BaseScreenshot screenshot = null;
        // Below Android 5.0 (API 21) no screenshot object exists and null is returned, so callers
        // must check for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            screenshot = new ScreenShotFor21(context, uiHandler, screenShotPath);
        }
        return screenshot;
    }

    /**
     * 播放声音
     */
    public void playSound() {
        // 切换到UI线程
        HandlerUtils.post(mUiHandler, new Runnable() {
            @Override
            public void run() {
                try {
                    mSoundPool.play(mCameraSoundId, 1, 1, 0, 0, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检查屏幕截图是否支持并且截图
     */
    public void doScreenshot() {
        Logger.i("Logger", "doScreenshot----------------------");
        if (StorageUtil.externalStorageAvailable()) {
            // Capture runs on a new thread, and the display size and density are read on that
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null) {
                        DisplayMetrics display = mContext.getResources().getDisplayMetrics();
                        startScreenShot(display.widthPixels, display.heightPixels, display.densityDpi);
                    }
                }
            }).start();
        } else {
            // 提示无法使用截屏功能
            ToastUtils.showLongToast(mContext, mContext.getString(R.string.lion_toast_sd_card_unable));
        }
    }

    /**
     * 子类实现此方法，开始截屏
     *
     * @param displayWidth  宽
     * @param displayHeight 高
     * @param screenDensity 屏幕密度
     */
    public abstract void startScreenShot(int displayWidth, int displayHeight, int screenDensity);

    /**
     * 临时截图写入后，保存为最终文件，
     * 通知媒体库并提示截屏成功
     */
    void onScreenShotSucceed() {
        // 屏幕截图纪录时间
        String now = ToolsHelper.getCurrentTimeStamp();
        // 屏幕截图最终文件路径
        String destPath = readDescPath(now);
        int degrees = ToolsHelper.getDisplayRotation(mContext);
        // 屏幕截图临时文件路径
        String tmpPath = readScreenshotTempPath();
        // 等待临时文件写入数据
        while (isTmpJpgNotExist(tmpPath)) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 压缩图片
        saveBitmapToFile(tmpPath, destPath, degrees);
        // 通知媒体库以显示截屏图片
        mContext.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(
                destPath))));
        // 提示截屏成功
        String strSaved = mContext.getString(R.string.lion_toast_screenshot_success_and_save,
                ToolsCacheUtils.readScreenshotPath());
        // The message text uses the path from ToolsCacheUtils.readScreenshotPath(), not
        // mScreenShotPath.
        NotificationUtils.noticeScreenShotSuccess(mContext, strSaved, mContext.getString(R.string.lion_text_click_view), strSaved);
        ToastUtils.popupToast(mUiHandler, mContext, strSaved, Toast.LENGTH_LONG);
    }

    /**
     * 截屏失败，提示
     */
    void onScreenShotFailed(String message) {
        // 提示截屏失败
        ToastUtils.popupToast(mUiHandler, mContext, message, Toast.LENGTH_LONG);
    }

    private boolean isTmpJpgNotExist(String path) {
        File file = new File(path);
        return !file.exists() || file.length() <= 0;
    }

    /**
     * 保存bitmap到文件，并删除源文件
     */
    private static void saveBitmapToFile(String source, String dest, int rotation) {
        Bitmap b = BitmapFactory.decodeFile(source);
        // If decoding fails, the temp file is kept and no destination file is written.
        if (b == null) {
            return;
        }
        File f = new File(source);
        // The temp file is deleted as soon as it is decoded, before the destination file is
        // written.
        f.delete();
        // 使用矩阵变换Bitmap以匹配屏幕显示
        Matrix matrix = new Matrix();
        // Rotation is applied only below Android 5.0. From 5.0 on, the matrix is identity and the
        // bitmap is copied unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            matrix.preRotate(rotation);
        }
        Bitmap scaledBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
                b.getHeight(), matrix, true);
        FileOutputStream ostream = null;
        try {
            ostream = new FileOutputStream(dest);
            // The final file is JPEG at quality 80. The temp file was written at quality 100.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
        } catch (Exception e) {
            // ignore
        } finally {
            if (ostream != null) {
                try {
                    ostream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 读取屏幕截图临时文件路径
     */
    protected final String readScreenshotTempPath() {
        // The name is fixed, so each capture overwrites any earlier temp file in the same
        // directory.
        return mScreenShotPath + "/.tmp.jpg";
    }

    /**
     * 读取屏幕截图文件路径
     */
    private final String readDescPath(String now) {
        // The file name is the timestamp, e.g. now "X" gives mScreenShotPath + "/X.jpg".
        return mScreenShotPath + "/" + now + ".jpg";
    }
}
