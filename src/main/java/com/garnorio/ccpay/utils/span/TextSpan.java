/*
 * Foreground-colour span that also overrides text size, letting a run of text differ in both
 * colour and size from its neighbours.
 */
package com.garnorio.ccpay.utils.span;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * 内容Span
 *
 */
public class TextSpan extends ForegroundColorSpan {

	/** 文字大小 */
	private float textSize;

	public TextSpan(int color, float dimesion) {
		super(color);
		textSize = dimesion;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// Set after super so the colour applied there is kept.
		ds.setTextSize(textSize);
	}
}
