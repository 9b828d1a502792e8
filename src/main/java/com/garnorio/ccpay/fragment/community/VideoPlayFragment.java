/*
 * Wraps a VideoViewEx in a fragment: playback starts on resume and pauses on pause, and the path,
 * title, full-screen and back-press calls are passed through to the view. Most methods do nothing
 * while the view is null, either before initViews or after release.
 */
package com.garnorio.ccpay.fragment.community;

import android.view.View;

import com.garnorio.ccpay.fragment.base.BaseHandlerFragment;
import com.garnorio.ccpay.widget.video.VideoViewEx;
import com.garnorio.pay.sdk.community.R;

/**
 * 播放视频
 */
public class VideoPlayFragment extends BaseHandlerFragment {

	/**视频播放控件*/
	private VideoViewEx mVideoViewEx;

	@Override
	protected int getLayoutId() {
		return R.layout.lion_layout_media_videoview;
	}

	@Override
	protected void initViews(View view) {
		//初始化视频控件
		mVideoViewEx = (VideoViewEx) view.findViewById(R.id.lion_layout_media_videoview);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(mVideoViewEx!=null){
			// Playback restarts every time the fragment resumes, not only the first time.
			mVideoViewEx.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(mVideoViewEx!=null){
			mVideoViewEx.pause();
		}
	}

	public void setVideoPath(String videoPath){
		if(mVideoViewEx!=null){
			mVideoViewEx.setVideoPath(videoPath);
		}
	}

	public void setVideoTitle(String title) {
		if (mVideoViewEx!=null) {
			mVideoViewEx.setVideoTitle(title);
		}
	}

	@Override
	public boolean onBackPressed() {
		//返回键
		if (mVideoViewEx!=null && mVideoViewEx.onBackPressed()) {
			// Returns true only when the video view consumed the back press, so the parent can
			// fall back to its own handling.
			return true;
		}else {
			return false;
		}
	}

	/**
	 * There is no null check here, so this must be called only after initViews and before release.
	 */
	public boolean isFullScreen(){
		//是否为全屏
		return mVideoViewEx.isFullScreen();
	}

	public boolean isVideoLandscape() {
		return mVideoViewEx.isVideoLandscape();
	}

	public void setFullScreen(boolean isFullScreen) {
		if (mVideoViewEx!=null) {
			mVideoViewEx.setFullScreen(isFullScreen);
		}
	}

	public void playVideo() {
		if (mVideoViewEx!=null) {
			mVideoViewEx.setPlayInit(true);
		}
	}

	@Override
	protected void releaseHandlerFragment() {
		if (mVideoViewEx!=null) {
			// The action listener is cleared before the view reference is dropped.
			mVideoViewEx.setVideoViewExAction(null);
			mVideoViewEx.removeAllViews();
		}
		mVideoViewEx = null;
	}

}
