package com.garnorio.ccpay.utils.record.screenshots;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Surface;

import com.garnorio.ccpay.app.RequestScreenshotActivity;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ReflectionUtils;
import com.garnorio.ccpay.utils.record.ScreenRecorderHelper;
import com.garnorio.ccpay.utils.record.mediarecorder.RecordVideoNotifier;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * 5.0及以上用来截屏的工具
 */
public class ScreenShotFor21 extends BaseScreenshot {

    // 初始化录屏的对象
    private Object mMediaProjection = null;
    // 虚拟屏
    private Object mVirtualDisplay = null;
    private int mDisplayWidth;
    private int mDisplayHeight;
    private int mScreenDensity;
    // 用来接收截屏的图片
    private Object mImageReader;

    public ScreenShotFor21(Context context, Handler uiHandler, String screenShotPath) {
        super(context, uiHandler, screenShotPath);
    }

    @Override
    public void startScreenShot(int displayWidth, int displayHeight, int screenDensity) {
        Logger.i("Logger", "startScreenShot----------------------");
        mDisplayHeight = displayHeight;
        mDisplayWidth = displayWidth;
        mScreenDensity = screenDensity;
        // 先锁住
        RecordVideoNotifier.lock();
        // 设置监听
        RecordVideoNotifier.setProjectionListener(new RecordVideoNotifier.IOnNotify() {
            @Override
            public void onProjectionCreateSucceed() {
                mMediaProjection = ScreenRecorderHelper.getIns().getMediaProjects(mContext);
                // 在主线程中执行
                HandlerUtils.postDelayed(mUiHandler, new Runnable() {
                    @Override
                    public void run() {
                        // 创建虚拟屏幕并写入接收的bitmap
                        if (createVirtualDisplay()) {
                            // The 1000 ms wait gives the reader time to receive a frame. If none
                            // has arrived, acquireLatestImage returns null, nothing is saved and
                            // no message is shown, but the display and projection are still
                            // released.
                            HandlerUtils.postDelayed(mUiHandler, new Runnable() {
                                @Override
                                public void run() {
                                    parseBitmap();
                                }
                            }, 1000);
                        } else {
                            // 这里提示截图失败
                            onScreenShotFailed(mContext.getString(R.string.lion_toast_screenshot_fail));
                        }
                    }
                }, 500);
            }

            @Override
            public void onProjectionCreateFailed() {
                // 这里提示截图失败
                onScreenShotFailed(mContext.getString(R.string.lion_toast_screenshot_fail_root));
            }
        });
        // 打开请求截屏界面
        Intent intent = new Intent(mContext, RequestScreenshotActivity.class);
        // This flag is needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 创建ImageReader和虚拟屏幕，屏幕内容写入mImageReader
     *
     * @return 是否创建成功
     */
    private boolean createVirtualDisplay() {
        try {
            // 创建指定宽、高和像素格式的ImageReader
            Class<?> clazz = Class.forName("android.media.ImageReader");
            Method method = clazz.getDeclaredMethod("newInstance", int.class,
                    int.class, int.class, int.class);
            // maxImages is 1, so only the newest frame is held. RGBA_8888 has the same byte layout
            // copied into the ARGB_8888 bitmap in parseBitmap.
            mImageReader = method.invoke(clazz, mDisplayWidth, mDisplayHeight,
                    PixelFormat.RGBA_8888, 1);
            Method getSurfaceMethod = clazz.getMethod("getSurface");
            Surface surface = (Surface) getSurfaceMethod.invoke(mImageReader);
            Class<?> clazzDiasplay = Class.forName("android.hardware.display.VirtualDisplay$Callback");
            Method methodDiaplay = mMediaProjection.getClass().getMethod("createVirtualDisplay", String.class, int.class, int.class, int.class, int.class, Surface.class, clazzDiasplay, Handler.class);
            // The flag value is read from DisplayManager by reflection.
            int value = Integer.parseInt(ReflectionUtils.getStaticField("android.hardware.display.DisplayManager", "VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR").toString());
            // The virtual display is named after this class and uses AUTO_MIRROR, so the main
            // screen content is drawn into the reader's surface. Callback and handler are null.
            mVirtualDisplay = methodDiaplay.invoke(mMediaProjection, this.getClass().getName(), mDisplayWidth, mDisplayHeight, mScreenDensity, value, surface, null, null);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 读取接收到的图像数据，保存为临时截图文件，最后释放相关资源
     */
    private void parseBitmap() {
        // 播放快门声音
        playSound();
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        Object image = null;
        try {
            Method acquireLatestImageMethod = mImageReader.getClass().getMethod("acquireLatestImage");
            image = acquireLatestImageMethod.invoke(mImageReader);
            if (image != null) {
                int width = mDisplayWidth;
                Method getPlanesMethod = image.getClass().getMethod("getPlanes");
                Object[] planes = (Object[]) getPlanesMethod.invoke(image);
                Class<?> planeClazz = Class.forName("android.media.Image$Plane");
                Method getBufferMethod = planeClazz.getMethod("getBuffer");
                Object planeObject = planes[0];
                ByteBuffer buffer = (ByteBuffer) getBufferMethod.invoke(planeObject);
                Method getPixelStrideMethod = planeClazz.getMethod("getPixelStride");
                int pixelStride = Integer.parseInt(getPixelStrideMethod.invoke(planeObject).toString());
                Method getRowStrideMethod = planeClazz.getMethod("getRowStride");
                int rowStride = Integer.parseInt(getRowStrideMethod.invoke(planeObject).toString());
                // Rows can be wider than the image. For example, with width 1080, pixelStride 4
                // and rowStride 4352, rowPadding is 4352 - 4320 = 32 bytes, which is 8 extra
                // pixels, so the bitmap is 1088 wide.
                int rowPadding = rowStride - (pixelStride * width);
                bitmap = Bitmap.createBitmap(
                        mDisplayWidth + rowPadding / pixelStride,
                        mDisplayHeight, Bitmap.Config.ARGB_8888);
                // The copy includes the padding columns. The second createBitmap crops back to the
                // display width.
                bitmap.copyPixelsFromBuffer(buffer);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, mDisplayWidth,
                        mDisplayHeight, null, true);
                fos = new FileOutputStream(readScreenshotTempPath());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                onScreenShotSucceed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 这里提示截图失败
            onScreenShotFailed(mContext.getString(R.string.lion_toast_screenshot_fail));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (image != null) {
                try {
                    Method close = image.getClass().getMethod("close");
                    close.invoke(image);
                } catch (Exception e) {

                }
            }
            // The virtual display and projection are released after every attempt, successful or
            // not, so each screenshot needs a new projection.
            if (mVirtualDisplay != null) {
                try {
                    Method release = mVirtualDisplay.getClass().getMethod("release");
                    release.invoke(mVirtualDisplay);
                } catch (Exception e) {

                }
            }
            if (mMediaProjection != null) {
                try {
                    Method stop = mMediaProjection.getClass().getMethod("stop");
                    stop.invoke(mMediaProjection);
                } catch (Exception e) {

                }
            }
        }
    }
}
