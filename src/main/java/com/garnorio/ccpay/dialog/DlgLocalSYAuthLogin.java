/*
 * Shows a one-tap login confirmation dialog driven by a Shanyan check result. It displays the
 * masked phone number, the slogan and a privacy line with a linked agreement, then waits for the
 * login button. A tap first goes through onShanyanLoginClick, which requires the privacy checkbox
 * to be selected, or confirmed through a protocol dialog, before the login runs. The constructor
 * flag then picks one of two requests: a local Shanyan login or a login with the bean's token.
 * Both show a loading dialog, pass the user to the callback on success, and on failure show the
 * error and ask the callback to switch to another login type.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.IOpenShanyanLoginAuthCallback;
import com.garnorio.ccpay.bean.EntityUserCheckFlashStatusBean;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolLoginByLocalShanyan;
import com.garnorio.ccpay.network.protocols.ProtocolLoginByToken;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.span.ClickMovementMethod;
import com.garnorio.ccpay.span.ClickSpan;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.user.UserLoginHelper;
import com.garnorio.ccsdk.SdkUser;

/**
 * 类描述：闪验一键授权登录弹窗
 */
public class DlgLocalSYAuthLogin extends BaseAlertDialog {

    /**
     * Receives every outcome of this dialog: forgot password, close, cancel, login success and
     * falling back to another login type. Each call site checks it for null first, so a null
     * callback makes those actions do nothing.
     */
    private IOpenShanyanLoginAuthCallback mShanyanLoginAuthCallback;
    /**
     * Supplies the phone, slogan, protocol name and URL shown in the layout, and the token used by
     * loginByToken. It is read without a null check, so it must be non-null before initViews runs.
     */
    private EntityUserCheckFlashStatusBean mUserCheckFlashStatusBean;

    /**
     * Fixed at construction. When the login button is pressed, true sends ProtocolLoginByToken and
     * false sends ProtocolLoginByLocalShanyan.
     */
    private boolean mIsLoginByToken;
    /**
     * The privacy agreement checkbox, whose selected state is the consent flag. It is toggled by
     * its own click and by the span in the privacy text, and set to true after the protocol dialog
     * is confirmed.
     */
    private View mPrivacyAgree;

    public DlgLocalSYAuthLogin(Context context, EntityUserCheckFlashStatusBean userCheckFlashStatusBean,
                               boolean loginByToken, IOpenShanyanLoginAuthCallback shanyanLoginAuthCallback) {
        super(context);
        this.mUserCheckFlashStatusBean = userCheckFlashStatusBean;
        this.mShanyanLoginAuthCallback = shanyanLoginAuthCallback;
        this.mIsLoginByToken = loginByToken;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_local_sy_auth_login;
    }

    @Override
    protected void initViews(View convertView) {
        setCanceledOnTouchOutside(false);
        TextView titleTV = (TextView) convertView.findViewById(R.id.lion_dlg_title);
        String title = mContext.getString(R.string.lion_shanyan_login_oauth);
        titleTV.setText(title);

        ImageView logoIV = (ImageView) convertView.findViewById(R.id.lion_dlg_sy_auth_logo);
        logoIV.setImageResource(R.drawable.lion_shanyan_logo);

        TextView phoneTV = (TextView) convertView.findViewById(R.id.lion_dlg_sy_auth_phone);
        String fuzzyPhone;
        // Masks the middle digits by keeping characters 0 to 2, writing four asterisks, then
        // appending everything from index 7, so 13812345678 becomes 138****5678. A non-empty phone
        // must be at least 7 characters long for substring(7). A null or empty phone leaves the
        // text view as laid out.
        if (!TextUtils.isEmpty(mUserCheckFlashStatusBean.phone)) {
            fuzzyPhone = mUserCheckFlashStatusBean.phone.substring(0, 3) + "****" + mUserCheckFlashStatusBean.phone.substring(7);
            phoneTV.setText(fuzzyPhone);
        }
        TextView sloganTV = (TextView) convertView.findViewById(R.id.lion_dlg_sy_auth_slogan);
        sloganTV.setText(mUserCheckFlashStatusBean.protocolDesc);


        TextView privacy = (TextView) convertView.findViewById(R.id.lion_dlg_sy_auth_privacy);
        // ClickMovementMethod lets the ClickSpan inside the built text receive taps. The
        // transparent highlight color hides the selection tint that would otherwise be drawn over
        // the tapped span.
        privacy.setMovementMethod(ClickMovementMethod.getInstance());
        privacy.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
        // The span toggles mPrivacyAgree, which is only assigned a few lines below. This works
        // because the span reads the field at tap time, after initViews has finished.
        privacy.setText(ViewUtils.buildSyAuthLoginPrivacy(mContext, new ClickSpan() {
            @Override
            public void onClick(View widget) {
                mPrivacyAgree.setSelected(!mPrivacyAgree.isSelected());
            }
        }, mUserCheckFlashStatusBean.protocolName, mUserCheckFlashStatusBean.protocolurl));

        mPrivacyAgree = convertView.findViewById(R.id.lion_dlg_sy_auth_privacy_check);
        mPrivacyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
            }
        });
        // 忘记密码
        convertView.findViewById(R.id.layout_actionbar_shanyan_forgot_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShanyanLoginAuthCallback != null) {
                    mShanyanLoginAuthCallback.onForgetPwd();
                }
            }
        });
        // The close view is hidden. Its listener is still attached, so if the view is ever shown,
        // a click asks the callback to finish the auth activity.
        View closeView = convertView.findViewById(R.id.layout_actionbar_shanyan_close);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShanyanLoginAuthCallback != null) {
                    mShanyanLoginAuthCallback.onFinishAuthActivity();
                }
            }
        });

        // 登陆
        convertView.findViewById(R.id.lion_dlg_sy_auth_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i("ShanyanHelper", "SYAuthLoginFragment", "mIsLoginByToken:" + mIsLoginByToken);
                // The request is wrapped in a Runnable so onShanyanLoginClick can hold it back
                // until consent is given. The flag is read when the Runnable runs, not when the
                // button is bound.
                onShanyanLoginClick(new Runnable() {
                    @Override
                    public void run() {
                        if (!mIsLoginByToken) {
                            loginByLocalShanyan();
                        } else {
                            loginByToken();
                        }
                    }
                });
            }
        });
        // Any cancel of this dialog reaches the callback as onBackPressed, not as a close.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mShanyanLoginAuthCallback != null) {
                    mShanyanLoginAuthCallback.onBackPressed();
                }
            }
        });
    }

    /**
     * Runs the login only with consent. If the checkbox is unselected, the protocol dialog is
     * shown, and its confirm Runnable ticks the box and then runs the login. With the box already
     * ticked, the login runs at once. Ticking the box first means a second tap skips the protocol
     * dialog.
     */
    private void onShanyanLoginClick(Runnable runnable) {
        if (!mPrivacyAgree.isSelected()) {
            UserLoginHelper.showDlgBindProtocol(mContext, new Runnable() {
                @Override
                public void run() {
                    mPrivacyAgree.setSelected(true);
                    runnable.run();
                }
            }, null);
        } else {
            runnable.run();
        }
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog, which also keeps the
     * cancel listener from firing that way.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 本地闪验登录操作
     */
    private void loginByLocalShanyan() {
        // The loading dialog is not cancelable. It is closed only in the listener's onFinish
        // below, not in onSuccess or onFailure.
        DlgManager.getInstance().showDlgLoading(mContext, mContext.getString(R.string.lion_dlg_logining), false);
        ProtocolLoginByLocalShanyan protocolLoginBySy = new ProtocolLoginByLocalShanyan(mContext, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                // The result is cast to a key/value pair whose second element is the logged-in
                // SdkUser. Only that user is passed on to the callback.
                KeyValuePair<Integer, SdkUser> valuePair = (KeyValuePair<Integer, SdkUser>) resultData;
                if (mShanyanLoginAuthCallback != null) {
                    mShanyanLoginAuthCallback.onLoginSuccess(valuePair.second);
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                // A failure shows the server message as a long toast, then hands control back
                // through onOtherLoginType.
                ToastUtils.showLongToast(mContext, errMsg);
                if (mShanyanLoginAuthCallback != null) {
                    mShanyanLoginAuthCallback.onOtherLoginType();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DlgManager.getInstance().dismissDlgLoading();
            }
        });
        protocolLoginBySy.postRequest();
    }

    /**
     * 一键登录操作
     */
    private void loginByToken() {
        DlgManager.getInstance().showDlgLoading(mContext, mContext.getString(R.string.lion_dlg_logining), false);
        // Uses the token stored in the status bean. Loading, success and failure handling match
        // loginByLocalShanyan step for step.
        ProtocolLoginByToken loginByToken = new ProtocolLoginByToken(mContext,
                mUserCheckFlashStatusBean.token, 4, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                KeyValuePair<Integer, SdkUser> valuePair = (KeyValuePair<Integer, SdkUser>) resultData;

                if (mShanyanLoginAuthCallback != null) {
                    mShanyanLoginAuthCallback.onLoginSuccess(valuePair.second);
                }

            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                ToastUtils.showLongToast(mContext, errMsg);
                if (mShanyanLoginAuthCallback != null) {
                    mShanyanLoginAuthCallback.onOtherLoginType();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DlgManager.getInstance().dismissDlgLoading();
            }
        });
        loginByToken.postRequest();
    }
}
