/*
 * Shows a gift code with its title and description; the sure button copies the code and closes the
 * dialog, and the close view only dismisses. The constructor only stores its three strings, and
 * initViews writes them into the views.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.utils.AppManager;
import com.garnorio.pay.sdk.welfare.R;

public class DlgGiftGetCode extends BaseAlertDialog {

    private String content, code, title;
    private TextView mCode, mContent, mOk, mTitle;

    /**
     * The arguments come in the order content, code, title, which differs from the order of the
     * fields on screen.
     */
    public DlgGiftGetCode(Context context, String content, String code, String title) {
        super(context);
        this.content = content;
        this.code = code;
        this.title = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_gift_get_code;
    }

    @Override
    protected void initViews(View convertView) {
        mContent = (TextView) convertView.findViewById(R.id.lion_dlg_gift_get_code_content);
        mCode = (TextView) convertView.findViewById(R.id.lion_dlg_gift_get_code_code);
        mTitle = (TextView) convertView.findViewById(R.id.lion_dlg_title);
        mOk = (TextView) convertView.findViewById(R.id.lion_dlg_sure);

        mContent.setText(content);
        // The code is put into the lion_text_gift_code format string, so the shown text can carry
        // a label around it.
        mCode.setText(String.format(getContext().getResources().getString(R.string.lion_text_gift_code), code));
        mTitle.setText(title);
        mOk.setText(getContext().getResources().getString(R.string.lion_text_btn_copy));

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw code is copied, not the formatted text, so the label is not pasted along
                // with it.
                AppManager.copyText(getContext(), code);
                dismiss();
            }
        });

        convertView.findViewById(R.id.lion_dlg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
