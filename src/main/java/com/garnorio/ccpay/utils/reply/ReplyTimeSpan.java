/*
 * Foreground-colour span for reply timestamps that also sets the paint's text size, so the time
 * can be drawn at a size of its own.
 */
package com.garnorio.ccpay.utils.reply;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * 回复的时间的Span
 *
 */
@SuppressLint("ParcelCreator")
public class ReplyTimeSpan extends ForegroundColorSpan {

	/** 文字大小 */
	private float mTextSize;

	public ReplyTimeSpan(int color, float dimesion) {
		super(color);
		mTextSize = dimesion;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// Runs after super, so the colour set there stays and only the size is changed.
		ds.setTextSize(mTextSize);
	}
}
