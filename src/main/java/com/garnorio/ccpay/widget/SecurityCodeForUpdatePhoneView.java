/*
 * Sends the SMS code for changing the bound phone. With mNext off, the code goes to the current
 * phone at once; with mNext on, the new number is first checked by ProtocolUserCheckByPhone, and
 * the code is sent only if no result comes back or within15 is false. Otherwise the button is
 * reset and a toast names the user already bound to that number.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garnorio.ccpay.bean.EntityUserCheckByPhone;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolUserCheckByPhone;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;

public class SecurityCodeForUpdatePhoneView extends SecurityCodeBasic {

    /**
     * Selects the new-number flow, which checks the number first and uses the sendUpdatePhoneSms
     * action.
     */
    private boolean mNext;

    /**
     * Last check result; it stays null until a check returns a user.
     */
    private EntityUserCheckByPhone mUserBindPhone;

    public SecurityCodeForUpdatePhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNext(boolean next){
        mNext = next;
    }

    public EntityUserCheckByPhone getUserBindPhone(){
        return mUserBindPhone;
    }

    /**
     * The countdown waits until handleSendSms, so a rejected number never starts it.
     */
    @Override
    protected boolean isStartCountDown() {
        return false;
    }

    @Override
    protected void onClickAction(final String phone) {
        if(!mNext){
            handleSendSms(phone);
        } else {
            ProtocolUserCheckByPhone protocol = new ProtocolUserCheckByPhone(getContext(), phone, new SimpleIProtocolListener() {
                @Override
                public void onSuccess(Object resultData) {
                    super.onSuccess(resultData);
                    KeyValuePair<Integer, Object> valuePair = (KeyValuePair<Integer, Object>) resultData;
                    // A null result means the number is unbound, so the code is sent.
                    if(valuePair.second == null){
                        handleSendSms(phone);
                    } else {
                        EntityUserCheckByPhone bean = (EntityUserCheckByPhone) valuePair.second;
                        mUserBindPhone = bean;
                        if (!bean.within15) {
                            handleSendSms(phone);
                        } else {
                            // Frees the button, which onClick left unclickable.
                            reset();
                            ToastUtils.showLongToast(getContext(), getContext().getString(R.string.lion_toast_phone_has_been_bound_others, bean.userName));
                        }
                    }
                }

                @Override
                public void onFailure(int state, String errMsg) {
                    super.onFailure(state, errMsg);
                    // Resets before reporting the error so the user can tap again.
                    reset();
                    sendSmsFail(errMsg);
                }
            });
            protocol.postRequest();
        }
    }

    /**
     * 开始倒计时并发送短信
     */
    private void handleSendSms(String phone){
        // Starts the countdown now, since isStartCountDown returned false in onClick.
        setEnabled(false);
        sendEmptyMessageDelayed(0);
        String action = "";
        // The action name follows mNext: sendUpdatePhoneSms for a new number,
        // sendSmsToCurrentPhone otherwise.
        if (mNext) {
            action = "sendUpdatePhoneSms";
        } else {
            action = "sendSmsToCurrentPhone";
        }
        if (!TextUtils.isEmpty(action)) {
            sendSms(action, phone);
        }
    }

}
