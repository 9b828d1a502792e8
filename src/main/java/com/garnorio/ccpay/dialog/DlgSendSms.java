package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.RegisterBean;
import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolQuickRegister;
import com.garnorio.ccpay.network.protocols.ProtocolQuickRegisterInfo;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.MsgHelper;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

/**
 * 功能：给指定号码发短信的dialog, 根据服务器返回，发给支付账号还是sp，还是发普通短信
 */
public class DlgSendSms extends BaseAlertDialog {

    /**
     * Delay between result polls; each retry of quickRegister is scheduled this far after the last
     * one.
     */
    private static final long MSG_DELAY = 2000;
    private static final int MSG_QUERY = 1;
    // 当前次数
    private int mTimes = 0;
    // 次数总计默认30次
    private int mTotal = 30;

    // 记录收到广播的action
    private String SMS_SEND_ACTION = "SMS_SEND_ACTION";

    // 待发信息
    private String mSMSContent;
    private String mPhone;
    private String mContent;

    private SmsBroadcastReceiver mSmsBroadcastReceiver;

    private RegisterInfoBean mRegisterInfoBean;

    /**
     * The dialog uses an empty layout and is not cancelable; it exists to host the handler that
     * drives the poll loop.
     */
    public DlgSendSms(Context context, RegisterInfoBean registerInfoBean) {
        super(context);
        setCancelable(false);
        mRegisterInfoBean = registerInfoBean;
    }

    /***
     * 设置短信接收号
     *
     * @param phone
     */
    public void setPhone(String phone) {
        mPhone = phone;
    }

    /**
     * 设置短信内容
     *
     * @param content
     */
    public void setContent(String content) {
        mContent = content;
    }

    private OnSendSmsAction mAction;

    /**
     * 设置云发短信的监听
     *
     * @param action
     */
    public void setOnSendSmsAction(OnSendSmsAction action) {
        mAction = action;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_empty;
    }

    @Override
    protected void initViews(View convertView) {

    }

    /**
     * 发送短信
     *
     * @param registerWay 发短信给谁
     * @param phone       发短信的号
     * @param text        发短信的内容
     */
    private void sendSms(String registerWay, String phone, String text) {

        Intent itSend = new Intent(SMS_SEND_ACTION);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent for the same action, and
        // FLAG_ONE_SHOT lets the send report fire only once.
        PendingIntent sendIntent = PendingIntent.getBroadcast(mContext, 0,
                itSend, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

        SmsManager smsManager = SmsManager.getDefault();

        // Only the send status is requested; no delivery intent is passed.
        smsManager.sendTextMessage(registerWay, null, text, sendIntent, null);
        // 执行发信回调
        if (mAction != null) {
            mAction.onSendStart();
        }

        // Polling starts right after the send request, without waiting for the send-status
        // broadcast.
        sendQuickMsg();

    }

    private void registerBroadcastReceiver() {
        // Drops any previous receiver first, so a repeated start never leaves two registered.
        unregisterReceiver();
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(SMS_SEND_ACTION);
        mContext.registerReceiver(mSmsBroadcastReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        if (mSmsBroadcastReceiver != null) {
            mContext.unregisterReceiver(mSmsBroadcastReceiver);
            mSmsBroadcastReceiver = null;
        }
    }

    /**
     * 广播接收
     *
     */
    private class SmsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action carries a timestamp suffix, so a status broadcast from an earlier send
            // does not match.
            if (intent.getAction().equals(SMS_SEND_ACTION)) {
                try {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            // On success only the receiver is released; the poll scheduled in
                            // sendSms goes on to fetch the account.
                            unregisterReceiver();
                            break;
                        default:
                            onSendFail(mPhone, null);
                            break;
                    }
                } catch (Exception e) {
                    onSendFail(mPhone, null);
                    e.getStackTrace();
                }
            }
        }
    }

    /**
     * 发短信操作失败的操作
     *
     */
    private void onSendFail(String phone, String errMsg) {
        try {
            unregisterReceiver();
            // 弹出toast
            errMsg = TextUtils.isEmpty(errMsg) ? getContext().getString(R.string.lion_toast_fast_registration_failure) : errMsg;
            ToastUtils.showLongToast(mContext, errMsg);
        } catch (Exception e) {
        }
        // 执行回调
        if (mAction != null) {
            // The caller always gets mPhone, whatever message was shown in the toast.
            mAction.onSendFail(mPhone);
        }
    }

    /**
     * 获取注册信息并开始发信流程
     */
    public void tryShow() {
        // This does not show the dialog; it only starts the register-info, send and poll flow.
        getRegisterInfo();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            unregisterReceiver();
        } catch (Exception e) {

        }
        // Cleared so network callbacks that arrive after dismissal reach no caller.
        mAction = null;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With the default total of 30, mTimes runs from 0 to 30, which gives up to 31 queries
        // about 2 s apart before giving up.
        if (mTimes <= mTotal) {
            mTimes++;
            quickRegister();
        } else {
            // 超出最大次数 未注册 放弃 取消注册
            onSendFail(mPhone, null);
        }
    }


    /**
     * 功能：获取服务器返回被发的消息
     */
    private void sendQuickMsg() {
        // 2秒钟后执行
        HandlerUtils.sendEmptyMessageDelayed(mHandler, MSG_QUERY, MSG_DELAY);
    }

    /**
     * 向服务器提交一键注册信息
     */
    private void quickRegister() {
        String quickType = "send_sms";
        if (mRegisterInfoBean != null) {
            quickType = mRegisterInfoBean.registWay;
        }
        // Uses the raw content when no suffix has been appended yet.
        if (TextUtils.isEmpty(mSMSContent)) {
            mSMSContent = mContent;
        }
        ProtocolQuickRegister quickRegister = new ProtocolQuickRegister(mContext, mPhone,
                mSMSContent, quickType, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                if (mAction != null) {
                    KeyValuePair<Integer, RegisterBean> valuePair = (KeyValuePair<Integer, RegisterBean>) resultData;
                    mAction.onSendSuccess(valuePair.second, valuePair.second.account, valuePair.second.pwd);
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                // An error of the form "10105==xyz" stops polling and shows "xyz" as the toast
                // text. Any other failure schedules another poll.
                if (errMsg.startsWith("10105==")) {
                    String phone = errMsg.substring("10105==".length());
                    onSendFail(mPhone, phone);
                } else {
                    sendQuickMsg();
                }
            }
        });
        quickRegister.postRequest();
    }

    /**
     * 获取注册信息
     */
    private void getRegisterInfo() {
        // 设置了请求接口 就不必获取。
        if (mRegisterInfoBean == null) {
            ProtocolQuickRegisterInfo quickRegisterInfo = new ProtocolQuickRegisterInfo(mContext,
                    new SimpleIProtocolListener() {
                        @Override
                        public void onSuccess(Object resultData) {
                            super.onSuccess(resultData);
                            KeyValuePair<Integer, RegisterInfoBean> valuePair = (KeyValuePair<Integer, RegisterInfoBean>) resultData;
                            RegisterInfoBean bean = valuePair.second;
                            mRegisterInfoBean = bean;
                            dealEvent();
                        }

                        @Override
                        public void onFailure(int state, String errMsg) {
                            super.onFailure(state, errMsg);
                            // Without register info, the flow only polls. It passes an empty
                            // number and the notice text as suffix, and no SMS is sent.
                            sendSmsToProtocol("", MsgHelper.getNotice(), false);
                        }
                    });
            quickRegisterInfo.postRequest();
        } else {
            // 处理发短信的事件
            dealEvent();
        }
    }

    /**
     * 发信逻辑处理
     */
    private void dealEvent() {
        // Only the "normal" status overrides the retry limit and may send a real SMS. Other
        // statuses keep the default limit and only poll.
        if ("normal".equals(mRegisterInfoBean.status)) {
            // 设置请求次数
            mTotal = mRegisterInfoBean.times;
            sendSmsToProtocol(mRegisterInfoBean.phoneNum, mRegisterInfoBean.smsSuffixText,
                    mRegisterInfoBean.isSMS());
        } else {
            // 不发短信，直接查询注册结果
            sendSmsToProtocol(mRegisterInfoBean.phoneNum, mRegisterInfoBean.smsSuffixText, false);
        }
    }

    /**
     * 短信发送方式的选择
     *
     * @param phone
     * @param smsSuffixText
     * @param isSMS
     */
    private void sendSmsToProtocol(String phone, String smsSuffixText, boolean isSMS) {
        mSMSContent = mContent + smsSuffixText;
        try {
            long time = System.currentTimeMillis();
            // Makes the action unique per attempt. The suffix accumulates on every call.
            SMS_SEND_ACTION = SMS_SEND_ACTION + time;
            // Registered before sending so the status broadcast cannot arrive before the receiver
            // exists.
            registerBroadcastReceiver();
            if (isSMS) {
                // 发短信
                sendSms(phone, mPhone, mSMSContent);
            } else {
                // 执行发信回调
                if (mAction != null) {
                    mAction.onSendStart();
                }
                sendQuickMsg();
            }

        } catch (Exception e) {
            onSendFail(mPhone, null);
        }
    }

    /**
     * 请求发信的结果回调
     */
    public interface OnSendSmsAction {

        /**
         * 启动发送流程时的回调
         */
        void onSendStart();

        /**
         * 发送成功时的回调
         */
        void onSendSuccess(SdkUser sdkUser, String nickName, String pwd);

        /**
         * 发送失败的回调
         *
         * @param message
         *            临时号码短信发送的具体号码
         */
        void onSendFail(String message);
    }

}
