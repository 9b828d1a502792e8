/*
 * Static helpers for the SDK's login and phone-binding flows. autoRegisterCCPayAccount shows a
 * loading dialog and posts a quick-register request. On success it stores the new user's primary
 * token on the shared HttpClientInst and reports back through OnRegisterCCPayAccountAction.
 * startSyBindActivity chooses one of three bind screens from SIM presence and a server
 * flash-status answer: the auth flow in ShanyanHelper, the local SYAuthBindActivity, or the
 * verification-code BindPhoneQrCodeActivity. The other helpers build a consent dialog with two
 * clickable agreement links, and launch an external account-authorization activity with a
 * custom-scheme URI.
 */
package com.garnorio.ccpay.utils.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.garnorio.ccpay.IOpenShanyanLoginAuthCallback;
import com.garnorio.ccpay.app.bindphone.BindPhoneQrCodeActivity;
import com.garnorio.ccpay.app.bindphone.SYAuthBindActivity;
import com.garnorio.ccpay.bean.EntityUserCheckFlashStatusBean;
import com.garnorio.ccpay.dialog.DlgManager;
import com.garnorio.ccpay.dialog.DlgNotice;
import com.garnorio.ccpay.network.HttpClientInst;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolQuickRegisterNew;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.NetworkUtils;
import com.garnorio.ccpay.utils.PackageUtils;
import com.garnorio.ccpay.utils.cache.ShanyanPreferences;
import com.garnorio.ccpay.utils.startactivity.ActivityUtils;
import com.garnorio.ccsdk.SdkUser;

/**
 * 用户模块登录逻辑帮助类
 */
public class UserLoginHelper {
    /**
     * Shared across calls. Each showDlgBindProtocol call overwrites it, and both of that dialog's
     * button listeners dismiss whatever dialog this field refers to at click time.
     */
    private static DlgNotice dlgNotice;

    /**
     * 调用快速注册登录api自动注册快玩账号
     *
     * @param context
     * @param action
     */
    public static void autoRegisterCCPayAccount(final Context context, final OnRegisterCCPayAccountAction action) {
        // Opened before the request is built and closed in onFinish below, not in the success or
        // failure branches.
        DlgManager.getInstance().showDlgLoading(context, context.getString(R.string.lion_dlg_create_account_ing), false);
        ProtocolQuickRegisterNew protocol = new ProtocolQuickRegisterNew(context, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);

                // The unchecked cast assumes the protocol delivers a KeyValuePair whose second
                // element is the new SdkUser; any other result type throws ClassCastException
                // here.
                KeyValuePair<Integer, SdkUser> valuePair = (KeyValuePair<Integer, SdkUser>) resultData;
                // The token is set before the callback runs, so requests made from
                // onRegisterSuccess already carry it.
                HttpClientInst.getIns().setToken(valuePair.second.primaryToken);

                // action is optional. With null, registration still happens and only the token is
                // stored.
                if (action != null) {
                    action.onRegisterSuccess(valuePair.second);
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                if (action != null) {
                    action.onRegisterFail(errMsg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog that was opened at the start of
                // autoRegisterCCPayAccount.
                DlgManager.getInstance().dismissDlgLoading();
            }
        });

        // Nothing is sent until postRequest is called. Results come back only through the listener
        // above.
        protocol.postRequest();
    }

    /**
     * 启动授权绑定手机号码界面
     *
     * @param context
     */
    public static void startSyBindActivity(Context context) {
        // Delegates with an empty tipsText, which is passed on unchanged as the "tips_text" extra
        // or to ShanyanHelper.
        startSyBindActivity(context, "");
    }

    /**
     * 启动授权绑定手机号码界面
     *
     * @param context
     * @param tipsText 提示错误信息
     */
    public static void startSyBindActivity(final Context context, final String tipsText) {
        //闪验，判断是否有sim卡,没有直接绑定手机号验证码
        Logger.i("ShanyanHelper", "是否有sim卡 ===> ", NetworkUtils.hasSimCard(context));
        // With no SIM card the flash-status request is skipped entirely, and the verification-code
        // screen opens directly.
        if (NetworkUtils.hasSimCard(context)) {
            //打印之前是否获取过结果
            Logger.i("ShanyanHelper", "闪验记录获取结果是否为空===> ", ShanyanHelper.getInstance().getUserCheckFlashStatus() == null ? true : false);
            // The route is decided inside this callback, so no bind screen opens until the status
            // arrives. A null bean falls through to the verification-code screen.
            ShanyanHelper.getInstance().requestCheckFlashStatus(new ShanyanHelper.CheckFlashStatusCallback() {
                @Override
                public void checkFlashStatus(EntityUserCheckFlashStatusBean bean) {
                    Logger.i("ShanyanHelper", "判断是否可以闪验登录结果 ===> ", bean != null ? bean.toString() : "   获取结果为空    ");
                    //如果服务端直接告诉我们走真的闪验绑定
                    if (bean != null && bean.isUseShanyanLogin()) {
                        Logger.i("ShanyanShanyan", "准备进行真的闪验绑定=============================================");
                        // Every callback method is empty: this path starts the auth flow and
                        // ignores its results here.
                        ShanyanHelper.getInstance().openShanyanLoginAuth(true, tipsText, new IOpenShanyanLoginAuthCallback() {
                            @Override
                            public void openLoginAuthActivity() {

                            }

                            @Override
                            public void onLoginSuccess(SdkUser sdkUser) {

                            }

                            @Override
                            public void onOtherLoginType() {

                            }

                            @Override
                            public void onFinishAuthActivity() {

                            }

                            @Override
                            public void onGotoRegister() {

                            }

                            @Override
                            public void onForgetPwd() {

                            }

                            @Override
                            public void onGotoRegisterFast() {

                            }

                            @Override
                            public void onBackPressed() {

                            }
                        });
                    } else if (bean != null && bean.isUserLocalShanyanLogin()) {//如果服务端直接告诉我们走假的闪验绑定
                        Logger.i("ShanyanShanyan", "服务端直接告诉我们走假的闪验绑定=============================================");
                        //获取之前是否记录过数据，没有则走真的闪验逻辑
                        if (!TextUtils.isEmpty(ShanyanPreferences.getInstance().getBindByShanyanPhone()) && !TextUtils.isEmpty(ShanyanPreferences.getInstance().getBindByShanyanProtocolName()) && !TextUtils.isEmpty(ShanyanPreferences.getInstance().getBindByShanyanProtocolDesc()) && !TextUtils.isEmpty(ShanyanPreferences.getInstance().getBindByShanyanProtocolUrl())) {
                            // The local screen is used only when all four stored values (phone,
                            // protocol name, description and URL) are non-empty. If any one is
                            // null or empty, the code falls back to the auth flow below.
                            startLocalSyBindActivity(context, tipsText);
                        } else {
                            Logger.i("ShanyanShanyan", "准备进行真的闪验绑定=============================================");
                            // The same fallback as the first branch, with the same empty
                            // callbacks.
                            ShanyanHelper.getInstance().openShanyanLoginAuth(true, tipsText, new IOpenShanyanLoginAuthCallback() {
                                @Override
                                public void openLoginAuthActivity() {

                                }

                                @Override
                                public void onLoginSuccess(SdkUser sdkUser) {

                                }

                                @Override
                                public void onOtherLoginType() {

                                }

                                @Override
                                public void onFinishAuthActivity() {

                                }

                                @Override
                                public void onGotoRegister() {

                                }

                                @Override
                                public void onForgetPwd() {

                                }

                                @Override
                                public void onGotoRegisterFast() {

                                }

                                @Override
                                public void onBackPressed() {

                                }

                            });
                        }
                    } else {//如果服务端直接告诉我们走验证码手机绑定
                        Logger.i("ShanyanShanyan", "服务端直接告诉我们走验证码手机绑定=============================================");
                        // Reached when bean is null or when neither server flag is set.
                        startBindPhoneQrCodeActivity(context, tipsText);
                    }
                }
            });
        } else {
            Logger.i("ShanyanShanyan", "没有sim卡，就直接走验证码手机号绑定=============================================");
            //没有sim卡，就直接走验证码手机号绑定
            startBindPhoneQrCodeActivity(context, tipsText);
        }
    }

    /**
     * 启动闪验绑定界面
     *
     * @param context
     * @param tipsText 提示错误信息
     */
    public static void startLocalSyBindActivity(Context context, String tipsText) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as the
        // application context. tipsText travels under the same "tips_text" key that
        // startBindPhoneQrCodeActivity uses.
        Intent intent = new Intent(context, SYAuthBindActivity.class);
        intent.putExtra("tips_text", tipsText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动绑定手机号界面
     *
     * @param context
     */
    public static void startBindPhoneQrCodeActivity(Context context) {
        // The same as the two-argument overload with an empty tipsText.
        startBindPhoneQrCodeActivity(context, "");
    }

    /**
     * 启动绑定手机号界面
     *
     * @param context
     * @param tipsText 提示错误信息
     */
    public static void startBindPhoneQrCodeActivity(Context context, String tipsText) {
        // Mirrors startLocalSyBindActivity: same "tips_text" extra and NEW_TASK flag, but a
        // different target screen.
        Intent intent = new Intent(context, BindPhoneQrCodeActivity.class);
        intent.putExtra("tips_text", tipsText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 显示绑定协议弹窗
     *
     * @param context
     * @param runnable
     */
    public static void showDlgBindProtocol(Context context, Runnable runnable, Runnable cancelRunnable) {
        // The notice is built in order: lead text, red clickable user-agreement link, "和", red
        // clickable privacy-policy link, trailing text. Each link's spans cover 0 to its full
        // length, so appending keeps them at the right offsets in the builder.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("请您先阅读并同意");

        SpannableString ss = new SpannableString("《用户协议》");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the user agreement in the web view, titled with a string resource.
                ActivityUtils.startWebViewActivity(context, context.getString(R.string.lion_text_user_service_agreement), HttpConstants.USER_PROTOCOL);
            }
        }, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(ss);

        ssb.append("和");

        SpannableString ss1 = new SpannableString("《隐私政策》");
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Unlike the first link, this title is a literal rather than a resource.
                ActivityUtils.startWebViewActivity(context, "隐私政策", HttpConstants.USER_PRIVACY_URL);
            }
        }, 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(ss1);

        ssb.append("的全部条款，接受后可继续使用我们的服务。");

        // Both buttons run their optional Runnable first and then dismiss. A null runnable just
        // closes the dialog.
        dlgNotice = new DlgNotice(context)
                .setNotice(ssb).setNoticeClick(true).setNoticeGravity(Gravity.LEFT)
                .setSureText("同意并继续")
                .setCancelText(context.getString(R.string.lion_dlg_cancel))
                .setSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (runnable != null) {
                            runnable.run();
                        }
                        dlgNotice.dismiss();
                    }
                })
                .setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelRunnable != null) {
                            cancelRunnable.run();
                        }
                        dlgNotice.dismiss();
                    }
                });
        dlgNotice.show();
    }

    /**
     * Result callbacks for autoRegisterCCPayAccount. onRegisterSuccess receives the user after its
     * token has been set on HttpClientInst; onRegisterFail receives the errMsg from the protocol's
     * onFailure.
     */
    public interface OnRegisterCCPayAccountAction {
        /**
         * 自动创建账号登录成功
         *
         * @param data
         */
        public void onRegisterSuccess(SdkUser data);

        /**
         * 自动创建账号登录失败
         *
         * @param errMsg
         */
        public void onRegisterFail(String errMsg);
    }

    /**
     * 账号授权登录
     *
     * @param context
     */
    public static void accountAuthLogin(Context context) {
        // The explicit component points into another app's package. If no matching activity is
        // installed, the start call throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setClassName("com.garnorio.market",
                "com.garnorio.market.app.login.auth.AuthAccountAuthorizationActivity");
        StringBuilder builder = new StringBuilder();
        builder.append("ccplayauth://ccplay.cc/accountAuthorization?");
        builder.append("appId=").append(SDK.getInstance().getAppId()).append("&");
        builder.append("gameName=").append(PackageUtils.getAppName(context)).append("&");
        builder.append("packageName=").append(context.getPackageName()).append("&");
        builder.append("sdkVersionCode=").append(SDK.getInstance().getSdkVersionCode());
        String uriStr = builder.toString();
        Logger.i("Login", "accountAuthLogin", "uri:" + uriStr);
        // context must be an Activity, because it is cast for startActivityForResult; any other
        // Context throws ClassCastException. The result returns to that Activity's
        // onActivityResult with request code 1870.
        intent.setData(Uri.parse(uriStr));
        ((Activity) context).startActivityForResult(intent, 1870);
    }

}
