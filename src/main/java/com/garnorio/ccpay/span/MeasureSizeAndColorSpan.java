/*
 * Sets an absolute text size in pixels and can also change the text colour, typeface and
 * background colour, applying them both when measuring and when drawing. Colour is applied only
 * while hasColor is true: setColor turns it on, while the two-argument constructor stores a colour
 * without turning it on. The static buildSequence helpers convert a dp size through
 * DisplayUtils.dip2px and cover the whole message with one span. With the flag
 * SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the string picks up the span too.
 */
package com.garnorio.ccpay.span;

import android.content.Context;
import android.graphics.Typeface;
import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

import com.garnorio.ccpay.utils.DisplayUtils;

/**
 * 设置字体大小的同时可以修改字体颜色、字体样式和背景色的Span
 * 
 */
public class MeasureSizeAndColorSpan extends AbsoluteSizeSpan {
	private int mColor;
	/** 是不是需要设置颜色 */
	private boolean hasColor;
	private boolean hasStroke;
	private int mBgColor;
	private Typeface style;

	/**
	 * mColor is stored, but hasColor stays false, so this colour is not painted unless setColor or
	 * setHasColor(true) is called later.
	 */
	public MeasureSizeAndColorSpan(int size, int color) {
		super(size);
		mColor = color;
	}

	public MeasureSizeAndColorSpan(int size) {
		super(size);
	}

	/**
	 * Unlike the constructor, this turns colour painting on.
	 */
	public MeasureSizeAndColorSpan setColor(int mColor) {
		this.mColor = mColor;
		hasColor = true;
		return this;
	}
	
	public MeasureSizeAndColorSpan setHasColor(boolean hasColor) {
		this.hasColor = hasColor;
		return this;
	}

	/**
	 * mBgColor starts at 0, and setTextPaint always copies it into bgColor, so it replaces any
	 * background colour set by an earlier span.
	 */
	public MeasureSizeAndColorSpan setBgColor(int mBgColor) {
		this.mBgColor = mBgColor;
		return this;
	}

	public MeasureSizeAndColorSpan setStyle(Typeface style) {
		this.style = style;
		return this;
	}

	public MeasureSizeAndColorSpan setHasStroke(boolean hasStroke) {
		this.hasStroke = hasStroke;
		return this;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		setTextPaint(ds);
	}

	@Override
	public void updateMeasureState(TextPaint ds) {
		// Applying the paint during measuring as well means a changed typeface is used when the
		// text width is worked out.
		super.updateMeasureState(ds);
		setTextPaint(ds);
	}

	/**
	 * 设置字体样式
	 * 
	 * @param ds
	 */
	private void setTextPaint(TextPaint ds) {
		if(hasColor){
			ds.setColor(mColor);
		}
		if (style != null)
			ds.setTypeface(style);
		if (hasStroke) {
		}
		// This runs every time, whether or not setBgColor was called.
		ds.bgColor = mBgColor;
	}
	
	/**
	 * 构建SpannableString，只设置大小不设置颜色
	 * 
	 * @param context
	 * @param msg
	 * @param textSize
	 * @return
	 */
	public static CharSequence buildSequence(Context context, String msg, int textSize) {
		// textSize is in dp: dip2px scales it, so on a display with density 2.0, 14 gives 28 px.
		SpannableString sequence = new SpannableString(msg);
		// setHasColor(false) keeps the colour already set by the TextView or by other spans.
		ParcelableSpan span = new MeasureSizeAndColorSpan(
				DisplayUtils.dip2px(context, textSize)).setHasColor(false);
		sequence.setSpan(span, 0, sequence.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return sequence;
	}

	/**
	 * 构建SpannableString，设置大小和颜色
	 * 
	 * @param context
	 * @param msg
	 * @param textSize
	 * @param textColor
	 * @return
	 */
	public static CharSequence buildSequence(Context context,
			String msg, int textSize, int textColor) {
		SpannableString sequence = new SpannableString(msg);
		// setColor both stores textColor and turns on hasColor.
		ParcelableSpan span = new MeasureSizeAndColorSpan(
				DisplayUtils.dip2px(context, textSize)).setColor(textColor);
		sequence.setSpan(span, 0, sequence.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return sequence;
	}
}
