/*
 * A "get security code" button that sends an SMS code request and counts down before it can be
 * pressed again. onClick checks the phone field, disables the button, lets the subclass act
 * through onClickAction, and, if isStartCountDown allows it, starts the countdown at once.
 * handleMessage shows the remaining seconds, posting a message every DELAY_TIME, and restores the
 * button once the count passes zero. sendSms posts the request; if the server returns an image
 * URL, a DlgVerify dialog collects the image code and the request is sent again with it.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.dialog.DlgVerify;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolSendSmsNew;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.MyHandler;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;

/**
 * 这是挂载在TextView上的倒计时的view
 */
public abstract class SecurityCodeBasic extends TextView implements View.OnClickListener {
	
	// 延迟的时间
	protected static final long DELAY_TIME = 1000L;
	
	/**
	 * The only message code used, so removeMessages cancels every pending tick.
	 */
	private final static int MSG_WHAT = 1;
	
	protected TextView mPhoneEt;
	
	/**
	 * Seconds left; a countdown from 60 shows the values 60 down to 0, then resets on the next
	 * message, about 61 seconds in all.
	 */
	private long mWaitTime = 60;
	
	protected DlgVerify mDlgVerify;
	private String mGetSecurityCode;
	private Handler mMyHandler;
	
	public SecurityCodeBasic(Context context, AttributeSet attrs) {
		super(context, attrs);
		mWaitTime = 60;
		mGetSecurityCode = getResources().getString(R.string.lion_dlg_get_security_code);
		setText(mGetSecurityCode);
		setOnClickListener(this);
		// Message delivery drives handleMessage.
		mMyHandler = new MyHandler(this);
	}

	/**
	 * 输入手机号码的EditText
	 */
	public void setPhoneEt(TextView phoneEt) {
		this.mPhoneEt = phoneEt;
		// Cancels any running countdown before the new field is bound.
		removeMessages();
		// A value below zero makes the next message take the reset branch, so the button returns
		// to its clickable starting state.
		setWaitTime(-1);
		sendEmptyMessageDelayed(0);
	}
	
	/**
	 * Each call shows the current value, posts the next tick one second later, and then decrements
	 * the count; at -1 it resets to 60 instead and re-enables the button.
	 */
	protected void handleMessage(Message msg) {
		if(mWaitTime >= 0) {
			setText(getResources().getString(R.string.lion_text_remaining_second, String.valueOf(mWaitTime)));
			sendEmptyMessageDelayed(DELAY_TIME);
			mWaitTime--;
		} else {
			// Restores the count so the next click starts again from 60.
			mWaitTime = 60;
			setClickable(true);
			setEnabled(true);
			setText(mGetSecurityCode);
		}
	}
	
	protected void sendEmptyMessageDelayed(long time) {
		mMyHandler.sendEmptyMessageDelayed(MSG_WHAT, time);
	}

	/**
	 * 重置
	 */
	public void reset() {
		// Cancels pending ticks first, so a message already queued cannot change the text after
		// the reset.
		removeMessages();
		mWaitTime = 60;
		setClickable(true);
		setEnabled(true);
		setText(mGetSecurityCode);
	}

	protected void removeMessages(){
		mMyHandler.removeMessages(MSG_WHAT);
	}

	protected void setWaitTime(long time){
		mWaitTime = time;
	}
	
	public void onClick(View v) {
		if (mPhoneEt != null && ViewUtils.matchingMobile(mPhoneEt)) {
			// 点击获取验证码之后设为不可点击
			setClickable(false);
			// Subclasses that return false here must start the countdown themselves.
			if(isStartCountDown()) {
				setEnabled(false);
				sendEmptyMessageDelayed(0);
			}
			String phone = mPhoneEt.getText().toString();
			onClickAction(phone);
		}
	}

	protected boolean isStartCountDown() {
		return true;
	}

	protected abstract void onClickAction(String phone);

	protected void sendSms(final String type, final String phone){
		// The first request sends an empty image code.
		sendSms(type,phone,"");
	}

	/**
	 * 发送验证码 网络请求
	 */
	private void sendSms(final String type, final String phone, String verify){
		// The request type is decided by the caller, for example sendUpdatePhoneSms.
		ProtocolSendSmsNew protocolSendSms = new ProtocolSendSmsNew(getContext(), type, phone, verify, new SimpleIProtocolListener(){
			public void onSuccess(Object resultData) {
				super.onSuccess(resultData);
				KeyValuePair<Integer, String> valuePair = (KeyValuePair<Integer, String>) resultData;
				String imgUrl = valuePair.second;
				// An empty URL means the code was sent; a non-empty one asks for an image check,
				// and each such reply creates a new dialog that replaces mDlgVerify.
				if(TextUtils.isEmpty(imgUrl)){
					if(mDlgVerify != null){
						mDlgVerify.dismiss();
					}
					ToastUtils.showLongToast(getContext(), R.string.lion_toast_send_security_code_success);
				} else {
					mDlgVerify = new DlgVerify(getContext(), phone, imgUrl);
					mDlgVerify.setOnCommitVerifyCodeAction(new DlgVerify.OnCommitVerifyCodeAction() {
						@Override
						public void onDone(String phone, String verifyCode) {
							// Resends with the same type and the code the user typed, which can
							// lead to another image check or to success.
							sendSms(type, phone, verifyCode);
						}

						@Override
						public void cancel() {
							if(mDlgVerify != null){
								mDlgVerify.dismiss();
							}
						}
					});
					mDlgVerify.show();
				}
			}
			public void onFailure(int state, String errMsg) {
				super.onFailure(state, errMsg);
				sendSmsFail(errMsg);
			}
		});
		protocolSendSms.postRequest();
	}

	/**
	 * 发送验证码失败
	 */
	protected void sendSmsFail(String errMsg){
		// Loads a new check image when the dialog is still showing, so the user can try again.
		if(mDlgVerify != null && mDlgVerify.isShowing()){
			mDlgVerify.refreshVerifyCode();
			ToastUtils.showLongToast(getContext(), errMsg);
		} else {
			ToastUtils.showLongToast(getContext(), errMsg);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pending ticks are cleared only when the activity is finishing; a view that is just
		// detached keeps counting.
		if(ViewUtils.isActivityFinish(getContext())){
			mMyHandler.removeMessages(MSG_WHAT);
		}
	}
	
}
