/*
 * Shows the remaining game time and keeps it current by listening to the shared countdown
 * observer. The chained setters supply the text template, the starting time and the dismiss
 * callback before initViews runs. initViews registers the listener, renders the first text and
 * wires the single confirm button. Each countdown tick re-renders the text, and a tick of zero
 * dismisses the dialog. Confirm, cancel and dismiss each unregister from the observer and notify
 * the callback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.interfaces.OnDialogDismissAction;
import com.garnorio.ccpay.observers.RemainGameTimeCountDownObserver;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.gametime.SyncGameTimeHelper;

/**
 * 剩余游戏时间弹窗
 */
public class DlgRemainGameTime extends BaseAlertDialog implements RemainGameTimeCountDownObserver.OnRemainGameTimeCountDownAction {

    private static final long DELAY_TIME = 1000L;
    private static final int WHAT_ID_TIMER = 110;

    // 当前剩余时间
    private int mSurplusTime;
    /**
     * Template that SyncGameTimeHelper.formatSurplusTime fills with a time value; the result is
     * rendered as HTML.
     */
    private String mContent;
    private TextView mContentTV;
    private OnDialogDismissAction mOnDialogDismissAction;

    public DlgRemainGameTime(Context context) {
        super(context);
    }

    /**
     * 设置监听器
     */
    public DlgRemainGameTime setOnDialogDismissAction(OnDialogDismissAction onDialogDismissAction){
        mOnDialogDismissAction = onDialogDismissAction;
        return this;
    }

    /**
     * 设置剩余时间
     */
    public DlgRemainGameTime setSurplusTime(int surplusTime){
        mSurplusTime = surplusTime;
        return this;
    }

    /**
     * 设置正文
     */
    public DlgRemainGameTime setContent(String content){
        mContent = content;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_remain_game_time;
    }

    @Override
    protected void initViews(View convertView) {
        // Registers with the observer when the views are built. Each close path below removes the
        // listener again.
        RemainGameTimeCountDownObserver.getInst().addListener(this);
        mContentTV = convertView.findViewById(R.id.lion_dlg_content);
        TextView negativeTV = convertView.findViewById(R.id.lion_dlg_close);
        TextView positiveTV = convertView.findViewById(R.id.lion_dlg_sure);
        // Only the confirm button is shown; the close button and the gap between the buttons are
        // hidden.
        negativeTV.setVisibility(View.GONE);
        convertView.findViewById(R.id.lion_dlg_gap).setVisibility(View.GONE);
        positiveTV.setText(R.string.lion_dlg_known);
        positiveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                RemainGameTimeCountDownObserver.getInst().removeListener(DlgRemainGameTime.this);
                if (mOnDialogDismissAction != null){
                    mOnDialogDismissAction.onDialogDismiss();
                }
            }
        });
        // A cancel runs the same cleanup as confirm and dismiss: unregister, then notify.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                RemainGameTimeCountDownObserver.getInst().removeListener(DlgRemainGameTime.this);
                if (mOnDialogDismissAction != null){
                    mOnDialogDismissAction.onDialogDismiss();
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                RemainGameTimeCountDownObserver.getInst().removeListener(DlgRemainGameTime.this);
                if (mOnDialogDismissAction != null){
                    mOnDialogDismissAction.onDialogDismiss();
                }
            }
        });
        // The first text uses the value given to setSurplusTime. Later texts use the values pushed
        // by the observer.
        String content = SyncGameTimeHelper.formatSurplusTime(mContent, mSurplusTime);
        mContentTV.setText(Html.fromHtml(content));
    }

    @Override
    public void onRemainGameTimeCountDown(int surplusTime) {
        // Zero means the time is up, so the dialog closes instead of showing zero. The dismiss
        // listener then unregisters it.
        if (surplusTime == 0){
            dismiss();
        }
        else {
            String content = SyncGameTimeHelper.formatSurplusTime(mContent, surplusTime);
            mContentTV.setText(Html.fromHtml(content));
        }
    }
}
