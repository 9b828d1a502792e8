/*
 * Records the screen into a file with a MediaRecorder that is driven only through reflection, fed
 * by a MediaProjection virtual display drawing into the recorder's input surface. startRecord
 * stores the size, density and path, creates the recorder, registers a projection listener and
 * launches RequestSRCPerActivity. When the projection is reported created, the recorder is
 * configured and the display created 3000 ms later on the UI handler, and then recording starts.
 * stopRecord releases the display, recorder and projection in that order and then reports the end
 * and stops the background service.
 */
package com.garnorio.ccpay.utils.record.mediarecorder;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.Surface;

import com.garnorio.ccpay.app.RequestSRCPerActivity;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.ReflectionUtils;
import com.garnorio.ccpay.utils.record.ScreenRecorderHelper;
import com.garnorio.ccpay.utils.record.ScreenRecorderService;

import java.lang.reflect.Method;

/**
 * 录屏适配Android 5.0及以上
 */

public class VideoRecorderFor21 extends BaseVideoRecorder {

	/**
	 * 录屏Activity请求码
	 */
	public static final int RECORDER_REQUEST_CODE = 1;
	/**
	 * 硬编码录屏对象
	 */
	private Object mRecorder;
	/**
	 * 分辨率
	 */
	private int mScreenDensity;

	/**
	 * Held as plain Object and reached only through reflection; set in the projection callback and
	 * cleared by release.
	 */
	private Object mMediaProjection = null;
	/**
	 * Created in createVirtualDisplay from mMediaProjection and released first in release.
	 */
	private Object mVirtualDisplay = null;

	public VideoRecorderFor21(Context context, Handler uiHandler, OnRecordAction recordAction) {
		super(context, uiHandler, recordAction);
	}


	@Override
	public void init() {
	}


	/**
	 * 开启录屏
	 * @param displayWidth 屏幕宽度
	 * @param displayHeight 屏幕高度
	 * @param screenDensity 分辨率
	 * @param filePath 录屏文件路径
	 */
	@Override
	public void startRecord(final int displayWidth, final int displayHeight, final int screenDensity, final String filePath) {
		// The size, path and density are stored before any callback runs, because
		// createVirtualDisplay reads them later.
		this.mDisplayHeight = displayHeight;
		this.mDisplayWidth = displayWidth;
		this.mFilePath = filePath;
		this.mScreenDensity = screenDensity;
		updateVideoConfig();
		// A new recorder is made for each start, since release stops it and sets the field to
		// null.
		mRecorder = new MediaRecorder();
		RecordVideoNotifier.lock();
		// The listener is registered before the permission activity is launched, so the projection
		// result has somewhere to go.
		RecordVideoNotifier.setProjectionListener(new RecordVideoNotifier.IOnNotify() {
			@Override
			public void onProjectionCreateSucceed() {
				mMediaProjection = ScreenRecorderHelper.getIns().getMediaProjects(mContext);
				// Setup waits 3000 ms on the UI handler, while onPreStartRecord below fires at
				// once, so the caller sees notice_2 before success or failure.
				HandlerUtils.postDelayed(mUiHandler, new Runnable() {
					@Override
					public void run() {
						if(createVirtualDisplay()) {
							startR();
							if (mRecordAction != null) {
								mRecordAction.onStartSucceed();
							}
						}else{
							if (mRecordAction != null) {
								mRecordAction.onStartFailed(mContext.getString(R.string.lion_text_video_record_notice_1));
							}
						}
					}
				}, 3000);
				if (mRecordAction != null) {
					mRecordAction.onPreStartRecord(mContext.getString(R.string.lion_text_video_record_notice_2));
				}
			}

			@Override
			public void onProjectionCreateFailed() {
				if (mRecordAction != null) {
					mRecordAction.onStartFailed(mContext.getString(R.string.lion_toast_video_fail));
				}
			}
		});
		Log("startActivity RequestSCR");
		// FLAG_ACTIVITY_NEW_TASK lets the activity start when mContext is not an Activity.
		Intent intent = new Intent(mContext, RequestSRCPerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}


	/**
	 * 停止录屏
	 */
	@Override
	public void stopRecord() {
		// Release runs first, and the end is reported even if part of it failed, because release
		// catches every exception.
		release();
		if (mRecordAction != null) {
			mRecordAction.onRecordEndSucceed();
		}
		// 关闭后台服务
		ScreenRecorderService.stopScreenRecorderService(mContext);
	}


	/**
	 * 配置MediaRecorder并通过MediaProjection创建虚拟显示
	 * @return 是否创建成功
	 */
	private boolean createVirtualDisplay() {
		try {
			if(mRecorder == null){
				Log("mRecorder is null");
			}
			// MediaRecorder needs its sources set before setOutputFormat, encoders and size after
			// it, and prepare before getSurface, so this call order must be kept.
			mRecorder.getClass().getMethod("reset").invoke(mRecorder);

			// Audio source and audio encoder are both gated on mVoiceEnable; change both together
			// or prepare will reject the mismatched setup.
			if (mVoiceEnable) {
				mRecorder.getClass().getMethod("setAudioSource", int.class).invoke(mRecorder, 1);
			}

			// The SURFACE source makes the recorder take frames from its own input surface, which
			// the virtual display draws into.
			int videoSource = Integer.parseInt(ReflectionUtils.getStaticField("android.media.MediaRecorder$VideoSource", "SURFACE").toString());
			mRecorder.getClass().getMethod("setVideoSource", int.class).invoke(mRecorder, videoSource);

			// Output format, and the audio and video encoders further down, are passed as raw
			// integer constants.
			mRecorder.getClass().getMethod("setOutputFormat", int.class).invoke(mRecorder, 2);
			// Fixed at 12 frames per second.
			mRecorder.getClass().getMethod("setVideoFrameRate", int.class).invoke(mRecorder, 12);

			if (mVoiceEnable) {
				mRecorder.getClass().getMethod("setAudioEncoder", int.class).invoke(mRecorder, 0);
			}

			mRecorder.getClass().getMethod("setVideoEncoder", int.class).invoke(mRecorder, 2);
			mRecorder.getClass().getMethod("setVideoSize", int.class, int.class).invoke(mRecorder, mDisplayWidth, mDisplayHeight);
			mRecorder.getClass().getMethod("setOutputFile", String.class).invoke(mRecorder, mFilePath);
			// mBitrate comes from the base class, presumably set by updateVideoConfig.
			mRecorder.getClass().getMethod("setVideoEncodingBitRate", int.class).invoke(mRecorder, mBitrate);
			mRecorder.getClass().getMethod("prepare").invoke(mRecorder);

			// The input surface exists only after prepare has succeeded.
			Surface surface = (Surface) mRecorder.getClass().getMethod("getSurface").invoke(mRecorder);
			Class callback = Class.forName("android.hardware.display.VirtualDisplay$Callback");
			Method createVirtualDisplay = mMediaProjection.getClass().getMethod("createVirtualDisplay", String.class, int.class, int.class, int.class, int.class, Surface.class, callback, Handler.class);
			// AUTO_MIRROR makes the virtual display mirror the device screen.
			int flags = Integer.parseInt(ReflectionUtils.getStaticField("android.hardware.display.DisplayManager", "VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR").toString());
			// The display is named after this class, uses the video size and density, and gets no
			// callback or handler.
			mVirtualDisplay = createVirtualDisplay.invoke(mMediaProjection, VideoRecorderFor21.class.getName(), mDisplayWidth, mDisplayHeight, mScreenDensity, flags, surface, null, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Log(e.getMessage());
		}
		return false;
	}


	/**
	 * 开始录屏
	 */
	public void startR(){
		try {
			// Called only after createVirtualDisplay returned true; exceptions here are swallowed,
			// and onStartSucceed still follows.
			mRecorder.getClass().getMethod("start").invoke(mRecorder);
		} catch (Exception e) {
		}
	}


	/**
	 * 释放必要资源
	 */
	private void release(){
		try {
			// The display goes first so nothing renders into the surface while the recorder stops;
			// stop comes before release, and the projection stops last.
			if (mVirtualDisplay != null) {
				mVirtualDisplay.getClass().getMethod("release").invoke(mVirtualDisplay);
				mVirtualDisplay = null;
			}

			if(mRecorder != null){
				mRecorder.getClass().getMethod("stop").invoke(mRecorder);
				mRecorder.getClass().getMethod("release").invoke(mRecorder);
				mRecorder = null;
			}

			if (mMediaProjection != null) {
				mMediaProjection.getClass().getMethod("stop").invoke(mMediaProjection);
				mMediaProjection = null;
			}
		} catch (Exception e) {
			// On any failure all three references are cleared, and the steps after the failing one
			// are skipped.
			mMediaProjection = null;
			mRecorder = null;
			mVirtualDisplay = null;
		}
	}

	/**
	 * Empty, so every message passed here is discarded.
	 */
	public void Log(Object message){
	}
}
