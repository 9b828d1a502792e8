/*
 * Switches its own background between a focused and a normal drawable, following focus changes
 * that are passed to it.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.sdk.R;

public class InputLayout extends LinearLayout {

    private EditText mInput;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 关联这个layout中的EditText
     */
    public void attachInput(EditText input) {
        mInput = input;
    }

    /**
     * This class does not implement View.OnFocusChangeListener, so the input's own focus listener
     * has to forward calls here for the background to change.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        int backgroundResource = hasFocus ? R.drawable.lion_input_bg_focus : R.drawable.lion_input_bg_normal;
        setBackgroundResource(backgroundResource);
    }
}
