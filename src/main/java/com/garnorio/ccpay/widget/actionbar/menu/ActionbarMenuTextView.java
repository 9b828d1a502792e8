package com.garnorio.ccpay.widget.actionbar.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text item on the title bar; its menu id tells the bar's action which item was tapped.
 */
public class ActionbarMenuTextView extends TextView {
    private int mMenuItemId;

    public ActionbarMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuItemId(int menuItemId) {
        mMenuItemId = menuItemId;
    }

    public int getMenuItemId() {
        return mMenuItemId;
    }
}
