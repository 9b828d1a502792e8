/*
 * Keeps a view's content above the on-screen keyboard by changing its bottom padding. On each
 * global layout it compares the visible window frame with the screen height. When more than a
 * quarter of the screen is covered, it pads the bottom by the covered amount; otherwise it
 * restores the view's original bottom padding. Attaching and detaching do nothing below API 19.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewTreeObserverUtils implements ViewTreeObserver.OnGlobalLayoutListener {
    private View mView;

    private int mWindowsHeight;
    private int mHeightPixels;
    private int mMaxFrameHeight;
    private int mPaddingBottom = -1;

    public ViewTreeObserverUtils(Context context) {
        mHeightPixels = context.getResources().getDisplayMetrics().heightPixels;
    }

    public void addOnGlobalLayoutListenerForSDK19(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mView = view;
            if (mView != null) {
                mView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mView != null) {
            Rect outRect = new Rect();
            mView.getWindowVisibleDisplayFrame(outRect);
            // The first visible bottom seen is the reference height; it is moved again only when
            // the frame returns to the largest height seen.
            if (mWindowsHeight == 0) {
                mWindowsHeight = outRect.bottom;
            }
            if (mMaxFrameHeight < mWindowsHeight) {
                mMaxFrameHeight = mWindowsHeight;
            }

            int heightDifference = mHeightPixels - outRect.bottom;

            if (mPaddingBottom < 0) {
                // -1 marks "not captured yet", so the view's own bottom padding is recorded once,
                // at the first layout.
                mPaddingBottom = mView.getPaddingBottom();
            }
            int bottom = mPaddingBottom;
            // Example: heightPixels 1920 and frame bottom 1000 give a difference of 920, above
            // 480, so bottom = 1920 - 1000 = 920 when the reference height is 1920.
            if (heightDifference > mHeightPixels / 4) {
                bottom = mWindowsHeight - outRect.bottom;
            }

            mView.setPadding(mView.getPaddingLeft(), mView.getPaddingTop(), mView.getPaddingRight(), bottom);
            if (mMaxFrameHeight == outRect.bottom) {
                mWindowsHeight = outRect.bottom;
            }
        }
    }

    public void removeOnGlobalLayoutListenerForSDK19() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mView != null) {
                mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mView = null;
            }
        }
    }
}
