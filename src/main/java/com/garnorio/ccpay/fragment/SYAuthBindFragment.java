/*
 * Confirms binding the phone number saved in ShanyanPreferences to the current account. initViews
 * shows that number masked, along with a title, the protocol description and three tappable
 * agreement links, and the bind button runs bindPhone. bindPhone wraps the bind request in a
 * runnable and passes it to checkAgreement. checkAgreement posts the runnable at once if the
 * agreement box is ticked, and otherwise asks for consent through a dialog first. The request
 * shows a loading dialog and closes the screen on success. On most failures it sends the user to
 * QR-code binding instead.
 */
package com.garnorio.ccpay.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.dialog.DlgManager;
import com.garnorio.ccpay.fragment.base.BaseLoadingFragment;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolBindByShanyan;
import com.garnorio.ccpay.sdk.CCPaySdkOL;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.span.ClickMovementMethod;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.cache.ShanyanPreferences;
import com.garnorio.ccpay.utils.startactivity.ActivityUtils;
import com.garnorio.ccpay.utils.user.ShanyanHelper;
import com.garnorio.ccpay.utils.user.UserLoginHelper;
import com.garnorio.ccpay.widget.MsgBoldSpan;
import com.garnorio.ccpay.widget.OnSpanClickListener;
import com.garnorio.ccpay.widget.TextNoneSpan;

public class SYAuthBindFragment extends BaseLoadingFragment {

    private static final String TAG = "SYAuthBindFragment";

    //是否同意运营商协议
    private boolean mNeedAgreement;
    /**
     * Its selected state mirrors mNeedAgreement, which becomes true once the user ticks it or
     * confirms the consent dialog.
     */
    private ImageView mPrivacyCheck;

    //登录提示语
    private String mTipsText;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_sy_auth_bind;
    }

    @Override
    protected void releaseBaseLoadingFragment() {

    }

    @Override
    protected void initViews(View convertView) {
        //读取闪验绑定信息
        String phone = ShanyanPreferences.getInstance().getBindByShanyanPhone();
        ShanyanPreferences.getInstance().getBindByShanyanProtocolOperator();
        String protocolName = ShanyanPreferences.getInstance().getBindByShanyanProtocolName();
        String protocolDesc = ShanyanPreferences.getInstance().getBindByShanyanProtocolDesc();
        String protocolUrl = ShanyanPreferences.getInstance().getBindByShanyanProtocolUrl();

        //初始化手机号码
        TextView phoneTV = convertView.findViewById(R.id.fragment_sy_auth_bind_phone);
        if (!TextUtils.isEmpty(phone)) {
            // The stored phone needs at least 7 characters. An 11-digit number keeps its first 3
            // and last 4 digits with four asterisks between them. An empty value leaves the
            // layout's own text in place.
            String fuzzyPhone = phone.substring(0, 3) + "****" + phone.substring(7);
            phoneTV.setText(fuzzyPhone);
        }

        //初始化标题栏
        TextView authBindTitle = convertView.findViewById(R.id.fragment_sy_auth_bind_title);
        // mTipsText is read only here, so setTipsText must be called before the views are built.
        // Otherwise the default tips string is used.
        if (!TextUtils.isEmpty(mTipsText)) {
            authBindTitle.setText(mTipsText);
        } else {
            authBindTitle.setText(getString(R.string.lion_bind_phone_tips));
        }

        //初始化服务协议语句
        TextView sloganTV = convertView.findViewById(R.id.fragment_sy_auth_bind_service);
        sloganTV.setText(protocolDesc);

        //是否勾选协议
        mPrivacyCheck = (ImageView) convertView.findViewById(R.id.fragment_sy_auth_bind_privacy_check);
        mPrivacyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the selected state and copies it into mNeedAgreement, so
                // unticking the box also withdraws consent.
                v.setSelected(!v.isSelected());
                mNeedAgreement = v.isSelected();
            }
        });

        //初始化隐私协议
        TextView privacy = (TextView) convertView.findViewById(R.id.fragment_sy_auth_bind_privacy);
        privacy.setMovementMethod(ClickMovementMethod.getInstance());
        // A transparent highlight color keeps the text from showing a highlight when a span is
        // tapped.
        privacy.setHighlightColor(mParent.getResources().getColor(R.color.lion_common_transparent));
        //同意 <运营商协议> 和 <用户服务协议> 和 <隐私政策>
        String privacyProtocol = protocolName;
        // The three listeners open, in order, the protocol page from the stored name and URL, the
        // user service agreement and the privacy policy, each in a web view activity.
        privacy.setText(TextNoneSpan.buildSyAuthLoginPrivacy(privacyProtocol,
                new OnSpanClickListener() {
                    public void onSpanClick(MsgBoldSpan span) {
                        ActivityUtils.startWebViewActivity(mParent, privacyProtocol, protocolUrl);
                    }
                }, new OnSpanClickListener() {
                    public void onSpanClick(MsgBoldSpan span) {
                        ActivityUtils.startWebViewActivity(mParent, "虫虫用户服务协议", HttpConstants.PAY_PROTOCOL);
                    }
                }, new OnSpanClickListener() {
                    public void onSpanClick(MsgBoldSpan span) {
                        ActivityUtils.startWebViewActivity(mParent, "虫虫助手隐私政策", HttpConstants.USER_PRIVACY_URL);
                    }
                }));

        //其它方式绑定
        convertView.findViewById(R.id.fragment_sy_auth_bind_other_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link goes straight to QR-code binding and skips the agreement check.
                UserLoginHelper.startBindPhoneQrCodeActivity(mParent);
            }
        });
        convertView.findViewById(R.id.fragment_sy_auth_bind_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void bindPhone() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The runnable runs only after consent is given. The loading dialog it opens is
                // dismissed in onFinish.
                DlgManager.getInstance().showDlgLoading(mParent, "正在绑定中，请稍候", false);
                String phone = ShanyanPreferences.getInstance().getBindByShanyanPhone();
                // The phone number is read again from preferences at bind time rather than taken
                // from the view, and the second argument is sent as an empty string.
                ProtocolBindByShanyan protocol = new ProtocolBindByShanyan(mParent, "", phone, new SimpleIProtocolListener() {
                    @Override
                    public void onSuccess(Object resultData) {
                        super.onSuccess(resultData);
                        mParent.finish();
                        Logger.i(TAG, "本地假的一键绑定手机号结果====> 成功！！！！！");
                        ToastUtils.showLongToast(mParent, R.string.lion_toast_phone_is_bind);
                        mParent.finish();
                    }

                    @Override
                    public void onFailure(int state, String errMsg) {
                        super.onFailure(state, errMsg);
                        Logger.i(TAG, "本地假的一键绑定手机号结果====> 失败！！！！！" + errMsg);
                        // Only states 1009 and 10138 with a non-empty message show the server's
                        // message and keep this screen open. Any other failure shows the generic
                        // bind-failure toast, closes this screen and the auth activity, and opens
                        // QR-code binding.
                        if (state == 1009 && !TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showLongToast(mParent, errMsg);
                        } else if (state == 10138 && !TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showLongToast(mParent, errMsg);
                        } else {
                            ToastUtils.showLongToast(mParent, R.string.lion_text_bind_oauth_bind_fail);
                            //当前的关闭慎重处理
                            mParent.finish();
                            ShanyanHelper.getInstance().finishAuthActivity();
                            UserLoginHelper.startBindPhoneQrCodeActivity(mParent);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DlgManager.getInstance().dismissDlgLoading();
                    }
                });
                protocol.postRequest();
            }
        };

        checkAgreement(runnable);
    }


    /**
     * 检测协议是否同意，并显示对话框，否则直接执行之后的操作
     */
    public boolean checkAgreement(final Runnable runnable) {
        // When consent is missing, the runnable waits for the dialog. Confirming ticks the box,
        // sets the flag and posts the runnable to the SDK handler, while cancelling does nothing.
        // The return value is the flag at call time, so it is false whenever the dialog was shown,
        // even if the user later confirms.
        if (!mNeedAgreement) {
            UserLoginHelper.showDlgBindProtocol(mParent, new Runnable() {
                @Override
                public void run() {
                    mPrivacyCheck.setSelected(true);
                    mNeedAgreement = mPrivacyCheck.isSelected();
                    if (runnable != null) {
                        HandlerUtils.post(CCPaySdkOL.getHandler(), runnable);
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
            if (runnable != null) {
                HandlerUtils.post(CCPaySdkOL.getHandler(), runnable);
            }
        }
        return mNeedAgreement;
    }

    //直接从外部设置标题栏
    public void setTipsText(String tipsText) {
        this.mTipsText = tipsText;
    }
}
