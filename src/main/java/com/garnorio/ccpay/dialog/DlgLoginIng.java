/*
 * Shows a non-cancelable waiting dialog while a login request runs, then reports the outcome to an
 * OnDlgLoginIngAction. Each of the three login entry points stores the listener, waits 3000 ms via
 * postDelayed, then builds and posts a protocol request. On success the result is read as a
 * KeyValuePair and its SdkUser half goes to onLoginSuccess. On failure the error is shown as a
 * long toast and passed to onLoginFail. The listener is shared state: the last login call replaces
 * it, the in-dialog link uses it for cancelLogin, and dismiss clears it so late results reach no
 * one.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolLogin;
import com.garnorio.ccpay.network.protocols.ProtocolLoginByPhone;
import com.garnorio.ccpay.network.protocols.ProtocolLoginByToken;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

public class DlgLoginIng extends BaseAlertDialog {

    private TextView mContentTv;

    private String mContent;

    private OnDlgLoginIngAction mAction;

    public DlgLoginIng(Context context, String content) {
        super(context);
        mContent = content;
        // Back press and outside taps are both blocked, so the only in-dialog way out is the link
        // wired to cancelLogin.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_ing;
    }

    @Override
    protected void initViews(View convertView) {
        mContentTv = convertView.findViewById(R.id.lion_dlg_tv_loading_notices);
        // An empty or null content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mContent)) {
            mContentTv.setText(mContent);
        }

        TextView gotoLoginTv = convertView.findViewById(R.id.lion_dlg_tv_goto_login);
        gotoLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link does not dismiss the dialog itself; closing is left to the listener's
                // cancelLogin.
                if (mAction != null)
                    mAction.cancelLogin();
            }
        });
    }

    public void login(final String account, final String pwd, OnDlgLoginIngAction action) {
        // Stored before the delay so the cancel link can reach this listener during the 3000 ms
        // wait as well as after the request.
        mAction = action;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ProtocolLogin protocolLogin = new ProtocolLogin(mContext, account, pwd, new SimpleIProtocolListener() {
                    @Override
                    public void onSuccess(Object resultData) {
                        super.onSuccess(resultData);
                        // Unchecked cast: the result is taken to be a pair whose second element is
                        // the logged-in user, and any other type fails here with a
                        // ClassCastException.
                        KeyValuePair<Integer, SdkUser> valuePair = (KeyValuePair<Integer, SdkUser>) resultData;
                        if (mAction != null)
                            mAction.onLoginSuccess(valuePair.second);
                    }

                    @Override
                    public void onFailure(int state, String errMsg) {
                        super.onFailure(state, errMsg);
                        // The toast is shown even when mAction was already cleared by dismiss, so
                        // a late failure still surfaces to the user.
                        ToastUtils.showLongToast(mContext, errMsg);
                        if (mAction != null)
                            mAction.onLoginFail(errMsg);
                    }
                });
                protocolLogin.postRequest();
            }
        }, 3000);
    }

    public void loginByToken(final String token, OnDlgLoginIngAction action) {
        mAction = action;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ProtocolLoginByToken protocol = new ProtocolLoginByToken(mContext, token, 5, new SimpleIProtocolListener() {
                    @Override
                    public void onSuccess(Object resultData) {
                        super.onSuccess(resultData);
                        KeyValuePair<Integer, SdkUser> valuePair = (KeyValuePair<Integer, SdkUser>) resultData;
                        if (mAction != null)
                            mAction.onLoginSuccess(valuePair.second);
                    }

                    @Override
                    public void onFailure(int state, String errMsg) {
                        super.onFailure(state, errMsg);
                        ToastUtils.showLongToast(mContext, errMsg);
                        if (mAction != null)
                            mAction.onLoginFail(errMsg);
                    }
                });
                protocol.postRequest();
            }
        }, 3000);
    }

    public void loginByPhone(final String phone, final String securityCode, OnDlgLoginIngAction action) {
        mAction = action;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ProtocolLoginByPhone protocol = new ProtocolLoginByPhone(mContext, phone, securityCode, new SimpleIProtocolListener() {
                    @Override
                    public void onSuccess(Object resultData) {
                        super.onSuccess(resultData);
                        KeyValuePair<Integer, SdkUser> valuePair = (KeyValuePair<Integer, SdkUser>) resultData;
                        if (mAction != null)
                            mAction.onLoginSuccess(valuePair.second);
                    }

                    @Override
                    public void onFailure(int state, String errMsg) {
                        super.onFailure(state, errMsg);
                        ToastUtils.showLongToast(mContext, errMsg);
                        if (mAction != null)
                            mAction.onLoginFail(errMsg);
                    }
                });
                protocol.postRequest();
            }
        }, 3000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing mAction makes every pending callback's null check skip the listener, so a
        // request that completes after dismissal reports neither success nor failure to it.
        mContentTv = null;
        mAction = null;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Adds cancelLogin to the success and failure callbacks inherited from the SDK login listener,
     * so one object receives all three outcomes.
     */
    public interface OnDlgLoginIngAction extends SdkLoginListener {
        void cancelLogin();
    }
}
