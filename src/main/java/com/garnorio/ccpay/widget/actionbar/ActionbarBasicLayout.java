package com.garnorio.ccpay.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.widget.actionbar.menu.ActionbarMenuTextView;

/**
 * A title bar: a back button, a title and menu items on the right, whose taps go to an
 * ActionbarBasicAction.
 */
public class ActionbarBasicLayout extends LinearLayout {

    public interface ActionbarBasicAction {
        void onCloseAction();

        void onSearchAction(String key);

        void onMenuAction(int id);
    }

    private ActionbarBasicAction mAction;

    public ActionbarBasicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View back = findViewById(R.id.lion_layout_actionbar_back);
        if (back != null) {
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAction != null) {
                        mAction.onCloseAction();
                    }
                }
            });
        }
    }

    public void setActionbarBasicAction(ActionbarBasicAction action) {
        mAction = action;
    }

    public void setTitle(CharSequence title) {
        TextView titleView = (TextView) findViewById(R.id.lion_layout_actionbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void addMenuItem(final ActionbarMenuTextView item) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.onMenuAction(item.getMenuItemId());
                }
            }
        });
        ((ViewGroup) findViewById(R.id.lion_layout_actionbar_menu)).addView(item);
    }
}
