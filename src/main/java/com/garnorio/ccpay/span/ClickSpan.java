/*
 * A clickable text span whose onClick does nothing by default. It carries a pressed flag, which
 * ClickMovementMethod sets, and a click flag exposed through isClick. Drawing keeps the normal
 * link styling from ClickableSpan but replaces its underline with the span's own setting, which is
 * off by default.
 */
package com.garnorio.ccpay.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可以监听点击事件的Span
 */
public class ClickSpan extends ClickableSpan {
	/** 这个Span是否可以被点击 */
	protected boolean mClick;
	/** 这个Span是否被按下了 */
	protected boolean mPressed;
	//是否设置下划线
	protected boolean mIsSetUnderLine = false;

	/**
	 * Returns this, so the call can be chained when the span is built.
	 */
	public ClickSpan setClick(boolean mClick) {
		this.mClick = mClick;
		return this;
	}
	
	public boolean isClick() {
		return mClick;
	}
	
	public void setPressed(boolean pressed) {
		this.mPressed = pressed;
	}
	
	public void setIsSetUnderLine(boolean isSetUnderLine){
		this.mIsSetUnderLine = isSetUnderLine;
	}

	/**
	 * 默认情况下什么都不做
	 */
	@Override
	public void onClick(View widget) {
		
	}
	
	/**
	 * 设置下划线
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		// The superclass applies link colour and underline first; the next line then overrides
		// only the underline.
		super.updateDrawState(ds);
		ds.setUnderlineText(mIsSetUnderLine);
	}

}
