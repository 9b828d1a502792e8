/*
 * Holds the screen-capture permission result and turns it into a MediaProjection on demand,
 * through one shared instance from getIns. ScreenRecorderService stores the result Intent with
 * makeMediaProjection. getMediaProjects then fetches the projection manager by reflection, caches
 * it, and calls getMediaProjection with that Intent. It returns null while either piece is missing
 * or the reflective call throws.
 */
package com.garnorio.ccpay.utils.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garnorio.ccpay.utils.ReflectionUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecorderHelper {
    /**
     * Volatile, so the double-checked lock in getIns never hands another thread a partly built
     * instance.
     */
    private volatile static ScreenRecorderHelper mIns;

    private Object mMediaProjectionManager;
    private Intent data;

    public static final ScreenRecorderHelper getIns() {
        if (mIns == null) {
            synchronized (ScreenRecorderHelper.class) {
                if (mIns == null) {
                    mIns = new ScreenRecorderHelper();
                }
            }
        }
        return mIns;
    }

    public void makeMediaProjection(Intent data) {
        this.data = data;
    }

    public Object getMediaProjects(Context context) {
        if (mMediaProjectionManager == null) {
            try {
                // Looked up once and then reused; if the lookup throws, the field stays null and
                // the next call tries again.
                mMediaProjectionManager = ReflectionUtils.getSystemService(context, "MEDIA_PROJECTION_SERVICE");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //第一个参数resultCode的值是 -1 ，即Activity.RESULT_OK
        if (mMediaProjectionManager != null && data != null) {
            try {
                return mMediaProjectionManager.getClass().getMethod("getMediaProjection", int.class, Intent.class).invoke(mMediaProjectionManager, -1, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
