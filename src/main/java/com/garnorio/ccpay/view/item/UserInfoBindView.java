/*
 * User item row that, when tapped, opens an unbind notice dialog for the account type set through
 * setType (TYPE_WX or TYPE_QQ). A tap goes from the constructor's listener to updateBind and then
 * to showNotice, creating a new DlgUnbindNotice each time.
 */
package com.garnorio.ccpay.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.ccpay.dialog.DlgUnbindNotice;

public class UserInfoBindView extends UserItemView {

    /**
     * wx标识
     */
    public static final int TYPE_WX = 2;

    /**
     * qq标识
     */
    public static final int TYPE_QQ = 3;

    public UserInfoBindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateBind();
            }
        });
    }

    /**
     * 类型
     */
    private int mType;

    /**
     * Call this before the first tap; otherwise mType stays 0, which matches neither TYPE_WX nor
     * TYPE_QQ.
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * 解绑或者绑定
     */
    private void updateBind() {
        showNotice();
    }

    /**
     * 解绑
     */
    private void showNotice() {
        // A fresh dialog is built on each click from the current mType.
        new DlgUnbindNotice(getContext())
                .setType(mType)
                .show();
    }
}
