/*
 * Turns touches on a TextView into press and click handling for ClickSpan. A down event on a span
 * marks it pressed and remembers it. A move keeps it pressed only while the finger stays over that
 * same span. An up event over the same span calls its onClick. A cancel, or leaving the span,
 * clears the pressed state. The remembered span lives in the single shared instance, so it carries
 * over from one event to the next within a gesture.
 */
package com.garnorio.ccpay.span;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 处理ClickSpan点击的MovementMethod
 */
public class ClickMovementMethod extends LinkMovementMethod {
	/**
	 * This holds the span pressed by the current gesture, or null; release() resets it to null
	 * after every up or cancel.
	 */
	private ClickSpan mObjectBean;
	private static ClickMovementMethod sInstance;

	/**
	 * 获取单例的LinkMovementMethod
	 * 
	 * @return
	 */
	public static ClickMovementMethod getInstance() {
		if (sInstance == null)
			sInstance = new ClickMovementMethod();
		return sInstance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) {
		boolean result = false;
		int action = event.getAction();

		// 没有按下的Span时只处理按下事件
		if (mObjectBean == null && action != MotionEvent.ACTION_DOWN)
			return false;

		// Touch coordinates are turned into layout coordinates: padding is subtracted and scroll
		// is added. For example, x=120 with a total left padding of 20 and scrollX 0 gives 100.
		int x = (int) event.getX();
		int y = (int) event.getY();
		x -= widget.getTotalPaddingLeft();
		y -= widget.getTotalPaddingTop();
		x += widget.getScrollX();
		y += widget.getScrollY();

		Layout layout = widget.getLayout();
		int line = layout.getLineForVertical(y);
		int off = layout.getOffsetForHorizontal(line, x);

		ClickSpan[] boldSpans = null;
		// getLineForVertical clamps to the nearest line, so this bounds check keeps a touch below
		// or above the text from matching a span on the last or first line.
		if (y <= layout.getLineBottom(line) && layout.getLineTop(line) <= y)
			boldSpans = buffer.getSpans(off, off, ClickSpan.class);

		// 然后比对出来什么效果
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Any span left over from an earlier gesture is unpressed before a new one is picked.
			release(widget);
			mObjectBean = null;
			if (boldSpans != null && boldSpans.length != 0) {
				mObjectBean = boldSpans[0];
				mObjectBean.setPressed(true);
				widget.invalidate();
				result = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (boldSpans != null && boldSpans.length != 0) {
				// The click fires only when the span under the finger on release is the same one
				// that was pressed on down.
				if (boldSpans[0].equals(mObjectBean)) {
					widget.setClickable(false);
					mObjectBean.onClick(widget);
					release(widget);
					result = true;
				} else
					release(widget);
			} else
				release(widget);
			break;
		case MotionEvent.ACTION_CANCEL:
			release(widget);
			break;
		// Moving off the pressed span releases it, so a later up event on that span no longer
		// finds a match and no click fires.
		case MotionEvent.ACTION_MOVE:
			if (boldSpans != null && boldSpans.length != 0
					&& boldSpans[0].equals(mObjectBean)) {
				mObjectBean.setPressed(true);
				result = true;
			} else
				release(widget);
			break;
		}
		// The method returns true only when a span took part; the superclass handler is never
		// called.
		return result;
	}

	/**
	 * 恢复这个Span状态
	 */
	private void release(View view) {
		// Nothing happens when no span is pressed, so calling this more than once in a row does no
		// harm.
		if (mObjectBean != null) {
			mObjectBean.setPressed(false);
			view.invalidate();
			mObjectBean = null;
		}
	}
}
