/*
 * Shows the account and password of a freshly registered user, colours the opening line and the
 * first tip in the highlight red, and routes the bind-phone and not-now buttons to
 * OnDlgCCPayAccountAction. setAccount and setPwd must be called before the views are built,
 * because initViews formats those values into the text. The first time the window gains focus, it
 * captures the window as a bitmap, saves it through UserInfoFactory on a worker thread, and shows
 * the returned message as a toast. If external storage is not available, it shows a warning toast
 * instead. A back-key cancel is reported the same way as the not-now button.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.StorageUtil;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.UserInfoFactory;

/**
 * 注册成功后的提示窗口
 */
public class DlgCCPayAccount extends BaseAlertDialog {
    /**
     * 注册成功时的账号
     */
    private String mAccount;
    /**
     * 注册成功时的密码
     */
    private String mPwd;

    private View.OnClickListener mSureClickListener;
    /**
     * 确认按钮点击事件的监听器
     */
    public DlgCCPayAccount setSureClickListener(View.OnClickListener l) {
        mSureClickListener = l;
        return this;
    }

    private OnDlgCCPayAccountAction mAction;
    /**
     * 设置事件接口类
     */
    public DlgCCPayAccount setOnDlgCCPayAccountAction(OnDlgCCPayAccountAction action) {
        mAction = action;
        return this;
    }

    public DlgCCPayAccount(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice_ccpay_account;
    }

    /**
     * 设置账号信息
     */
    public void setAccount(String account) {
        this.mAccount = account;
    }

    public void setPwd(String pwd) {
        this.mPwd = pwd;
    }

    @Override
    public void initViews(View contentView) {
        // 不允许触摸空白位置关闭窗口
        setCanceledOnTouchOutside(false);

        TextView noticeView = (TextView) contentView.findViewById(R.id.lion_dlg_notice_ccpay_account_content);
        // 高亮颜色
        int highlight = mContext.getResources().getColor(R.color.lion_common_basic_red);

        // endPosition grows by the length of every piece appended, so it always equals the
        // builder's length. startPosition moves only when a new highlighted span begins.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        int startPosition = 0;
        int endPosition = 0;

        String notice1 = "注册成功~为保证账号数据安全，请尽快绑定手机号！\n";
        endPosition = notice1.length();
        builder.append(notice1);
        // The first red span covers exactly the opening line, from 0 to its length.
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the colour and text
        // inserted at its end does not.
        builder.setSpan(new ForegroundColorSpan(highlight), startPosition, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        String notice2 = getContext().getString(R.string.lion_dlg_phone_register_account, mAccount);
        endPosition += notice2.length();
        builder.append(notice2);

        String notice4 = getContext().getString(R.string.lion_dlg_phone_register_pwd, mPwd);
        endPosition += notice4.length();
        builder.append(notice4);

        String notice5 = "（已为你保存截图至手机，请牢记账号密码）\n\n";
        endPosition += notice5.length();
        builder.append(notice5);

        String notice6 = "温馨提示：\n";
        endPosition += notice6.length();
        builder.append(notice6);

        String notice7 = "1.绑定手机号更能保证账号安全，可随时用手机号修改、找回密码！\n";
        // The second span starts at the current end of the text. For example, if 120 characters
        // precede this tip and the tip is 31 long, the red range is 120 to 151.
        startPosition = endPosition;
        endPosition += notice7.length();
        builder.append(notice7);
        builder.setSpan(new ForegroundColorSpan(highlight), startPosition, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        String notice3 = "2.刷机、卸载游戏、清除缓存等操作会导致账号记录丢失，务必牢记账号；\n" +
                "3.若之前使用此功能注册的账号无法找回，请添加客服QQ（" + ProtocolConfigLoad.readAccountQQ(mContext) + "）寻求帮助！";
        endPosition += notice3.length();
        builder.append(notice3);

        noticeView.setText(builder);

        // 绑定手机
        TextView bindPhoneBtn = (TextView) contentView.findViewById(R.id.lion_dlg_notice_ccpay_account_bind_phone);
        bindPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.onBindPhone();
                }
            }
        });

        // 暂不绑定
        View notBindPhoneBtn = contentView.findViewById(R.id.lion_dlg_notice_ccpay_account_not_bind_phone);
        // Neither button dismisses the dialog itself; closing is left to whoever implements the
        // action.
        notBindPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.onCloseDialog();
                }
            }
        });

        // A cancel, such as the back key, is passed on as onCloseDialog, the same as tapping the
        // not-now button.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mAction != null) {
                    mAction.onCloseDialog();
                }
            }
        });
    }

    /**
     * Focus can return many times, for example after a toast or another window. This flag limits
     * the screenshot to one per dialog instance.
     */
    private boolean mIsDlgScreenShot = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 显示动画完毕后才截屏
        if (hasFocus) {
            // 只截屏一次
            if (mIsDlgScreenShot) {
                return;
            }
            // The flag is set before the storage check, so when storage is unavailable the warning
            // is shown once and no capture is retried later.
            mIsDlgScreenShot = true;
            // 判断存储卡是否可用
            if (StorageUtil.externalStorageAvailable()) {
                // 保存截屏
                View dv = getWindow().getDecorView();
                // Enabling and building the decor view's drawing cache yields a bitmap of the
                // whole dialog window as it is drawn now.
                dv.setDrawingCacheEnabled(true);
                dv.buildDrawingCache();
                // 获取截图
                final Bitmap bitmap = dv.getDrawingCache();
                // Saving the bitmap runs on a new thread so the file write stays off the thread
                // that delivered the focus change.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 保存截图
                        final StringBuffer tip = new StringBuffer();
                        String keepResult = UserInfoFactory.keepUserAccountScreenShot(mContext, bitmap);
                        tip.append(keepResult);
                        // The result toast is handed back through postDelayed with zero delay
                        // instead of being shown from the worker thread.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showLongToast(mContext, tip.toString());
                            }
                        }, 0);
                    }
                }).start();
            } else {
                // 提示
                ToastUtils.showLongToast(mContext, mContext.getString(R.string.lion_toast_sdcard_unable));
            }
        }
    }

    /**
     * DlgCCPayAccount的用户回调接口类
     */
    public interface OnDlgCCPayAccountAction {
        /**
         * 绑定手机
         */
        void onBindPhone();

        /**
         * 暂不绑定
         */
        void onCloseDialog();
    }
}
