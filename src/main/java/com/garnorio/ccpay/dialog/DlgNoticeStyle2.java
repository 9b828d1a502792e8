/*
 * Relies on lion_dlg_notice_style2 carrying the same view ids that DlgNotice.initViews looks up.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.sdk.R;

/**
 * 样式2，特殊用途，只修改了布局，其他未变，所以继承DlgNotice，使用DlgNotice的方法
 */
public class DlgNoticeStyle2 extends DlgNotice {

    public DlgNoticeStyle2(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice_style2;
    }
}
