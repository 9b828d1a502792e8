/*
 * Draws a line across the top of a dialog button's text when mHasLine is set. The line drawable
 * comes from a color resource, and its bounds are recomputed on each layout to span the full width
 * at the lion_line height.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

public class DlgBtnView extends TextView {

    protected boolean mHasLine = true;
    private Drawable mLineDrawable;

    public DlgBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineDrawable = getResources().getDrawable(R.color.lion_common_line);
    }

    /**
     * Only stores the flag, so the change shows up on the next draw.
     */
    public void setHasLine(boolean hasLine) {
        mHasLine = hasLine;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn after the text, so it sits on top of it.
        if (mHasLine) {
            canvas.save();
            mLineDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int line = getResources().getDimensionPixelSize(R.dimen.lion_line);
        // Places the line at the top edge, from x 0 to the view width.
        mLineDrawable.setBounds(0, 0, width, line);
    }
}
