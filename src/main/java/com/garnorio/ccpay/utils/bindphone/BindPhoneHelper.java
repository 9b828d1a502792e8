/*
 * Runs the phone-binding flow. bindPhone shows a bind dialog, and the dialog's callback submits
 * the phone and code through ProtocolUpdatePhone with no old phone or code. The request listener
 * closes the dialog and reports the outcome by toast; on success it can also update the SDK's
 * stored phone. The single shared instance keeps the current dialog in a field so the network
 * callbacks can dismiss it, and each new bind replaces that reference. A loading dialog is shown
 * before the request and dismissed in onFinish.
 */
package com.garnorio.ccpay.utils.bindphone;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntityUserUpdatePhone;
import com.garnorio.ccpay.dialog.DlgGiftBindPhone;
import com.garnorio.ccpay.dialog.DlgManager;
import com.garnorio.ccpay.interfaces.OnBindPhoneAction;
import com.garnorio.ccpay.interfaces.OnUserUpdatePhoneAction;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolUpdatePhone;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号帮助类
 */
public class BindPhoneHelper {

    /**
     * 绑定手机时用到的Dlg
     */
    private DlgGiftBindPhone mDlgBindPhone;

    /**
     * 单例
     */
    private static volatile BindPhoneHelper sInstance;

    /**
     * Double-checked locking: volatile makes the instance built inside the lock visible to threads
     * that take the lock-free path.
     */
    public static BindPhoneHelper getInstance() {
        if (sInstance == null) {
            synchronized (BindPhoneHelper.class) {
                if (sInstance == null) {
                    sInstance = new BindPhoneHelper();
                }
            }
        }
        return sInstance;
    }

    private BindPhoneHelper() {
    }

    /**
     * 绑定手机
     */
    public void bindPhone(final Context context, final OnUserUpdatePhoneAction action) {
        // 显示绑定手机号dlg
        mDlgBindPhone = new DlgGiftBindPhone(context);
        // 给手机号认证设置完成回调
        mDlgBindPhone.setOnBindPhoneAction(new OnBindPhoneAction() {
            @Override
            public void OnBindPhone(String phone, String code) {
                // 提交请求
                updatePhone(context, null, null, phone, code, action);
            }
        });
        // 显示dlg
        mDlgBindPhone.show();
    }

    /**
     * Old phone and code go straight into the protocol; bindPhone passes null for both.
     */
    private void updatePhone(final Context context, String oldPhone, String oldCode,
                             final String newPhone, final String newCode,
                             final OnUserUpdatePhoneAction action) {

        // 显示提交loading
        DlgManager.getInstance().showDlgLoading(context, context.getResources().getString(R.string.lion_dlg_commit_ing), false);

        ProtocolUpdatePhone protocol = new ProtocolUpdatePhone(context, oldPhone, oldCode, newPhone, newCode,
                new SimpleIProtocolListener() {
                    @Override
                    public void onSuccess(Object resultData) {
                        super.onSuccess(resultData);
                        // The dialog is closed before branching, so it goes away for a first
                        // binding and for a re-check alike.
                        destroyDlgBindPhone();
                        // 如果此前未绑定过手机号，更新为新手机号
                        if (TextUtils.isEmpty(SDK.getInstance().getPhone())) {
                            // The new number is saved and the caller called back, with true and
                            // the verification code, only when no phone was stored before.
                            // Otherwise only a toast appears and action is not called.
                            SDK.getInstance().updatePhone(newPhone);
                            ToastUtils.showLongToast(context, R.string.lion_toast_phone_is_bind);
                            // 回调结果
                            if (action != null) {
                                action.onUserUpdatePhoneResult(true, newCode);
                            }
                        }else {
                            // 只是验证手机号
                            ToastUtils.showLongToast(context, R.string.lion_toast_phone_verify_success);
                        }
                    }

                    @Override
                    public void onFailure(int state, String errMsg) {
                        super.onFailure(state, errMsg);
                        // action is not called on failure, so callers hear only about a successful
                        // first binding.
                        destroyDlgBindPhone();

                        // For 1009, errMsg is parsed as JSON to get the other account's user name.
                        // If parsing fails, only the stack trace is printed and no toast is shown.
                        if (state == 1009) {
                            // 手机号已被其他账号绑定
                            try {
                                EntityUserUpdatePhone bean = new EntityUserUpdatePhone(new JSONObject(errMsg));
                                ToastUtils.showLongToast(context, context.getString(R.string.lion_toast_phone_has_been_bound_others, bean.userName));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // 显示提示
                            ToastUtils.showLongToast(context, errMsg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading dialog opened at the start of updatePhone is dismissed here,
                        // not in each outcome branch.
                        DlgManager.getInstance().dismissDlgLoading();
                    }
                });
        // 发送请求
        protocol.postRequest();
    }

    /**
     * 销毁绑定手机号dlg
     */
    private void destroyDlgBindPhone() {
        if (mDlgBindPhone != null) {
            // The submit callback is detached before dismissing. Nulling the field makes a second
            // call a no-op.
            mDlgBindPhone.setOnBindPhoneAction(null);
            mDlgBindPhone.dismiss();
            mDlgBindPhone = null;
        }
    }
}
