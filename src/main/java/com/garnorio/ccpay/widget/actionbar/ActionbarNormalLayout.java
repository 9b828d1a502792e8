package com.garnorio.ccpay.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title bar that the SDK's screens show.
 */
public class ActionbarNormalLayout extends ActionbarBasicLayout {

    public ActionbarNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
