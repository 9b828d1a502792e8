/*
 * Sets up one TextPaint and a StaticLayout from chained settings: text, size in px, colour, bold,
 * skew, width, line spacing, maximum lines and an ellipsis flag. build() copies the settings onto
 * the shared paint and lays out the source. If the layout has more lines than allowed, it cuts the
 * text at a horizontal position on the last allowed line and lays it out again. With
 * setHasEnd(true), the cut leaves room for "..." and then appends it. The truncated text is stored
 * back into source, so a later build starts from the shortened text.
 */
package com.garnorio.ccpay.text;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Builder模式<br>
 * 
 * 主要作用是用于展示Android布局的是支持更改字体颜色、字体大小、字体样式、Text内容 <br>
 * <br>
 * 
 */
public class Builder {

	public static final String ELLIPSE = "...";
	private float mTextSize = 0;
	private int mTextColor = 0;
	private float mSkewX = 0;
	private boolean mFakeBoldText = false;
	/**
	 * Width defaults to 0, so setWidth must be called for text to wrap at a useful width.
	 */
	private int width = 0;
	private float spacingmult = 1;
	private float spacingadd = 0;
	/**
	 * The default of Integer.MAX_VALUE means no line limit, so the truncation branch never runs.
	 */
	private int mMaxLines = Integer.MAX_VALUE;
	private boolean mHasEnd = false;
    //show的文字对齐方式
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_NORMAL;

	/**
	 * This one paint is reused by every build(), which reapplies the current settings to it each
	 * time.
	 */
	private TextPaint paint;
	private CharSequence source = null;

	public Builder() {
		paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * 更改显示的数据源
	 * 
	 * @param source
	 * @return
	 */
	public Builder setSource(CharSequence source) {
		this.source = source;
		return this;
	}

	/**
	 * 更改字体大小
	 * 
	 * @param px
	 * @return
	 */
	public Builder setTextSize(float px) {
		mTextSize = px;
		return this;
	}

	/**
	 * 设置字体颜色
	 * 
	 * @param color
	 * @return
	 */
	public Builder setTextColor(int color) {
		mTextColor = color;
		return this;
	}

	/**
	 * 设置字体的粗体属性
	 * 
	 * @param fackBold
	 * @return
	 */
	public Builder setFakeBoldText(boolean fackBold) {
		mFakeBoldText = fackBold;
		return this;
	}

	/**
	 * 设置宽度
	 * 
	 * @param width
	 * @return
	 */
	public Builder setWidth(int width) {
		this.width = width;
		return this;
	}

	/**
	 * 设置限制的最大行数
	 * 
	 * @param maxLines
	 * @return
	 */
	public Builder setMaxLines(int maxLines) {
		this.mMaxLines = maxLines;
		return this;
	}

	/**
	 * 设置行间距倍数
	 * 
	 * @param spacingmult
	 * @return
	 */
	public Builder setSpacingmult(float spacingmult) {
		this.spacingmult = spacingmult;
		return this;
	}

	/**
	 * 设置行间距
	 * 
	 * @param spacingadd
	 * @return
	 */
	public Builder setSpacingadd(float spacingadd) {
		this.spacingadd = spacingadd;
		return this;
	}

	/**
	 * 当最大行数不够的时候，是不是需要增加省略号
	 * 
	 * @param mHasEnd
	 * @return
	 */
	public Builder setHasEnd(boolean mHasEnd) {
		this.mHasEnd = mHasEnd;
		return this;
	}

	/**
	 * 设置字体倾斜
	 * 
	 * @param skewX
	 * @return
	 */
	public Builder setSkewX(float skewX) {
		mSkewX = skewX;
		return this;
	}
	
	public Layout build() {
		// A null source is stored as "", so the layout is built from empty text.
		if (source == null) {
			source = "";
		}

		paint.setTextSize(mTextSize);
		paint.setColor(mTextColor);
		paint.setFakeBoldText(mFakeBoldText);
		paint.setTextSkewX(mSkewX);

		// includepad is false, so no extra top or bottom padding is added for accents and
		// descenders.
		StaticLayout staticLayout = new StaticLayout(source, paint, width,
                mAlignment, spacingmult, spacingadd, false);

		if (staticLayout.getLineCount() > mMaxLines) {
			// 如果超过限制的最大行
			if (mHasEnd) {
				// The cut point is found on the zero-based line mMaxLines - 1, at the width minus
				// the ellipsis width. For example, with width 300 and "..." measuring 12 px, the
				// offset is taken at x=288.
				int offset = staticLayout.getOffsetForHorizontal(mMaxLines - 1,
						width - paint.measureText(ELLIPSE));
				// Adding a String turns the result into a plain String, so any spans in the source
				// are dropped in this branch.
				source = source.subSequence(0, offset) + ELLIPSE;
			} else {
				// Without an ellipsis, the cut is at the full width of the last allowed line,
				// which keeps that line whole.
				int offset = staticLayout
						.getOffsetForHorizontal(mMaxLines - 1, width);
				source = source.subSequence(0, offset);
			}

			// The new layout is built from the shortened source, with the same paint, width,
			// alignment and spacing.
			staticLayout = new StaticLayout(source, paint, width,
                    mAlignment, spacingmult, spacingadd, false);
		}

		return staticLayout;
	}

}
