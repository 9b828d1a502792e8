/*
 * A clickable text span whose color, background, size, bold and underline settings are applied in
 * updateDrawState. The setters return this so they can be chained, and start and end offsets are
 * stored for listeners to read. Clicks redraw the host view and report the span to an
 * OnSpanClickListener.
 */
package com.garnorio.ccpay.widget;

import android.text.TextPaint;
import android.view.View;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.span.ClickSpan;
import com.garnorio.ccpay.utils.Logger;

public class MsgBoldSpan extends ClickSpan {
    protected int mStart;
    protected int mEnd;

    /**
     * Read from the SDK application's resources when the span is created, so SDK.getInstance()
     * must already hold an application.
     */
    protected int mTextColor = SDK.getInstance().getApplication().getResources().getColor(R.color.lion_common_black);
    protected int mBgColor = SDK.getInstance().getApplication().getResources().getColor(R.color.lion_common_translucence);
    /**
     * Stays 0 unless set directly, and 0 keeps the paint's own size.
     */
    protected float mTextSize;
    protected boolean mBold;

    protected OnSpanClickListener mListener;

    @Override
    public void onClick(View widget) {
        // Redraws the host so the pressed color from updateDrawState is painted or cleared.
        widget.invalidate();
        if (mListener != null) {
            mListener.onSpanClick(this);
        }
    }


    public MsgBoldSpan setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public MsgBoldSpan setBgColor(int color) {
        mBgColor = color;
        return this;
    }

    public MsgBoldSpan setBold(boolean bold) {
        mBold = bold;
        return this;
    }

    public MsgBoldSpan setListener(OnSpanClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The offsets are only stored for listeners and do not change where the span is attached.
     */
    public MsgBoldSpan setStart(int start) {
        mStart = start;
        return this;
    }

    public int getStart() {
        return mStart;
    }

    public MsgBoldSpan setEnd(int end) {
        mEnd = end;
        return this;
    }

    public int getEnd() {
        return mEnd;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // A color of 0 leaves the paint color as the text view set it.
        if (mTextColor != 0) {
            if (mPressed && mClick) {
                // Forces alpha to 0x80 while pressed and clickable, for example 0xFF333333 becomes
                // 0x80333333.
                tp.setColor((0x80000000 | mTextColor) & 0x80ffffff);
                Logger.i(Integer.toHexString((0x80000000 | mTextColor) & 0x80ffffff), Integer.toHexString(mTextColor));
            } else {
                tp.setColor(mTextColor);
            }
        }
        if (mTextSize > 0) {
            tp.setTextSize(mTextSize);
        }
        // Applied on every draw, so a span without setBold(true) turns fake bold off.
        tp.setFakeBoldText(mBold);
        tp.setUnderlineText(mIsSetUnderLine);
    }


}
