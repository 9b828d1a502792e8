/*
 * Drives the SDK's login, registration, password-recovery, phone-binding, real-name-check and
 * recharge dialogs from one singleton. Each dialog kind has one field. Its show method first
 * dismisses the previous instance, builds a new one with an anonymous action listener that opens
 * the next dialog in the flow, and finally passes the resulting SdkUser to the caller's
 * SdkLoginListener. Integer "from" tags travel with each sub-flow so that cancelling it reopens
 * the screen it came from. Some dialogs are shown directly, while others are handed to
 * DialogPriorityHelper under a numeric key that their dismiss listener removes again.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.garnorio.ccpay.IOpenShanyanLoginAuthCallback;
import com.garnorio.ccpay.bean.EntityLittleRecharge;
import com.garnorio.ccpay.bean.EntitySubsidiary;
import com.garnorio.ccpay.bean.EntityUserCheckFlashStatusBean;
import com.garnorio.ccpay.bean.EntityUserUpdatePhone;
import com.garnorio.ccpay.bean.EntityZeroRecharge;
import com.garnorio.ccpay.bean.LoginUserInfoBean;
import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.interfaces.OnDlgPrivacyPermissionAction;
import com.garnorio.ccpay.observers.OnChoiceSubsidiaryObserver;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.CCPaySdkOL;
import com.garnorio.ccpay.sdk.FwHelper;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.MachineInfoUtil;
import com.garnorio.ccpay.utils.MsgHelper;
import com.garnorio.ccpay.utils.NetworkUtils;
import com.garnorio.ccpay.utils.StorageUtil;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.UserInfoFactory;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.ccpay.utils.dialog.DialogPriority;
import com.garnorio.ccpay.utils.dialog.DialogPriorityHelper;
import com.garnorio.ccpay.utils.user.ShanyanHelper;
import com.garnorio.ccpay.utils.user.UserLoginHelper;
import com.garnorio.ccsdk.OnPermissionsListener;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

import java.util.List;

public class DlgManager {
    /**
     * The one shared instance. onDestroy sets it back to null, so the next getInstance call builds
     * a fresh manager whose dialog fields and stored RegisterInfoBean all start out empty.
     */
    public static DlgManager mDlgManager;

    /**
     * Lazy creation under the class lock. Only the null check and the construction are
     * synchronized; the dialog fields it manages are read and written without any locking.
     */
    public static synchronized DlgManager getInstance() {
        if (mDlgManager == null) {
            mDlgManager = new DlgManager();
        }
        return mDlgManager;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private DlgManager() {

    }

    /**
     * Bound to the main looper, so runnables posted through it from accountAuthLogin run on the UI
     * thread whatever thread the caller is on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Source tags for the forgot-password flow. Both showDlgForgotPwd overloads compare the stored
     * tag in onCancel to decide which dialog to reopen. FORGOT_PWD_FROM_USER_CENTER (8) matches
     * none of those branches, so cancelling a flow started with it reopens nothing.
     */
    public static final int FORGOT_PWD_FROM_NONE = 10;
    public static final int FORGOT_PWD_FROM_ACCOUNT_LOGIN = 11;
    public static final int FORGOT_PWD_FROM_PHONE_LOGIN = 12;
    public static final int FORGOT_PWD_FROM_FAST_REGISTER_ACCOUNT_LOGIN = 13;
    public static final int FORGOT_PWD_FROM_FAST_REGISTER_PHONE_LOGIN = 14;
    public static final int FORGOT_PWD_FROM_FAST_REGISTER_SHANYAN = 15;
    public static final int FORGOT_PWD_FROM_FAST_REGISTER_SHANYAN_LOCAL = 16;
    public static final int FORGOT_PWD_FROM_SHANYAN = 17;
    public static final int FORGOT_PWD_FROM_SHANYAN_LOCAL = 18;
    public static final int FORGOT_PWD_FROM_USER_CENTER = 8;

    /**
     * Tags for showDlgLoginIngForTokenLogin telling it where to fall back after a failed or
     * cancelled token login. Each tag group sits in its own block of ten (20s here, 30s, 40s and
     * 50s below), so values from different groups never collide.
     */
    public static final int TOKEN_LOGIN_FROM_ACCOUNT_LOGIN = 20;
    public static final int TOKEN_LOGIN_FROM_PHONE_LOGIN = 21;
    public static final int TOKEN_LOGIN_FROM_FAST_REGISTER = 22;

    /**
     * Tags recording what opened the fast-register dialog. Its onLoginCancel and onForgetPwd
     * handlers switch on them.
     */
    public static final int FAST_REGISTER_FROM_ACCOUNT_LOGIN = 30;
    public static final int FAST_REGISTER_FROM_PHONE_LOGIN = 31;
    public static final int FAST_REGISTER_FROM_SHANYAN = 32;
    public static final int FAST_REGISTER_FROM_SHANYAN_LOCAL = 33;

    /**
     * Tags telling autoRegisterCCPayAccount which entry dialog or auth activity to close once the
     * registration result arrives.
     */
    public static final int AUTO_REGISTER_FROM_ACCOUNT_LOGIN = 40;
    public static final int AUTO_REGISTER_FROM_PHONE_LOGIN = 41;
    public static final int AUTO_REGISTER_FROM_SHANYAN = 42;
    public static final int AUTO_REGISTER_FROM_SHANYAN_LOCAL = 43;

    /**
     * Tags for showDlgGetPhoneFail's cancel routing. autoRegisterCCPayAccount also computes them
     * on failure.
     */
    public static final int REGISTER_BY_PHONE_FROM_ACCOUNT_LOGIN = 50;
    public static final int REGISTER_BY_PHONE_FROM_PHONE_LOGIN = 51;
    public static final int REGISTER_BY_PHONE_FROM_SHANYAN = 52;
    public static final int REGISTER_BY_PHONE_FROM_SHANYAN_LOCAL = 53;

    /**
     * Each dialog field holds at most one live instance. Its dismiss method dismisses the instance
     * and then nulls the field, and the matching show method calls that dismiss method before
     * replacing it.
     */
    private DlgLogin mDlgLogin; // 账号登录框
    private DlgPhoneLogin mDlgPhoneLogin; // 本机号码登录框
    private DlgLocalSYAuthLogin mDlgLocalSYAuthLogin; // 本地闪验一键登录框
    private DlgForgotPwd mDlgForgotPwd; // 忘记密码第一步
    private DlgForgotPwdNext mDlgForgotPwdNext; // 忘记密码第二步
    private DlgFastRegister mDlgFastRegister; // 快速登录
    private DlgGetPhoneFail mDlgGetPhoneFail; // 获取本机号码失败
    private DlgSendSms mDlgSendSms; // 短信网关发送短信
    private DlgLoading mDlgLoading; // 加载动画
    private DlgLoginIng mDlgLoginIng; // 登录中
    /**
     * Shared by showDlgRegisterPhoneInfo and showDlgAutoRegisterCCPayAccount. Opening either one
     * dismisses whatever the other left here.
     */
    private DlgCCPayAccount mDlgRegisterPhoneInfo; // 账号信息对话框
    private DlgLoginBindPhone mDlgLoginBindPhone; // 账号登录成功且无手机号
    private DlgOtherUserBindPhoneBeyond15 mDlgOtherUserBindPhoneBeyond15; // 手机号已被其他账号绑定且手机号注册超过15天
    private DlgOtherUserBindPhoneWithin15 mDlgOtherUserBindPhoneWithin15; // 手机号已被其他账号绑定且手机号注册未超过15天
    private DlgNewSwitchAccount mDlgNewSwitchAccount; // 切换账号第二步

    /**
     * Shown only through DialogPriorityHelper under key 90, never with a direct show call.
     */
    private DlgUserAuth mDlgUserAuth; // 实名认证页面
    private DlgCompareLoginAccountWithLast mDlgCompareLoginAccountWithLast;
    /**
     * Assigned by showDlgSubsidiary without dismissing an earlier instance first.
     */
    private DlgChoiceSubsidiary mChoiceSubsidiary;
    private DlgNoticeGravityLeft mExitNotice; // 普通退出弹框
    private DlgLittleRecharge mLittleRecharge; // 小额充值
    private DlgZeroRecharge mZeroRecharge; // 0元充值

    /**
     * A CommonAlertDialog built in showDlgPrivacyAgreement. It is shown directly rather than
     * queued by priority.
     */
    private CommonAlertDialog mDlgPrivacyPermission; // 隐私政策提示框

    /**
     * The RegisterInfoBean last given to the full showDlgLogin. It is reused by paths that receive
     * none themselves, such as cancel routing, the exist-user prompts and the SMS gateway dialog.
     * It stays null until a login dialog has been built.
     */
    private RegisterInfoBean mRegisterInfoBean;

    /**
     * token登录,需要判断什么界面展示
     */
    public void loginByToken(String token, String packageName, String userId, String userName) {
        // Hands an external token to whichever of the account, phone or fast-register dialogs is
        // currently showing, checked in that order. If none is showing, the token is dropped
        // without any callback.
        if (mDlgLogin != null && mDlgLogin.isShowing()) {
            mDlgLogin.loginByToken(token, packageName, userId, userName);
        } else if (mDlgPhoneLogin != null && mDlgPhoneLogin.isShowing()) {
            mDlgPhoneLogin.loginByToken(token, packageName, userId, userName);
        } else if (mDlgFastRegister != null && mDlgFastRegister.isShowing()) {
            mDlgFastRegister.loginByToken(token, packageName, userId, userName);
        }
    }

    /**
     * 进入登录界面
     *
     * @param context      context
     * @param loginCallBack loginCallBack
     */
    public void checkLogin(final Context context, final String account, final String pwd, RegisterInfoBean registerInfoBean, final SdkLoginListener loginCallBack) {
        // The public entry point opens the account login dialog directly. The one-key path in
        // openShanyanLogin is reached only from that dialog's openShanyanLogin action.
        Logger.i("DlgManager", "====checkLogin====");
        showDlgLogin(context, account, pwd, registerInfoBean, loginCallBack);
    }

    /**
     * 闪验登录
     *
     * @param account      账号
     * @param pwd          密码
     * @param phone        手机号
     * @param loginCallBack 登录回调
     */
    private void openShanyanLogin(final Context context, final String account, final String pwd, final String phone, RegisterInfoBean registerInfoBean, final SdkLoginListener loginCallBack) {
        // 尚无闪验状态时先请求状态,并展示手机号登录
        EntityUserCheckFlashStatusBean checkFlashStatusBean = ShanyanHelper.getInstance().getUserCheckFlashStatus();
        // With no cached flash status yet, the status request is fired without waiting for it, and
        // the phone tab is shown at once. The next attempt can then find the cached status and
        // take the else branch.
        if (checkFlashStatusBean == null) {
            ShanyanHelper.getInstance().requestCheckFlashStatus();
            showDlgLoginPhone(context, phone, registerInfoBean, loginCallBack);
        } else {
            // 判断服务端是否存在闪验数据
            showDlgLoading(context, "", false);
            ShanyanHelper.getInstance().requestCheckFlashStatus(new ShanyanHelper.CheckFlashStatusCallback() {
                @Override
                public void checkFlashStatus(EntityUserCheckFlashStatusBean entityUserCheckFlashStatusBean) {
                    // The timestamp is taken when the server answer arrives. It starts the 3000 ms
                    // budget that waitForOneKeyLogin measures against.
                    final long time = System.currentTimeMillis();
                    if (entityUserCheckFlashStatusBean != null && entityUserCheckFlashStatusBean.isUseShanyanLogin()) { // 服务端存在数据
                        // 如果当前android版本大于等于 android 10 且读取不到IMSI则使用本地存储的token登录
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            String imsi = MachineInfoUtil.getInstance(context).getIMSI();
                            if (TextUtils.isEmpty(imsi)) {
                                // 使用本地记录的token进行登录
                                EntityUserCheckFlashStatusBean localEntityBean = ZFPreferences.getInstance().getLoginByShanyanWithoutIMSI(context);
                                if (localEntityBean != null && !TextUtils.isEmpty(localEntityBean.token)
                                        && !TextUtils.isEmpty(localEntityBean.phone)) {
                                    Logger.i("ShanyanHelper", "local shanyan login, and loginByToken");
                                    // The stored record is passed with isLoginByToken true. The
                                    // return skips the wait logic, so only the local auth dialog's
                                    // callbacks continue the flow.
                                    showDlgSYAuthLogin(context, account, pwd, registerInfoBean, localEntityBean, true, loginCallBack);
                                    return;
                                }
                            }
                        }

                        // The server allows one-key login, so isUseShanyanLogin is true. If the
                        // library cache is already ready, or the budget is already spent, the auth
                        // screen opens immediately.
                        waitForOneKeyLogin(context, time, new Runnable() {
                            @Override
                            public void run() {
                                openShanyanLoginAuth(context, account, pwd, phone, registerInfoBean, loginCallBack);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {

                                showDlgLoginPhone(context, phone, registerInfoBean, loginCallBack);
                            }
                        }, true);
                    } else if (entityUserCheckFlashStatusBean != null && entityUserCheckFlashStatusBean.isUserLocalShanyanLogin()) { // 本地闪验登录
                        Logger.i("ShanyanHelper", "checkLogin", "Local Shanyan Login");
                        showDlgSYAuthLogin(context, account, pwd, registerInfoBean, entityUserCheckFlashStatusBean, false, loginCallBack);
                    } else { // 服务端不存在数据
                        Logger.i("ShanyanHelper", "checkLogin", "showDlgLogin");
                        waitForOneKeyLogin(context, time, new Runnable() {
                            @Override
                            public void run() {
                                openShanyanLoginAuth(context, account, pwd, phone, registerInfoBean, loginCallBack);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                showDlgLoginPhone(context, phone, registerInfoBean, loginCallBack);
                            }
                        }, false);
                    }
                }
            });
        }
    }

    /**
     * 等待一键登录
     *
     * @param oneKeyLogin            一键登录
     * @param notOneKeyLogin         非一键登录
     * @param isUseShanyanLogin      是否使用一键登录
     */
    private void waitForOneKeyLogin(final Context context, final long time, final Runnable oneKeyLogin, final Runnable notOneKeyLogin, final boolean isUseShanyanLogin) {
        // Decides between the one-key auth screen and the fallback. It polls for readiness for up
        // to 3000 ms measured from the given time, and runs exactly one of the two runnables.
        Logger.i("ShanyanHelper", "waite for one key login");
        // The library's cache state decides whether polling is needed at all.
        boolean scripCache = OneKeyLoginManager.getInstance().getScripCache(context);
        // 如果本地未缓存成功且未超时则轮训查询本地是否已缓存成功取值
        if (!scripCache && (System.currentTimeMillis() - time < 3000)) {
            // 每隔50ms去查询一次,最多3s
            Runnable waiteCache = new Runnable() {
                @Override
                public void run() {
                    // Each tick asks ShanyanHelper whether phone info can be fetched. Availability
                    // runs oneKeyLogin whatever isUseShanyanLogin was, and leaves the loading
                    // dialog for the auth callbacks to close.
                    boolean isAvailable = ShanyanHelper.getInstance().checkGetPhoneInfo();
                    Logger.i("ShanyanHelper", "waite for one key login", isAvailable, System.currentTimeMillis() - time);
                    if (isAvailable) {
                        oneKeyLogin.run();
                    } else if (System.currentTimeMillis() - time >= 3000) {
                        // On timeout the loading dialog is closed before the fallback runs, so the
                        // fallback dialog is not hidden behind it.
                        dismissDlgLoading();
                        notOneKeyLogin.run();
                    } else {
                        // Reposts this same runnable. CCPaySdkOL's handler drives the polling, not
                        // mHandler.
                        CCPaySdkOL.getHandler().postDelayed(this, 50);
                    }
                }
            };
            CCPaySdkOL.getHandler().postDelayed(waiteCache, 50);
        } else {
            // The cache is ready or the budget is gone, so the decision rests only on the flag.
            // Only the fallback dismisses loading here, because the auth path closes it from
            // openLoginAuthActivity.
            if (isUseShanyanLogin) {
                oneKeyLogin.run();
            } else {
                dismissDlgLoading();
                notOneKeyLogin.run();
            }
        }
    }

    /**
     * 打开闪验登录认证框
     *
     * @param account      账号
     * @param pwd          密码
     * @param phone        手机号
     * @param loginCallBack 登录回调
     */
    private void openShanyanLoginAuth(final Context context, final String account, final String pwd, final String phone, RegisterInfoBean registerInfoBean, final SdkLoginListener loginCallBack) {
        // Opens the one-key auth activity through ShanyanHelper and maps each of its callbacks
        // onto a dialog in this class. Every callback here reuses the account, pwd, phone and
        // listener captured when the flow started.
        ShanyanHelper.getInstance().openShanyanLoginAuth(false, "", new IOpenShanyanLoginAuthCallback() {

            @Override
            public void openLoginAuthActivity() {
                Logger.i("ShanyanHelper", "shanyan", "openLoginAuthActivity");
                // Once the auth activity is up, the floating widget and the loading dialog are
                // both hidden.
                CCPaySdk.getInstance().dismissFloating(context);
                dismissDlgLoading();
            }

            @Override
            public void onOtherLoginType() {
                Logger.i("ShanyanHelper", "shanyan", "onOtherLoginType");
                // The auth activity is finished before the phone tab opens, so the fallback dialog
                // is not left underneath it.
                ShanyanHelper.getInstance().finishAuthActivity();
                showDlgLoginPhone(context, phone, registerInfoBean, loginCallBack);
                ToastUtils.showLongToast(context, "未获取到本机号码~请重试");
            }

            @Override
            public void onFinishAuthActivity() {
                Logger.i("ShanyanHelper", "shanyan", "onFinishAuthActivity");
                // Unlike onOtherLoginType, this path does not call finishAuthActivity before
                // showing the phone tab.
                showDlgLoginPhone(context, phone, registerInfoBean, loginCallBack);
            }

            @Override
            public void onGotoRegister() {
                Logger.i("ShanyanHelper", "shanyan", "onGotoRegister");
                // Auto-registration runs only with a network. AUTO_REGISTER_FROM_SHANYAN makes its
                // success or failure finish the auth activity.
                if (NetworkUtils.__isNetworkAvailable(context)) {
                    // 自动注册逻辑
                    autoRegisterCCPayAccount(context, AUTO_REGISTER_FROM_SHANYAN, account, pwd, "", loginCallBack);
                } else {
                    ToastUtils.showLongToast(context, context.getString(R.string.lion_toast_auto_register_fail));
                }
            }

            @Override
            public void onForgetPwd() {
                Logger.i("ShanyanHelper", "shanyan", "onForgetPwd");
                ShanyanHelper.getInstance().finishAuthActivity();
                // FORGOT_PWD_FROM_SHANYAN makes cancelling recovery go back through checkLogin
                // rather than to a specific tab.
                DlgManager.getInstance().showDlgForgotPwd(context, account, pwd, "", FORGOT_PWD_FROM_SHANYAN, loginCallBack);
            }

            @Override
            public void onGotoRegisterFast() {
                Logger.i("ShanyanHelper", "shanyan", "onGotoRegisterFast");
                ShanyanHelper.getInstance().finishAuthActivity();
                showDlgFastRegister(context, account, pwd, "", FAST_REGISTER_FROM_SHANYAN, loginCallBack);
            }

            @Override
            public void onBackPressed() {
                Logger.i("ShanyanHelper", "shanyan", "onBackPressed");
                // Back reports a cancel, then restores the floating widget. The cast requires that
                // the context captured at the start of the flow is an Activity, or a
                // ClassCastException is thrown.
                if (null != loginCallBack){
                    loginCallBack.onLoginCancel();
                }
                FwHelper.getInstance().showFloating((Activity) context, 3, loginCallBack);
            }

            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                Logger.i("ShanyanHelper", "shanyan", "onLoginSuccess");
                // Success is forwarded only. This callback dismisses no dialog.
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }
        });
    }

    /**
     * 关闭账号登录框
     */
    public void dismissDlgLogin() {
        // Shared dismiss pattern: dismiss, then null the field, and only print any exception. If
        // dismiss itself throws, the field keeps the old reference.
        try {
            if (mDlgLogin != null) {
                mDlgLogin.dismiss();
                mDlgLogin = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示账号登录弹框
     *
     * @param context      context
     * @param account      账号
     * @param pwd          密码
     * @param loginCallBack 回调
     */
    private void showDlgLogin(Context context, String account, String pwd, SdkLoginListener loginCallBack) {
        // Used by cancel paths. It passes tab index 0 and the stored mRegisterInfoBean rather than
        // a bean from the caller.
        showDlgLogin(context, account, pwd, "", 0, mRegisterInfoBean, loginCallBack, false);
    }

    private void showDlgLogin(Context context, String account, String pwd, RegisterInfoBean registerInfoBean, final SdkLoginListener loginCallBack) {
        showDlgLogin(context, account, pwd, registerInfoBean, loginCallBack, false);
    }

    /**
     * 展示账号登录弹框
     *
     * @param context      context
     * @param account      账号
     * @param pwd          密码
     * @param loginCallBack 回调
     */
    private void showDlgLogin(Context context, String account, String pwd, RegisterInfoBean registerInfoBean, final SdkLoginListener loginCallBack, boolean isShanyan) {
        // Also passes tab index 0 rather than a named DlgLogin constant. The isShanyan flag
        // becomes the close-button setting.
        showDlgLogin(context, account, pwd, "", 0, registerInfoBean, loginCallBack, isShanyan);
    }

    /**
     * 展示账号登录弹框
     *
     * @param context      context
     * @param account      账号
     * @param pwd          密码
     * @param loginCallBack 回调
     */
    private void showDlgLoginAccount(Context context, String account, String pwd, RegisterInfoBean registerInfoBean, SdkLoginListener loginCallBack) {
        // Opens the account tab with the account and password prefilled. Login failures and
        // cancels return here.
        showDlgLogin(context, account, pwd, "", DlgLogin.LOGIN_BY_ACCOUNT, registerInfoBean, loginCallBack, false);
    }

    /**
     * 展示手机号登录弹框
     *
     * @param context      context
     * @param phone        手机号码
     * @param loginCallBack 回调
     */
    private void showDlgLoginPhone(Context context, String phone, RegisterInfoBean registerInfoBean, SdkLoginListener loginCallBack) {
        // Opens the phone tab with blank account and password fields and only the phone prefilled.
        showDlgLogin(context, "", "", phone, DlgLogin.LOGIN_BY_PHONE, registerInfoBean, loginCallBack, false);
    }

    /**
     * 展示账号登录弹框
     *
     * @param context      context
     * @param account      账号
     * @param pwd          密码
     * @param loginCallBack 回调
     */
    private void showDlgLogin(Context context, String account, String pwd, String phone, int index, RegisterInfoBean registerInfoBean, final SdkLoginListener loginCallBack, final boolean fromShanyan) {
        // Both the old login dialog and any real-name dialog are closed first. dismissDlgUserAuth
        // has no null check, so with no auth dialog its exception is only printed.
        dismissDlgLogin();
        dismissDlgUserAuth();
        // Stored before the dialog is built, so callbacks and later flows that fall back to
        // mRegisterInfoBean see this same bean.
        mRegisterInfoBean = registerInfoBean;
        mDlgLogin = new DlgLogin(context, account, pwd, phone, registerInfoBean, new DlgLogin.OnDlgLoginAction() {
            @Override
            public void onForgetPwd() {
                // Recovery starts from the account and password originally passed in, not from
                // anything typed into the dialog.
                dismissDlgLogin();
                showDlgForgotPwd(context, account, pwd, "", DlgManager.FORGOT_PWD_FROM_ACCOUNT_LOGIN, loginCallBack);
            }

            @Override
            public void gotoLogin(String account1, String pwd) {
                dismissDlgLogin();
                showDlgLoginIng(context, account1, pwd, registerInfoBean, loginCallBack);
            }

            @Override
            public void loginByToken(String token, String packageName, String deviceId, String userName) {
                dismissDlgLogin();
                // The tab index picks the fallback for a failed token login: LOGIN_BY_ACCOUNT
                // returns to the account tab, and any other index returns to the phone tab.
                // fromAccountLogin matters only for fast-register tags, and packageName and
                // deviceId are not used.
                showDlgLoginIngForTokenLogin(context, token, userName, registerInfoBean,
                        index == DlgLogin.LOGIN_BY_ACCOUNT ? DlgManager.TOKEN_LOGIN_FROM_ACCOUNT_LOGIN : DlgManager.TOKEN_LOGIN_FROM_PHONE_LOGIN, true, loginCallBack);
            }

            @Override
            public void gotoPhoneLogin(String phone, String securityCode) {
                dismissDlgLogin();
                showDlgLoginIngForPhoneLogin(context, phone, securityCode, registerInfoBean, loginCallBack);
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }

            @Override
            public void openShanyanLogin() {
                dismissDlgLogin();
                // DlgManager.this is required because the anonymous listener has its own
                // openShanyanLogin method, and an unqualified call would recurse into it.
                DlgManager.this.openShanyanLogin(context, account, pwd, phone, registerInfoBean, loginCallBack);
            }

            @Override
            public void showLoading() {
                // The loading text is the register-in-progress string, and the dialog cannot be
                // cancelled.
                showDlgLoading(context, context.getString(R.string.lion_toast_register_ing), false);
            }

            @Override
            public void dismissLoading() {
                dismissDlgLoading();
            }

            @Override
            public void accountAuthLogin() {
                // A loading dialog without a progress bar. Account auth starts 200 ms later, and
                // the loading dialog is closed at 3000 ms whatever happens with the auth. Both
                // tasks run on the main-looper handler.
                showDlgLoading(context, context.getString(R.string.lion_dlg_loading), false, false);
                HandlerUtils.postDelayed(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        dismissDlgLoading();
                    }
                }, 3000);
                HandlerUtils.postDelayed(mHandler, new Runnable() {
                    @Override
                    public void run() {
                        UserLoginHelper.accountAuthLogin(context);
                    }
                }, 200);
            }

            @Override
            public void registerSucceed(SdkUser sdkUser) {
                dismissDlgLogin();
                // Called without a null check, unlike the other success paths, so this path
                // requires a non-null loginCallBack.
                loginCallBack.onLoginSuccess(sdkUser);
            }
        });
        // Every call in this class passes false here, so the close button follows the false
        // setting.
        mDlgLogin.setShowClose(fromShanyan);
        mDlgLogin.setTabIndex(index);
        mDlgLogin.show();
        // The floating widget is hidden only after the dialog is shown.
        CCPaySdk.getInstance().dismissFloating(context);
    }

    /**
     * 关闭本机号码登录提示框
     */
    public void dismissDlgPhoneLogin() {
        // Same dismiss-and-null pattern as dismissDlgLogin.
        try {
            if (mDlgPhoneLogin != null) {
                mDlgPhoneLogin.dismiss();
                mDlgPhoneLogin = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示本机号码登录弹框
     *
     * @param context      context
     * @param phone        手机号码
     * @param loginCallBack 回调
     */
    public void showDlgPhoneLogin(Context context, String phone, RegisterInfoBean registerInfoBean, SdkLoginListener loginCallBack) {
        // Goes to the phone tab of the account dialog, so this path fills mDlgLogin and leaves
        // mDlgPhoneLogin untouched.
        showDlgLoginPhone(context, phone, registerInfoBean, loginCallBack);
    }

    /**
     * 关闭本地一键登录弹框
     */
    public void dismissDlgSYAuthLogin() {
        try {
            if (mDlgLocalSYAuthLogin != null) {
                mDlgLocalSYAuthLogin.dismiss();
                mDlgLocalSYAuthLogin = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示本地一键登录
     *
     * @param context               上下文
     * @param account               账号
     * @param pwd                   密码
     * @param loginCallBack          回调
     * @param isLoginByToken        是否使用token登录
     * @param checkFlashStatusBean 闪验状态数据
     */
    public void showDlgSYAuthLogin(final Context context, final String account, final String pwd, RegisterInfoBean registerInfoBean, EntityUserCheckFlashStatusBean checkFlashStatusBean, boolean isLoginByToken, final SdkLoginListener loginCallBack) {
        // Builds the local one-key login dialog. Most of its callbacks close it before moving to
        // another screen; onGotoRegister and onBackPressed do not.
        dismissDlgSYAuthLogin();
        mDlgLocalSYAuthLogin = new DlgLocalSYAuthLogin(context, checkFlashStatusBean, isLoginByToken, new IOpenShanyanLoginAuthCallback() {
            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                // Logs sdkUser.primaryUserName, so this callback requires a non-null sdkUser.
                Logger.i("ShanyanHelper", "DlgLocalSYAuthLogin", "onLoginSuccess", "userName:" + sdkUser.primaryUserName);
                dismissDlgSYAuthLogin();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void openLoginAuthActivity() {
                Logger.i("ShanyanHelper", "DlgLocalSYAuthLogin", "openLoginAuthActivity");
                // Only the loading dialog is closed; the local auth dialog stays open.
                dismissDlgLoading();
            }

            @Override
            public void onOtherLoginType() {
                Logger.i("ShanyanHelper", "DlgLocalSYAuthLogin", "onOtherLoginType");
                dismissDlgSYAuthLogin();
                // Falls back to the phone tab with an empty phone number, not the number held in
                // the status bean.
                showDlgLoginPhone(context, "", registerInfoBean, loginCallBack);
                ToastUtils.showLongToast(context, "未获取到本机号码~请重试");
            }

            @Override
            public void onFinishAuthActivity() {
                Logger.i("ShanyanHelper", "DlgLocalSYAuthLogin", "onFinishAuthActivity");
                dismissDlgSYAuthLogin();
                showDlgLoginPhone(context, "", registerInfoBean, loginCallBack);
            }

            @Override
            public void onGotoRegister() {
                Logger.i("ShanyanHelper", "DlgLocalSYAuthLogin", "onGotoRegister");
                // Needs a network. The tag closes this local dialog once registration succeeds or
                // fails. The offline toast uses a different string from the activity-based path.
                if (NetworkUtils.__isNetworkAvailable(context)) {
                    //自动注册逻辑
                    autoRegisterCCPayAccount(context, AUTO_REGISTER_FROM_SHANYAN_LOCAL, account, pwd, "", loginCallBack);
                } else {
                    ToastUtils.showLongToast(context, context.getString(R.string.lion_toast_get_config_fail));
                }
            }

            @Override
            public void onForgetPwd() {
                Logger.i("ShanyanHelper", "DlgLocalSYAuthLogin", "onForgetPwd");
                dismissDlgSYAuthLogin();
                DlgManager.getInstance().showDlgForgotPwd(context, account, pwd, "", FORGOT_PWD_FROM_SHANYAN_LOCAL, loginCallBack);
            }

            @Override
            public void onGotoRegisterFast() {
                Logger.i("ShanyanHelper", "DlgLocalSYAuthLogin", "onGotoRegisterFast");
                dismissDlgSYAuthLogin();
                showDlgFastRegister(context, account, pwd, "", FAST_REGISTER_FROM_SHANYAN_LOCAL, loginCallBack);
            }

            @Override
            public void onBackPressed() {
                Logger.i("ShanyanHelper", "DlgLocalSYAuthLogin", "onBackPressed");
                if (null != loginCallBack){
                    loginCallBack.onLoginCancel();
                }
                // Restores the floating widget with a different first argument from the
                // activity-based path (4 here, 3 there). The context must be an Activity.
                FwHelper.getInstance().showFloating((Activity) context, 4, loginCallBack);
            }
        });
        mDlgLocalSYAuthLogin.show();
        CCPaySdk.getInstance().dismissFloating(context);
    }

    /**
     * 展示登录中框,失败或取消时返回账号登录
     *
     * @param context      context
     * @param userName     userName
     * @param pwd          pwd
     * @param loginCallBack 回调
     */
    public void showDlgLoginIng(Context context, String userName, String pwd, RegisterInfoBean registerInfoBean, final SdkLoginListener loginCallBack) {
        // The notice text is built by formatting the login-in-progress string with userName. login
        // starts before show, so callbacks can arrive as soon as the request completes.
        dismissDlgLoginIng();
        mDlgLoginIng = new DlgLoginIng(context, context.getString(R.string.lion_dlg_login_ing_notice, userName));
        mDlgLoginIng.login(userName, pwd, new DlgLoginIng.OnDlgLoginIngAction() {
            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                dismissDlgLoginIng();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void onLoginFail(String msg) {
                // On failure or cancel, the account tab reopens with the same credentials. The
                // failure message is not shown here.
                dismissDlgLoginIng();
                showDlgLoginAccount(context, userName, pwd, registerInfoBean, loginCallBack);
            }

            @Override
            public void cancelLogin() {
                dismissDlgLoginIng();
                showDlgLoginAccount(context, userName, pwd, registerInfoBean, loginCallBack);
            }

            // Left empty; cancelLogin is the handled cancel signal for DlgLoginIng.
            @Override
            public void onLoginCancel() {

            }
        });
        mDlgLoginIng.show();
    }

    /**
     * 自动登录时,登录失败则跳转到最新的登录界面
     *
     * @param context      context
     * @param userName     userName
     * @param pwd          pwd
     * @param loginCallBack 回调
     */
    public void showDlgLoginIngForAutoLogin(Context context, String userName, String pwd, RegisterInfoBean registerInfoBean, final SdkLoginListener loginCallBack) {
        // Used for auto login. Failure or cancel goes back through checkLogin, so the full entry
        // flow reopens with the account and password prefilled.
        dismissDlgLoginIng();
        mDlgLoginIng = new DlgLoginIng(context, context.getString(R.string.lion_dlg_login_ing_notice, userName));
        mDlgLoginIng.login(userName, pwd, new DlgLoginIng.OnDlgLoginIngAction() {
            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                dismissDlgLoginIng();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void onLoginFail(String msg) {
                dismissDlgLoginIng();
                checkLogin(context, userName, pwd, registerInfoBean, loginCallBack);
            }

            @Override
            public void cancelLogin() {
                dismissDlgLoginIng();
                checkLogin(context, userName, pwd, registerInfoBean, loginCallBack);
            }

            @Override
            public void onLoginCancel() {

            }
        });
        mDlgLoginIng.show();
    }

    /**
     * token登录
     */
    public void showDlgLoginIngForTokenLogin(Context context, String token, String userName, RegisterInfoBean registerInfoBean, final SdkLoginListener loginCallBack) {
        // Token variant with no source tag. Its fallback is checkLogin with userName kept and the
        // password blank.
        dismissDlgLoginIng();
        mDlgLoginIng = new DlgLoginIng(context, context.getString(R.string.lion_dlg_login_ing_notice, userName));
        mDlgLoginIng.loginByToken(token, new DlgLoginIng.OnDlgLoginIngAction() {
            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                dismissDlgLoginIng();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void onLoginFail(String msg) {
                dismissDlgLoginIng();
                checkLogin(context, userName, "", registerInfoBean, loginCallBack);
            }

            @Override
            public void cancelLogin() {
                dismissDlgLoginIng();
                checkLogin(context, userName, "", registerInfoBean, loginCallBack);
            }

            @Override
            public void onLoginCancel() {

            }
        });
        mDlgLoginIng.show();
    }

    /**
     * token登录,需要判断什么界面展示
     */
    public void showDlgLoginIngForTokenLogin(Context context, String token, String userName, RegisterInfoBean registerInfoBean, final int tokenLoginFrom, final boolean fromAccountLogin, final SdkLoginListener loginCallBack) {
        // Token variant that picks the fallback by tokenLoginFrom. Success and both failure paths
        // dismiss the logging-in dialog first.
        dismissDlgLoginIng();
        mDlgLoginIng = new DlgLoginIng(context, context.getString(R.string.lion_dlg_login_ing_notice, userName));
        mDlgLoginIng.loginByToken(token, new DlgLoginIng.OnDlgLoginIngAction() {
            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                dismissDlgLoginIng();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void onLoginFail(String msg) {
                dismissDlgLoginIng();
                // ACCOUNT (20) reopens the account tab with userName. PHONE (21) opens an empty
                // phone tab. FAST_REGISTER (22) reopens fast register. For example, a fast
                // register opened with source 32 passes fromAccountLogin false, so failure reopens
                // it with source 31. Any other tag reopens nothing.
                if (tokenLoginFrom == TOKEN_LOGIN_FROM_ACCOUNT_LOGIN) {
                    showDlgLogin(context, userName, "", registerInfoBean, loginCallBack);
                } else if (tokenLoginFrom == TOKEN_LOGIN_FROM_PHONE_LOGIN) {
                    showDlgPhoneLogin(context, "", registerInfoBean, loginCallBack);
                } else if (tokenLoginFrom == TOKEN_LOGIN_FROM_FAST_REGISTER) {
                    if (fromAccountLogin) {
                        showDlgFastRegister(context, "", "", "", FAST_REGISTER_FROM_ACCOUNT_LOGIN, loginCallBack);
                    } else {
                        showDlgFastRegister(context, "", "", "", FAST_REGISTER_FROM_PHONE_LOGIN, loginCallBack);
                    }
                }
            }

            @Override
            public void cancelLogin() {
                // Cancel follows exactly the same routing as failure.
                dismissDlgLoginIng();
                if (tokenLoginFrom == TOKEN_LOGIN_FROM_ACCOUNT_LOGIN) {
                    showDlgLogin(context, userName, "", registerInfoBean, loginCallBack);
                } else if (tokenLoginFrom == TOKEN_LOGIN_FROM_PHONE_LOGIN) {
                    showDlgPhoneLogin(context, "", registerInfoBean, loginCallBack);
                } else if (tokenLoginFrom == TOKEN_LOGIN_FROM_FAST_REGISTER) {
                    if (fromAccountLogin) {
                        showDlgFastRegister(context, "", "", "", FAST_REGISTER_FROM_ACCOUNT_LOGIN, loginCallBack);
                    } else {
                        showDlgFastRegister(context, "", "", "", FAST_REGISTER_FROM_PHONE_LOGIN, loginCallBack);
                    }
                }
            }

            @Override
            public void onLoginCancel() {

            }
        });
        mDlgLoginIng.show();
    }

    /**
     * 本机号码登录
     *
     * @param context      context
     * @param phone        phone
     * @param securityCode securityCode
     * @param loginCallBack 回调
     */
    public void showDlgLoginIngForPhoneLogin(final Context context, final String phone, final String securityCode, final RegisterInfoBean registerInfoBean, final SdkLoginListener loginCallBack) {
        // Phone-and-code login. The notice shows the phone number instead of a user name.
        dismissDlgLoginIng();
        mDlgLoginIng = new DlgLoginIng(context, context.getString(R.string.lion_dlg_login_ing_notice, phone));
        mDlgLoginIng.loginByPhone(phone, securityCode, new DlgLoginIng.OnDlgLoginIngAction() {
            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                dismissDlgLoginIng();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void onLoginFail(String msg) {
                dismissDlgLoginIng();
                // Failure or cancel returns to the phone tab, keeping the phone number but not the
                // code.
                showDlgPhoneLogin(context, phone, registerInfoBean, loginCallBack);
            }

            @Override
            public void cancelLogin() {
                dismissDlgLoginIng();
                showDlgPhoneLogin(context, phone, registerInfoBean, loginCallBack);
            }

            @Override
            public void onLoginCancel() {

            }
        });
        mDlgLoginIng.show();
    }

    /**
     * 关闭登录中
     */
    public void dismissDlgLoginIng() {
        // Called before every new logging-in dialog, so at most one exists at a time.
        try {
            if (mDlgLoginIng != null) {
                mDlgLoginIng.dismiss();
                mDlgLoginIng = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示忘记密码第一个弹框
     *
     * @param context        context
     * @param account         账号
     * @param pwd             密码
     * @param phone           手机号码
     * @param forgotPwdFrom  从那个界面跳转到的
     * @param loginCallBack   登录回调
     */
    public void showDlgForgotPwd(final Context context, final String account, final String pwd, final String phone, final int forgotPwdFrom, final SdkLoginListener loginCallBack) {
        // Step one of password recovery. onNext receives the account and phone the user confirmed,
        // which shadow the outer ones, while pwd is still the value captured at entry.
        dismissDlgForgotPwd();
        mDlgForgotPwd = new DlgForgotPwd(context, account, phone, new DlgForgotPwd.OnDlgForgotPwdAction() {
            @Override
            public void onNext(final String account, final String phone, final String securityCode) {
                dismissDlgForgotPwd();
                showDlgForgotPwdNext(context, account, pwd, phone, securityCode, forgotPwdFrom, loginCallBack);
            }

            @Override
            public void onCancel() {
                dismissDlgForgotPwd();
                // Cancel routing by source tag. For example, 13 reopens fast register with
                // FAST_REGISTER_FROM_ACCOUNT_LOGIN (30), and 17 or 18 restart checkLogin. A tag of
                // 8 matches no branch, so nothing reopens.
                if (forgotPwdFrom == FORGOT_PWD_FROM_ACCOUNT_LOGIN || forgotPwdFrom == FORGOT_PWD_FROM_NONE) {
                    // The four-argument showDlgLogin reuses mRegisterInfoBean, because this flow
                    // carries no bean of its own.
                    showDlgLogin(context, account, pwd, loginCallBack);
                } else if (forgotPwdFrom == FORGOT_PWD_FROM_PHONE_LOGIN) {
                    showDlgPhoneLogin(context, phone, mRegisterInfoBean, loginCallBack);
                } else if (forgotPwdFrom == FORGOT_PWD_FROM_FAST_REGISTER_ACCOUNT_LOGIN) {
                    showDlgFastRegister(context, account, pwd, phone, FAST_REGISTER_FROM_ACCOUNT_LOGIN, loginCallBack);
                } else if (forgotPwdFrom == FORGOT_PWD_FROM_FAST_REGISTER_PHONE_LOGIN) {
                    showDlgFastRegister(context, account, pwd, phone, FAST_REGISTER_FROM_PHONE_LOGIN, loginCallBack);
                } else if (forgotPwdFrom == FORGOT_PWD_FROM_FAST_REGISTER_SHANYAN) {
                    showDlgFastRegister(context, account, pwd, phone, FAST_REGISTER_FROM_SHANYAN, loginCallBack);
                } else if (forgotPwdFrom == FORGOT_PWD_FROM_FAST_REGISTER_SHANYAN_LOCAL) {
                    showDlgFastRegister(context, account, pwd, phone, FAST_REGISTER_FROM_SHANYAN_LOCAL, loginCallBack);
                } else if (forgotPwdFrom == FORGOT_PWD_FROM_SHANYAN || forgotPwdFrom == FORGOT_PWD_FROM_SHANYAN_LOCAL) {
                    checkLogin(context, account, pwd, mRegisterInfoBean, loginCallBack);
                }
            }
        });
        mDlgForgotPwd.show();
    }

    /**
     * 显示忘记密码第一个弹框
     *
     * @param context       context
     * @param account        账号
     * @param pwd            密码
     * @param phone          手机号码
     * @param showDlgLogin  返回时是否需要弹出账号登录框
     * @param forgotPwdFrom 从那个界面跳转到的
     * @param loginCallBack  登录回调
     */
    public void showDlgForgotPwd(final Context context, final String account, final String pwd, final String phone, final boolean showDlgLogin, final int forgotPwdFrom, final SdkLoginListener loginCallBack) {
        // Same as the six-argument version, except that showDlgLogin false makes cancel reopen
        // nothing. Step two's cancel calls the six-argument version, so a false flag does not
        // survive a return from step two.
        dismissDlgForgotPwd();
        mDlgForgotPwd = new DlgForgotPwd(context, account, phone, new DlgForgotPwd.OnDlgForgotPwdAction() {
            @Override
            public void onNext(final String account, final String phone, final String securityCode) {
                dismissDlgForgotPwd();
                showDlgForgotPwdNext(context, account, pwd, phone, securityCode, forgotPwdFrom, loginCallBack);
            }

            @Override
            public void onCancel() {
                dismissDlgForgotPwd();
                if (showDlgLogin) {
                    if (forgotPwdFrom == FORGOT_PWD_FROM_ACCOUNT_LOGIN || forgotPwdFrom == FORGOT_PWD_FROM_NONE) {
                        showDlgLogin(context, account, pwd, loginCallBack);
                    } else if (forgotPwdFrom == FORGOT_PWD_FROM_PHONE_LOGIN) {
                        showDlgPhoneLogin(context, phone, mRegisterInfoBean, loginCallBack);
                    } else if (forgotPwdFrom == FORGOT_PWD_FROM_FAST_REGISTER_ACCOUNT_LOGIN) {
                        showDlgFastRegister(context, account, pwd, phone, FAST_REGISTER_FROM_ACCOUNT_LOGIN, loginCallBack);
                    } else if (forgotPwdFrom == FORGOT_PWD_FROM_FAST_REGISTER_PHONE_LOGIN) {
                        showDlgFastRegister(context, account, pwd, phone, FAST_REGISTER_FROM_PHONE_LOGIN, loginCallBack);
                    } else if (forgotPwdFrom == FORGOT_PWD_FROM_FAST_REGISTER_SHANYAN) {
                        showDlgFastRegister(context, account, pwd, phone, FAST_REGISTER_FROM_SHANYAN, loginCallBack);
                    } else if (forgotPwdFrom == FORGOT_PWD_FROM_FAST_REGISTER_SHANYAN_LOCAL) {
                        showDlgFastRegister(context, account, pwd, phone, FAST_REGISTER_FROM_SHANYAN_LOCAL, loginCallBack);
                    } else if (forgotPwdFrom == FORGOT_PWD_FROM_SHANYAN || forgotPwdFrom == FORGOT_PWD_FROM_SHANYAN_LOCAL) {
                        checkLogin(context, account, pwd, mRegisterInfoBean, loginCallBack);
                    }
                }
            }
        });
        mDlgForgotPwd.show();
    }

    /**
     * 关闭忘记密码第一步
     */
    public void dismissDlgForgotPwd() {
        try {
            if (mDlgForgotPwd != null) {
                mDlgForgotPwd.dismiss();
                mDlgForgotPwd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示忘记密码第二个弹框
     *
     * @param context        context
     * @param account         账号
     * @param pwd             密码
     * @param phone           手机号码
     * @param securityCode   手机验证码
     * @param forgotPwdFrom 从那个界面跳转到的
     * @param loginCallBack   登录回调
     */
    private void showDlgForgotPwdNext(final Context context, final String account, final String pwd, final String phone, final String securityCode, final int forgotPwdFrom, final SdkLoginListener loginCallBack) {
        // Step two of recovery. A password change ends in SDK logout and does not call
        // loginCallBack. Cancel reopens step one with the account and phone that step one passed
        // forward.
        dismissDlgForgotPwdNext();
        mDlgForgotPwdNext = new DlgForgotPwdNext(context, account, phone, securityCode, new DlgForgotPwdNext.OnDlgForgotPwdNextAction() {
            @Override
            public void onChangePwdSuccess() {
                dismissDlgForgotPwdNext();
                SDK.getInstance().logout();
            }

            @Override
            public void onCancel() {
                dismissDlgForgotPwdNext();
                showDlgForgotPwd(context, account, pwd, phone, forgotPwdFrom, loginCallBack);
            }
        });
        mDlgForgotPwdNext.show();
    }

    /**
     * 关闭忘记密码第二步
     */
    private void dismissDlgForgotPwdNext() {
        // Private, like its show method. It is reached only from step two's callbacks and from
        // clear.
        try {
            if (mDlgForgotPwdNext != null) {
                mDlgForgotPwdNext.dismiss();
                mDlgForgotPwdNext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本机号码获取失败
     *
     * @param context      context
     * @param account      账号
     * @param pwd          密码
     * @param phone        手机号码
     * @param loginCallBack 登录回调
     */
    private void showDlgGetPhoneFail(Context context, String title, String account, String pwd, String phone, boolean isNotification, SdkLoginListener loginCallBack) {
        // Defaults the source to REGISTER_BY_PHONE_FROM_ACCOUNT_LOGIN, so cancelling returns to
        // the account tab.
        showDlgGetPhoneFail(context, title, account, pwd, phone, isNotification, REGISTER_BY_PHONE_FROM_ACCOUNT_LOGIN, loginCallBack);
    }

    /**
     * 本机号码获取失败
     *
     * @param context             context
     * @param account             账号
     * @param pwd                 密码
     * @param phone               手机号码
     * @param registerByPhoneFrom 从哪个界面跳转过来的
     * @param loginCallBack        登录回调
     */
    private void showDlgGetPhoneFail(final Context context, final String title, final String account, final String pwd, final String phone, boolean isNotification, final int registerByPhoneFrom, final SdkLoginListener loginCallBack) {
        // Title, phone and notice flag are set before show and before the action listener is
        // attached.
        dismissDlgGetPhoneFail();
        mDlgGetPhoneFail = new DlgGetPhoneFail(context);
        mDlgGetPhoneFail.setTitle(title);
        mDlgGetPhoneFail.setPhone(phone);
        mDlgGetPhoneFail.setShowNotice(isNotification);
        mDlgGetPhoneFail.setOnDlgGetPhoneFailAction(new DlgGetPhoneFail.OnDlgGetPhoneFailAction() {
            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                dismissDlgGetPhoneFail();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            // Failure is ignored here, so the dialog stays open for another try.
            @Override
            public void onLoginFail(String msg) {

            }

            @Override
            public void onLoginCancel() {
                dismissDlgGetPhoneFail();
                // Cancel routing: 50 reopens the account tab, 51 the phone tab, and 52 or 53
                // restart checkLogin. Any other value reopens nothing.
                if (registerByPhoneFrom == REGISTER_BY_PHONE_FROM_ACCOUNT_LOGIN) {
                    showDlgLogin(context, account, pwd, loginCallBack);
                } else if (registerByPhoneFrom == REGISTER_BY_PHONE_FROM_PHONE_LOGIN) {
                    showDlgPhoneLogin(context, phone, mRegisterInfoBean, loginCallBack);
                } else if (registerByPhoneFrom == REGISTER_BY_PHONE_FROM_SHANYAN || registerByPhoneFrom == REGISTER_BY_PHONE_FROM_SHANYAN_LOCAL) {
                    checkLogin(context, account, pwd, mRegisterInfoBean, loginCallBack);
                }
            }

            @Override
            public void showLoading() {
                showDlgLoading(context, context.getString(R.string.lion_toast_register_ing), false);
            }

            @Override
            public void dismissLoading() {
                dismissDlgLoading();
            }
        });
        mDlgGetPhoneFail.show();
    }

    /**
     * 关闭本机号码获取失败
     */
    private void dismissDlgGetPhoneFail() {
        try {
            if (mDlgGetPhoneFail != null) {
                mDlgGetPhoneFail.dismiss();
                mDlgGetPhoneFail = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短信网关
     *
     * @param context      context
     * @param account      账号
     * @param pwd          密码
     * @param phone        手机号码
     * @param loginCallBack 登录回调
     */
    private void showDlgDlgSendSms(final Context context, final String account, final String pwd, final String phone, final SdkLoginListener loginCallBack) {
        // The gateway dialog opens only if SEND_SMS is granted. Denial and cancel both fall back
        // to the get-phone-fail dialog with the register title, which returns to the account tab
        // when cancelled.
        SDK.getInstance().requestPermission(new String[]{"android.permission.SEND_SMS"}, 3000, new OnPermissionsListener() {
            @Override
            public void onSuccess(int requestCode) {
                showDlgDlgSendSmsReal(context, account, pwd, phone, loginCallBack);
            }

            @Override
            public void onFail(int requestCode) {
                // 关闭短信发送弹框
                dismissDlgSendSms();
                // 本机号码拉取失败
                showDlgGetPhoneFail(context, context.getString(R.string.lion_dlg_register), account, pwd, phone, false, loginCallBack);
            }

            @Override
            public void onCancel() {
                // 关闭短信发送弹框
                dismissDlgSendSms();
                // 本机号码拉取失败
                showDlgGetPhoneFail(context, context.getString(R.string.lion_dlg_register), account, pwd, phone, false, loginCallBack);
            }

            @Override
            public boolean onShowTipDialog() {
                return true;
            }

            @Override
            public String getPermissionTip() {
                return null;
            }
        });
    }

    /**
     * 短信网关
     *
     * @param context      context
     * @param account      账号
     * @param pwd          密码
     * @param phone        手机号码
     * @param loginCallBack 登录回调
     */
    private void showDlgDlgSendSmsReal(final Context context, final String account, final String pwd, final String phone, final SdkLoginListener loginCallBack) {
        // The gateway dialog takes the stored RegisterInfoBean, the phone, and SMS text from
        // MsgHelper. It opens with tryShow rather than show.
        dismissDlgSendSms();
        mDlgSendSms = new DlgSendSms(context, mRegisterInfoBean);
        mDlgSendSms.setPhone(phone);
        mDlgSendSms.setContent(MsgHelper.getRegisterSmsContent(context));
        mDlgSendSms.setOnSendSmsAction(new DlgSendSms.OnSendSmsAction() {

            @Override
            public void onSendStart() {
                // 关闭账号登录框
                dismissDlgLogin();
                // 关闭本机号码登录框
                dismissDlgPhoneLogin();
                ToastUtils.showLongToast(context, R.string.lion_toast_auto_register_not_phone);
                // 显示创建账号加载框
                showDlgLoading(context, context.getString(R.string.lion_dlg_create_account_ing), false);
            }

            @Override
            public void onSendSuccess(SdkUser sdkUser, String account, String pwd) {
                dismissDlgLoading();
                // 关闭短信发送弹框
                dismissDlgSendSms();
                // 根据 pwd 判定是否为注册
                if (!TextUtils.isEmpty(pwd)) {
                    showDlgRegisterPhoneInfo(context, sdkUser, account, pwd, loginCallBack);
                } else {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void onSendFail(String phone) {
                dismissDlgLoading();
                // 关闭短信发送弹框
                dismissDlgSendSms();
                // 本机号码拉取失败
                showDlgGetPhoneFail(context, context.getString(R.string.lion_dlg_register), account, pwd, phone, false, loginCallBack);
            }

        });
        mDlgSendSms.tryShow();
    }

    /**
     * 关闭短信网关
     */
    private void dismissDlgSendSms() {
        try {
            if (mDlgSendSms != null) {
                mDlgSendSms.dismiss();
                mDlgSendSms = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备上存在绑定了手机号的账号
     */
    private void showDlgDeviceExistUserWithPhone(Context context, String account, String phone, final SdkLoginListener loginCallBack) {
        // The message comes from a format string filled with account and phone, and is rendered as
        // HTML markup. The prompt cannot be cancelled, so only its two buttons close it. It is not
        // stored in a field, so clear cannot dismiss it.
        String content = String.format(context.getString(R.string.lion_dlg_register_device_exist_user_with_phone), account, phone);
        new CommonAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.lion_dlg_warm_prompt))
                .setContent(Html.fromHtml(content))
                .setNegativeBtnText(context.getString(R.string.lion_dlg_find_pwd))
                .setPositiveBtnText(context.getString(R.string.lion_dlg_account_login))
                .setCancelable(false)
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDlgLogin(context, account, "", mRegisterInfoBean, loginCallBack);
                    }
                })
                .setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recovery from here passes a null loginCallBack, so any login completed
                        // later along that branch has no listener to notify.
                        showDlgForgotPwd(context, account, "", phone, FORGOT_PWD_FROM_ACCOUNT_LOGIN, null);
                    }
                })
                .build()
                .show();
    }

    /**
     * 设备上存在未绑定手机号的账号
     */
    private void showDlgDeviceExistUserWithoutPhone(Context context, String account, final SdkLoginListener loginCallBack) {
        // Same prompt without a phone number. Recovery starts with an empty phone and a null
        // listener.
        String content = String.format(context.getString(R.string.lion_dlg_register_device_exist_user_no_phone), account);
        new CommonAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.lion_dlg_warm_prompt))
                .setContent(Html.fromHtml(content))
                .setNegativeBtnText(context.getString(R.string.lion_dlg_find_pwd))
                .setPositiveBtnText(context.getString(R.string.lion_dlg_account_login))
                .setCancelable(false)
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDlgLogin(context, account, "", mRegisterInfoBean, loginCallBack);
                    }
                })
                .setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDlgForgotPwd(context, account, "", "", FORGOT_PWD_FROM_ACCOUNT_LOGIN, null);
                    }
                })
                .build()
                .show();
    }

    /**
     * 本机号码存在绑定的账号
     */
    private void showDlgPhoneExistUser(Context context, String account, String phone, final SdkLoginListener loginCallBack) {
        // The message includes only the account, but the phone is still passed into recovery. The
        // listener is null again on that branch.
        String content = String.format(context.getString(R.string.lion_dlg_register_phone_exist_user), account);
        new CommonAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.lion_dlg_warm_prompt))
                .setContent(Html.fromHtml(content))
                .setNegativeBtnText(context.getString(R.string.lion_dlg_find_pwd))
                .setPositiveBtnText(context.getString(R.string.lion_dlg_account_login))
                .setCancelable(false)
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDlgLogin(context, account, "", mRegisterInfoBean, loginCallBack);
                    }
                })
                .setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDlgForgotPwd(context, account, "", phone, FORGOT_PWD_FROM_ACCOUNT_LOGIN, null);
                    }
                })
                .build()
                .show();
    }

    /**
     * 展示加载动画
     *
     * @param context context
     * @param text    text
     */
    public void showDlgLoading(Context context, String text, boolean canCancel, boolean isShowProgressBar) {
        // dismissDlgLoading runs first, so the null check fails only when the old dialog threw
        // while dismissing. In that case the old reference stays and no new loading dialog
        // appears.
        dismissDlgLoading();
        if (mDlgLoading == null) {
            mDlgLoading = new DlgLoading(context, text, canCancel).setIsShowProgressBar(isShowProgressBar);
            mDlgLoading.show();
        }
    }

    /**
     * Same as the four-argument version but leaves the progress-bar setting to the DlgLoading
     * constructor.
     */
    public void showDlgLoading(Context context, String text, boolean canCancel) {
        dismissDlgLoading();
        if (mDlgLoading == null) {
            mDlgLoading = new DlgLoading(context, text, canCancel);
            mDlgLoading.show();
        }
    }


    /**
     * 关闭加载动画
     */
    public void dismissDlgLoading() {
        // Called by many flows before showing their next dialog, so at most one loading dialog is
        // tracked.
        try {
            if (mDlgLoading != null) {
                mDlgLoading.dismiss();
                mDlgLoading = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册账号成功-信息页面
     *
     * @param context      context
     * @param sdkUser      sdkUser
     * @param account      账号
     * @param pwd          密码
     * @param loginCallBack 登录回调
     */
    private void showDlgRegisterPhoneInfo(final Context context, final SdkUser sdkUser, String account, String pwd, final SdkLoginListener loginCallBack) {
        // Shows the new account and password. Confirming saves a screenshot of the dialog, and any
        // dismissal reports login success through the listener installed below.
        dismissDlgRegisterPhoneInfo();

        mDlgRegisterPhoneInfo = new DlgCCPayAccount(context);
        mDlgRegisterPhoneInfo.setAccount(account);
        mDlgRegisterPhoneInfo.setPwd(pwd);
        mDlgRegisterPhoneInfo.setSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without available external storage, a toast is shown and the dialog stays open.
                if (StorageUtil.externalStorageAvailable()) {
                    // 保存截图
                    View view = mDlgRegisterPhoneInfo.getWindow().getDecorView();
                    view.setDrawingCacheEnabled(true);
                    view.buildDrawingCache();
                    final Bitmap bitmap = view.getDrawingCache();
                    // A loading dialog covers the save while it runs.
                    showDlgLoading(context, context.getString(R.string.lion_dlg_screen_shot_save_ing), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The worker stores the text returned by keepUserAccountScreenShot in
                            // the buffer so the posted runnable can toast it. Posting is skipped
                            // if the field has been cleared in the meantime.
                            final StringBuffer stringBuffer = new StringBuffer();
                            // 保存截图
                            stringBuffer.append(UserInfoFactory.keepUserAccountScreenShot(context, bitmap));
                            if (mDlgRegisterPhoneInfo != null) {
                                mDlgRegisterPhoneInfo.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The toast, the loading dismissal and the dialog
                                        // dismissal are posted through the dialog with zero delay,
                                        // not done on the worker thread.
                                        ToastUtils.showLongToast(context, stringBuffer.toString());
                                        dismissDlgLoading();
                                        dismissDlgRegisterPhoneInfo();
                                    }
                                }, 0);
                            }
                        }
                    }).start();
                } else {
                    ToastUtils.showLongToast(context, context.getString(R.string.lion_toast_sdcard_unable));
                }
            }
        });
        mDlgRegisterPhoneInfo.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal of this dialog, including the one after saving, and
                // calls loginCallBack without a null check.
                loginCallBack.onLoginSuccess(sdkUser);
            }
        });
        mDlgRegisterPhoneInfo.show();
    }

    /**
     * Runs server-side auto-registration. Both outcomes first close the entry screen named by
     * autoRegisterFrom.
     */
    private void autoRegisterCCPayAccount(final Context context, final int autoRegisterFrom, final String account, final String pwd, final String phone, final SdkLoginListener loginCallBack) {
        UserLoginHelper.autoRegisterCCPayAccount(context, new UserLoginHelper.OnRegisterCCPayAccountAction() {
            @Override
            public void onRegisterSuccess(final SdkUser sdkUser) {
                if (autoRegisterFrom == AUTO_REGISTER_FROM_ACCOUNT_LOGIN) {
                    dismissDlgLogin();
                } else if (autoRegisterFrom == AUTO_REGISTER_FROM_PHONE_LOGIN) {
                    dismissDlgPhoneLogin();
                } else if (autoRegisterFrom == AUTO_REGISTER_FROM_SHANYAN) {
                    ShanyanHelper.getInstance().finishAuthActivity();
                } else if (autoRegisterFrom == AUTO_REGISTER_FROM_SHANYAN_LOCAL) {
                    dismissDlgSYAuthLogin();
                }
                // The generated account and password come from the returned sdkUser, not from the
                // account and pwd arguments.
                showDlgAutoRegisterCCPayAccount(context, sdkUser, sdkUser.account, sdkUser.pwd, loginCallBack);
            }

            @Override
            public void onRegisterFail(String failMsg) {
                ToastUtils.showLongToast(context, failMsg);
                // The literal 50 equals REGISTER_BY_PHONE_FROM_ACCOUNT_LOGIN and is kept when
                // autoRegisterFrom matches none of the four tags. Otherwise, for example, 42 maps
                // to 52.
                int registerByPhoneFrom = 50;
                if (autoRegisterFrom == AUTO_REGISTER_FROM_ACCOUNT_LOGIN) {
                    dismissDlgLogin();
                    registerByPhoneFrom = REGISTER_BY_PHONE_FROM_ACCOUNT_LOGIN;
                } else if (autoRegisterFrom == AUTO_REGISTER_FROM_PHONE_LOGIN) {
                    dismissDlgPhoneLogin();
                    registerByPhoneFrom = REGISTER_BY_PHONE_FROM_PHONE_LOGIN;
                } else if (autoRegisterFrom == AUTO_REGISTER_FROM_SHANYAN) {
                    ShanyanHelper.getInstance().finishAuthActivity();
                    registerByPhoneFrom = REGISTER_BY_PHONE_FROM_SHANYAN;
                } else if (autoRegisterFrom == AUTO_REGISTER_FROM_SHANYAN_LOCAL) {
                    dismissDlgSYAuthLogin();
                    registerByPhoneFrom = REGISTER_BY_PHONE_FROM_SHANYAN_LOCAL;
                }
                // The computed REGISTER_BY_PHONE value is passed to showDlgFastRegister as its
                // fastRegisterFrom argument.
                showDlgFastRegister(context, account, pwd, phone, registerByPhoneFrom, loginCallBack);
            }
        });
    }

    /**
     * 自动注册时显示用户信息成功页面
     *
     * @param context      context
     * @param sdkUser      sdkUser
     * @param account      账号
     * @param pwd          密码
     * @param loginCallBack 登录回调
     */
    private void showDlgAutoRegisterCCPayAccount(final Context context, final SdkUser sdkUser, String account, String pwd, final SdkLoginListener loginCallBack) {
        // Account-details dialog after auto-registration. The user can bind a phone next or close
        // it, and closing reports login success.
        dismissDlgRegisterPhoneInfo();

        mDlgRegisterPhoneInfo = new DlgCCPayAccount(context);
        mDlgRegisterPhoneInfo.setAccount(account);
        mDlgRegisterPhoneInfo.setPwd(pwd);
        mDlgRegisterPhoneInfo.setOnDlgCCPayAccountAction(new DlgCCPayAccount.OnDlgCCPayAccountAction() {
            @Override
            public void onBindPhone() {
                // 显示绑定手机号码界面
                dismissDlgRegisterPhoneInfo();
                // The details dialog closes before phone binding opens. The same sdkUser carries
                // through every later binding screen.
                showDlgLoginBindPhone(context, sdkUser, loginCallBack);
            }

            @Override
            public void onCloseDialog() {
                // 关闭用户信息界面并回调登录成功
                dismissDlgRegisterPhoneInfo();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }
        });
        mDlgRegisterPhoneInfo.show();
    }

    /**
     * 关闭用户信息
     */
    private void dismissDlgRegisterPhoneInfo() {
        try {
            if (mDlgRegisterPhoneInfo != null) {
                mDlgRegisterPhoneInfo.dismiss();
                mDlgRegisterPhoneInfo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示登录成功后的手机号码绑定引导页面
     */
    private void showDlgLoginBindPhone(final Context context, final SdkUser sdkUser, final SdkLoginListener loginCallBack) {
        // Phone-binding prompt after login. Success, skipping and closing all report the original
        // sdkUser. The two 15-day cases hand the server's bean, phone and code to their own
        // dialogs.
        dismissDlgLoginBindPhone();
        mDlgLoginBindPhone = new DlgLoginBindPhone(context, new DlgLoginBindPhone.OnDlgLoginBindPhoneAction() {
            @Override
            public void onBindPhoneSuccess() {
                // 执行登录回调
                dismissDlgLoginBindPhone();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void onBindPhoneBeyond15(EntityUserUpdatePhone bean, String phone, String securityCode) {
                // 手机号码被另一个账号绑定超过15天
                dismissDlgLoginBindPhone();
                showDlgOtherUserBindPhoneBeyond15(context, sdkUser, bean, phone, securityCode, loginCallBack);
            }

            @Override
            public void onBindPhoneWithin15(EntityUserUpdatePhone bean, String phone, String securityCode) {
                // 手机号码被另一个账号绑定未超过15天
                dismissDlgLoginBindPhone();
                showDlgOtherUserBindPhoneWithin15(context, sdkUser, bean, phone, securityCode, loginCallBack);
            }

            @Override
            public void onNotBindPhone() {
                // 不绑定手机号码
                dismissDlgLoginBindPhone();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void onCloseDialog() {
                // 不绑定手机号码
                dismissDlgLoginBindPhone();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }
        });
        mDlgLoginBindPhone.show();
    }

    /**
     * 关闭登录成功后的手机号码绑定引导页面
     */
    private void dismissDlgLoginBindPhone() {
        try {
            if (mDlgLoginBindPhone != null) {
                mDlgLoginBindPhone.dismiss();
                mDlgLoginBindPhone = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示手机号码已被其他账号绑定且手机号注册超过15天的界面
     */
    private void showDlgOtherUserBindPhoneBeyond15(final Context context, final SdkUser sdkUser, EntityUserUpdatePhone bean, final String phone, final String securityCode, final SdkLoginListener loginCallBack) {
        // Shown when the number belongs to another account older than 15 days. Logging in by phone
        // reports the other account's SdkUser, while closing reports the original one.
        dismissDlgOtherUserBindPhoneBeyond15();
        mDlgOtherUserBindPhoneBeyond15 = new DlgOtherUserBindPhoneBeyond15(context);
        mDlgOtherUserBindPhoneBeyond15.setBindPhone(phone);
        mDlgOtherUserBindPhoneBeyond15.setSecurityCode(securityCode);
        mDlgOtherUserBindPhoneBeyond15.setEntityUserUpdatePhone(bean);
        mDlgOtherUserBindPhoneBeyond15.setOnDlgOtherUserBindPhoneBeyond15Action(new DlgOtherUserBindPhoneBeyond15.OnDlgOtherUserBindPhoneBeyond15Action() {
            @Override
            public void onLoginByPhoneSuccess(SdkUser newSdkUser) {
                // 关闭界面，执行用户登录
                dismissDlgOtherUserBindPhoneBeyond15();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(newSdkUser);
                }
            }

            @Override
            public void onSwitchAccountBindPhone(EntityUserUpdatePhone bean, String code) {
                // 显示切换账号界面
                dismissDlgOtherUserBindPhoneBeyond15();
                // Passes on the bean given to this callback, but the phone and code captured from
                // the outer call. The callback's code parameter is not used.
                showDlgNewSwitchAccount(context, sdkUser, bean, phone, securityCode, loginCallBack);
            }

            @Override
            public void onCloseDialog() {
                // 不绑定手机号码
                dismissDlgOtherUserBindPhoneBeyond15();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }
        });
        mDlgOtherUserBindPhoneBeyond15.show();
    }

    /**
     * 关闭手机号码已被其他账号绑定且手机号注册超过15天的界面
     */
    private void dismissDlgOtherUserBindPhoneBeyond15() {
        try {
            if (mDlgOtherUserBindPhoneBeyond15 != null) {
                mDlgOtherUserBindPhoneBeyond15.dismiss();
                mDlgOtherUserBindPhoneBeyond15 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示手机号码已被其他账号绑定且手机号注册未超过15天的界面
     */
    private void showDlgOtherUserBindPhoneWithin15(final Context context, final SdkUser sdkUser, EntityUserUpdatePhone bean, final String phone, final String securityCode, final SdkLoginListener loginCallBack) {
        // Shown when the number belongs to another account younger than 15 days. Choosing another
        // number loops back to the binding prompt.
        dismissDlgOtherUserBindPhoneWithin15();
        mDlgOtherUserBindPhoneWithin15 = new DlgOtherUserBindPhoneWithin15(context);
        mDlgOtherUserBindPhoneWithin15.setBindPhone(phone);
        mDlgOtherUserBindPhoneWithin15.setSecurityCode(securityCode);
        mDlgOtherUserBindPhoneWithin15.setEntityUserUpdatePhone(bean);
        mDlgOtherUserBindPhoneWithin15.setOnDlgOtherUserBindPhoneWithin15Action(new DlgOtherUserBindPhoneWithin15.OnDlgOtherUserBindPhoneWithin15Action() {
            @Override
            public void onLoginByPhoneSuccess(SdkUser newSdkUser) {
                // 关闭界面，执行用户登录
                dismissDlgOtherUserBindPhoneWithin15();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(newSdkUser);
                }
            }

            @Override
            public void onBindOtherPhone() {
                // 显示绑定手机号码界面
                dismissDlgOtherUserBindPhoneWithin15();
                showDlgLoginBindPhone(context, sdkUser, loginCallBack);
            }

            @Override
            public void onCloseDialog() {
                // 不绑定手机号码
                dismissDlgOtherUserBindPhoneWithin15();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }
        });
        mDlgOtherUserBindPhoneWithin15.show();
    }

    /**
     * 关闭手机号码已被其他账号绑定且手机号注册未超过15天的界面
     */
    private void dismissDlgOtherUserBindPhoneWithin15() {
        try {
            if (mDlgOtherUserBindPhoneWithin15 != null) {
                mDlgOtherUserBindPhoneWithin15.dismiss();
                mDlgOtherUserBindPhoneWithin15 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示用户需要切换账号第二步界面
     */
    private void showDlgNewSwitchAccount(final Context context, final SdkUser sdkUser, EntityUserUpdatePhone bean, final String phone, final String securityCode, final SdkLoginListener loginCallBack) {
        // Second step of switching the phone to this account. Success reports the original
        // sdkUser. onLastStep rebuilds the 15-days-or-more dialog from the captured bean, phone
        // and code.
        dismissDlgNewSwitchAccount();
        mDlgNewSwitchAccount = new DlgNewSwitchAccount(context);
        mDlgNewSwitchAccount.setUserBindPhone(bean);
        mDlgNewSwitchAccount.setSecurityCode(securityCode);
        mDlgNewSwitchAccount.setOnDlgNewSwitchAccountAction(new DlgNewSwitchAccount.OnDlgNewSwitchAccountAction() {
            @Override
            public void onBindPhoneSuccess() {
                // 绑定成功
                dismissDlgNewSwitchAccount();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void onLastStep() {
                // 上一步
                dismissDlgNewSwitchAccount();
                showDlgOtherUserBindPhoneBeyond15(context, sdkUser, bean, phone, securityCode, loginCallBack);
            }
        });
        mDlgNewSwitchAccount.show();
    }

    /**
     * 关闭用户需要切换账号第二步界面
     */
    private void dismissDlgNewSwitchAccount() {
        try {
            if (mDlgNewSwitchAccount != null) {
                mDlgNewSwitchAccount.dismiss();
                mDlgNewSwitchAccount = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示快速登录对话框
     *
     * @param context           context
     * @param account            用户名
     * @param pwd                密码
     * @param phone              手机号码
     * @param fastRegisterFrom  快速登录事件来源
     * @param loginCallBack      回调
     */
    private void showDlgFastRegister(final Context context, final String account, final String pwd, final String phone, final int fastRegisterFrom, final SdkLoginListener loginCallBack) {
        // Fast-register dialog. Its source tag decides the cancel target, the token-login fallback
        // and the recovery tag.
        dismissDlgFastRegister();
        mDlgFastRegister = new DlgFastRegister(context);
        mDlgFastRegister.setOnDlgFastRegisterAction(new DlgFastRegister.OnDlgFastRegisterAction() {
            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                // 执行登录回调
                dismissDlgFastRegister();
                if (loginCallBack != null) {
                    loginCallBack.onLoginSuccess(sdkUser);
                }
            }

            @Override
            public void onLoginFail(String msg) {

            }

            @Override
            public void onLoginCancel() {
                // Nulls the mDlgGetPhoneFail field without calling dismiss, and leaves
                // mDlgFastRegister in place. Routing: 30 reopens the account tab, 31 the phone
                // tab, and 32 or 33 restart checkLogin; any other value reopens nothing.
                mDlgGetPhoneFail = null;
                if (fastRegisterFrom == FAST_REGISTER_FROM_ACCOUNT_LOGIN) {
                    showDlgLogin(context, account, pwd, loginCallBack);
                } else if (fastRegisterFrom == FAST_REGISTER_FROM_PHONE_LOGIN) {
                    showDlgPhoneLogin(context, phone, mRegisterInfoBean, loginCallBack);
                } else if (fastRegisterFrom == FAST_REGISTER_FROM_SHANYAN || fastRegisterFrom == FAST_REGISTER_FROM_SHANYAN_LOCAL) {
                    checkLogin(context, account, pwd, mRegisterInfoBean, loginCallBack);
                }
            }

            @Override
            public void showLoading() {
                showDlgLoading(context, context.getString(R.string.lion_toast_register_ing), false);
            }

            @Override
            public void dismissLoading() {
                dismissDlgLoading();
            }

            @Override
            public void loginByToken(String token, String packageName, String deviceId, String userName) {
                // 执行用户登录
                dismissDlgFastRegister();
                // fromAccountLogin is true only when the source is 30. That later decides which
                // source tag a failed token login reopens fast register with.
                showDlgLoginIngForTokenLogin(context, token, userName, mRegisterInfoBean, TOKEN_LOGIN_FROM_FAST_REGISTER, fastRegisterFrom == FAST_REGISTER_FROM_ACCOUNT_LOGIN, loginCallBack);
            }

            @Override
            public void onForgetPwd() {
                dismissDlgFastRegister();
                // Recovery tags follow the source: 30 maps to 13, 31 to 14, 32 to 15 and 33 to 16.
                // Cancelling recovery therefore returns to fast register with the original source.
                if (fastRegisterFrom == FAST_REGISTER_FROM_ACCOUNT_LOGIN) {
                    showDlgForgotPwd(context, account, pwd, phone, FORGOT_PWD_FROM_FAST_REGISTER_ACCOUNT_LOGIN, loginCallBack);
                } else if (fastRegisterFrom == FAST_REGISTER_FROM_PHONE_LOGIN) {
                    showDlgForgotPwd(context, account, pwd, phone, FORGOT_PWD_FROM_FAST_REGISTER_PHONE_LOGIN, loginCallBack);
                } else if (fastRegisterFrom == FAST_REGISTER_FROM_SHANYAN) {
                    showDlgForgotPwd(context, account, pwd, phone, FORGOT_PWD_FROM_FAST_REGISTER_SHANYAN, loginCallBack);
                } else if (fastRegisterFrom == FAST_REGISTER_FROM_SHANYAN_LOCAL) {
                    showDlgForgotPwd(context, account, pwd, phone, FORGOT_PWD_FROM_FAST_REGISTER_SHANYAN_LOCAL, loginCallBack);
                }
            }
        });
        mDlgFastRegister.show();
    }

    /**
     * 关闭快速登录对话框
     */
    private void dismissDlgFastRegister() {
        // Called by fast register's success, token-login and recovery paths before they move on.
        try {
            if (mDlgFastRegister != null) {
                mDlgFastRegister.dismiss();
                mDlgFastRegister = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示实名认证页面
     *
     * @param isSwitchAccountHidden 是否隐藏切换账号按钮
     * @param canSkipUserAuth       是否可以跳过实名认证
     */
    public void showDlgUserAuth(final Context context, final boolean isFromPay, final boolean isSwitchAccountHidden, final boolean canSkipUserAuth) {
        // Passes no cancel runnable.
        showDlgUserAuth(context, isFromPay, isSwitchAccountHidden, canSkipUserAuth, null);
    }

    /**
     * 显示实名认证页面
     *
     * @param isSwitchAccountHidden 是否隐藏切换账号按钮
     * @param canSkipUserAuth       是否可以跳过实名认证
     */
    public void showDlgUserAuth(final Context context, final boolean isFromPay, final boolean isSwitchAccountHidden, final boolean canSkipUserAuth, final Runnable cancelAuthRunnable) {
        // The close button is shown exactly when the dialog comes from payment.
        showDlgUserAuth(context, isFromPay, isFromPay, isSwitchAccountHidden, canSkipUserAuth, cancelAuthRunnable);
    }

    public void showDlgUserAuth(final Context context, final boolean isFromPay, final boolean showClose, final boolean isSwitchAccountHidden, final boolean canSkipUserAuth, final Runnable cancelAuthRunnable) {
        // An earlier auth dialog is dismissed through the helper and its key-90 entry removed
        // before the replacement is queued under the same key.
        if (mDlgUserAuth != null) {
            DialogPriorityHelper.getInstance().dismissDialog(mDlgUserAuth);
            DialogPriorityHelper.getInstance().removeDialogPriority(90);
        }
        mDlgUserAuth = new DlgUserAuth(context)
                .setIsSwitchAccountBtnHidden(isSwitchAccountHidden)
                .setCanSkipUserAuth(canSkipUserAuth)
                .setShowClose(showClose)
                .setOnDlgUserAuthAction(new DlgUserAuth.OnDlgUserAuthAction() {
            @Override
            public void onCancelAuth() {
                // From payment, a cancel forwards to CCPaySdkOL.onActivityResult with request code
                // 1296 and result code 0 (Activity.RESULT_CANCELED), then continues to payment.
                // The context must be an Activity. The optional runnable runs in both cases.
                if (isFromPay) {
                    CCPaySdkOL.getInstance().onActivityResult((Activity) context, 1296, 0, null);
                    CCPaySdk.getInstance().userAuthGoToPay();
                }
                if (cancelAuthRunnable != null) {
                    cancelAuthRunnable.run();
                }
            }
        });
        mDlgUserAuth.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Removes key 90 when the dialog is dismissed, so the helper is not left holding
                // the closed dialog.
                DialogPriorityHelper.getInstance().removeDialogPriority(90);
            }
        });
        // The dialog is queued rather than shown, so DialogPriorityHelper decides when it appears.
        DialogPriorityHelper.getInstance().addDialogPriority(new DialogPriority(90, mDlgUserAuth));
    }

    /**
     * 游戏内充值时显示实名认证框
     *
     * @param context        activity
     * @param canSkipUserAuth 是否可跳过实名认证
     */
    public void showDlgUserAuthForPay(final Context context, final boolean canSkipUserAuth) {
        // 跳出实名认证框
        showDlgUserAuth(context, true, true, canSkipUserAuth);
    }

    /**
     * 游戏内充值时显示实名认证框
     *
     * @param context          activity
     * @param canSkipUserAuth  是否可跳过实名认证
     * @param cancelAuthRunnable 取消认证时执行
     */
    public void showDlgUserAuthForPay(final Context context, final boolean canSkipUserAuth, final Runnable cancelAuthRunnable) {
        // 跳出实名认证框
        showDlgUserAuth(context, true, true, canSkipUserAuth, cancelAuthRunnable);
    }

    /**
     * 游戏时长结束时显示实名认证框
     */
    public void showDlgUserAuthForGameTimeOver(final Context context, final boolean canSkipUserAuth) {
        // 跳出实名认证框
        showDlgUserAuth(context, false, true, canSkipUserAuth);
    }

    /**
     * 关闭实名认证框
     */
    private void dismissDlgUserAuth() {
        // Has no null check, so with no auth dialog the call throws inside the try and the
        // exception is only printed. It dismisses directly rather than through
        // DialogPriorityHelper.
        try {
            mDlgUserAuth.dismiss();
            mDlgUserAuth = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当登录账号不是最后一次登录时，进行提示框
     *
     * @param logins 历史账号信息
     */
    public void showDlgCompareLoginAccountWithLast(Context context, LoginUserInfoBean[] logins) {
        // Warns when the account logging in is not the last one used. It is queued under key 30,
        // and its dismiss listener clears both the field and that key.
        dismissDlgCompareLoginAccountWithLast();
        mDlgCompareLoginAccountWithLast = new DlgCompareLoginAccountWithLast(context, logins, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dismissDlgCompareLoginAccountWithLast();
                DialogPriorityHelper.getInstance().removeDialogPriority(30);
            }
        });
        DialogPriorityHelper.getInstance().addDialogPriority(new DialogPriority(30, mDlgCompareLoginAccountWithLast));
    }

    private void dismissDlgCompareLoginAccountWithLast() {
        // Goes through DialogPriorityHelper rather than calling dismiss on the dialog, and has no
        // try/catch around it.
        if (mDlgCompareLoginAccountWithLast != null) {
            DialogPriorityHelper.getInstance().dismissDialog(mDlgCompareLoginAccountWithLast);
            mDlgCompareLoginAccountWithLast = null;
        }
    }

    /**
     * 弹出隐私政策
     *
     * @param action 用户选择事件
     */
    public void showDlgPrivacyAgreement(final Context context, final OnDlgPrivacyPermissionAction action) {
        // The privacy prompt can be closed only with its buttons, because back and outside touches
        // are disabled. Each button closes it first and then calls the matching action method if
        // an action was given.
        dismissDlgPrivacyAgreement();
        mDlgPrivacyPermission = new CommonAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.lion_dlg_privacy_permission_title))
                .setContent(ViewUtils.buildPrivacyPermission(context))
                .setGravity(Gravity.LEFT)
                .setNegativeBtnText(context.getString(R.string.lion_dlg_privacy_permission_disagree))
                .setPositiveBtnText(context.getString(R.string.lion_dlg_privacy_permission_agree))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDlgPrivacyAgreement();
                        if (action != null) {
                            action.onAgree();
                        }
                    }
                })
                .setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDlgPrivacyAgreement();
                        if (action != null) {
                            action.onDisagree();
                        }
                    }
                })
                .build();
        mDlgPrivacyPermission.show();
    }

    /**
     * 关闭隐私政策弹框
     */
    private void dismissDlgPrivacyAgreement() {
        try {
            if (mDlgPrivacyPermission != null) {
                mDlgPrivacyPermission.dismiss();
                mDlgPrivacyPermission = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示切换小号
     */
    public void showDlgSubsidiary(Context context, SdkUser sdkUser, List<EntitySubsidiary> list, boolean forLogout, OnChoiceSubsidiaryObserver.OnChoiceSubsidiaryListener listener) {
        // Queued under key 24. Any earlier instance in the field is replaced without being
        // dismissed.
        mChoiceSubsidiary = new DlgChoiceSubsidiary(context, sdkUser, forLogout, list, listener);
        mChoiceSubsidiary.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogPriorityHelper.getInstance().removeDialogPriority(24);
            }
        });
        DialogPriorityHelper.getInstance().addDialogPriority(new DialogPriority(24, mChoiceSubsidiary));
    }

    /**
     * 隐藏切换小号
     */
    public void dismissChoiceSubsidiary() {
        // Dismisses directly; a queued instance still relies on its dismiss listener to remove key
        // 24.
        try {
            if (mChoiceSubsidiary != null) {
                mChoiceSubsidiary.dismiss();
                mChoiceSubsidiary = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示退出账号提示框
     */
    public void showExitNotice(Context context) {
        // Exit confirmation. Confirming dismisses it, finishes the activity and then calls SDK
        // logout with that activity, in that order. The context must be an Activity.
        mExitNotice = new DlgNoticeGravityLeft(context);
        mExitNotice.setShowClose(true);
        mExitNotice.setTitle(context.getString(R.string.lion_text_exit_account));
        mExitNotice.setSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissExitNotice(context, true);
                SDK.getInstance().logout((Activity) context);
            }
        });
        mExitNotice.setSureText(context.getString(R.string.lion_text_exit));
        mExitNotice.setNotice(context.getString(R.string.lion_text_exit_account_notice));
        mExitNotice.show();
    }

    /**
     * With isKillActivity true, the context's activity is finished. Any exception, including a
     * failed cast, is swallowed without being printed.
     */
    private void dismissExitNotice(Context context, boolean isKillActivity) {
        try {
            if (mExitNotice != null) {
                mExitNotice.dismiss();
                mExitNotice = null;
            }
            if (isKillActivity) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 认证且身份成功
     */
    public void showDlgAddAuthSuccess(Context context, String content) {
        // Notice with a single button. Back does not close it, but a touch outside does. It is
        // queued under key 80 and never stored in a field, so clear cannot reach it.
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.lion_dlg_warm_prompt))
                .setContent(content)
                .setGravity(Gravity.LEFT)
                .setHideCancelBtn(true)
                .setPositiveBtnText(context.getString(R.string.lion_dlg_i_known))
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .build();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DialogPriorityHelper.getInstance().removeDialogPriority(80);
            }
        });
        DialogPriorityHelper.getInstance().addDialogPriority(new DialogPriority(80, dialog));
    }

    /**
     * 重置密码提示
     */
    public void showDlgResetPassword(Context context, String content) {
        // Queued under key 95. It is not stored in a field either.
        DlgResetPassword dialog = new DlgResetPassword(context, content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DialogPriorityHelper.getInstance().removeDialogPriority(95);
            }
        });
        DialogPriorityHelper.getInstance().addDialogPriority(new DialogPriority(95, dialog));
    }

    /**
     * 小额充值
     */
    public void showLittleRecharge(Context context, EntityLittleRecharge rechargeConfig) {
        // Queued under key 22, the same key the zero-yuan recharge dialog uses.
        mLittleRecharge = new DlgLittleRecharge(context, rechargeConfig);
        mLittleRecharge.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogPriorityHelper.getInstance().removeDialogPriority(22);
            }
        });
        DialogPriorityHelper.getInstance().addDialogPriority(new DialogPriority(22, mLittleRecharge));
    }

    /**
     * 0元充值
     */
    public void showZeroRecharge(Context context, EntityZeroRecharge entityZeroRecharge, boolean advocacy) {
        // Shares key 22 with the small-recharge dialog. Dismissing either one removes that key.
        mZeroRecharge = new DlgZeroRecharge(context, entityZeroRecharge, advocacy);
        mZeroRecharge.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogPriorityHelper.getInstance().removeDialogPriority(22);
            }
        });
        DialogPriorityHelper.getInstance().addDialogPriority(new DialogPriority(22, mZeroRecharge));
    }

    /**
     * Closes both recharge dialogs. If the first dismiss throws, the second is skipped and nothing
     * is logged.
     */
    public void dismissRecharge() {
        try {
            if (mLittleRecharge != null) {
                mLittleRecharge.dismiss();
                mLittleRecharge = null;
            }
            if (mZeroRecharge != null) {
                mZeroRecharge.dismiss();
                mZeroRecharge = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 登录成功销毁各种类型登录框
     */
    public void loginSuccessDestroyDialog() {
        // Closes only the three login entry dialogs and the one-key auth activity. Loading and
        // binding dialogs are left as they are.
        dismissDlgLogin();
        dismissDlgPhoneLogin();
        dismissDlgSYAuthLogin();
        ShanyanHelper.getInstance().finishAuthActivity();
    }

    /**
     * 页面释放时调用
     */
    public void onDestroy() {
        // clear runs before the singleton reference is dropped. The next getInstance call builds a
        // new manager with mRegisterInfoBean null.
        clear();
        mDlgManager = null;
    }

    /**
     * 清除所有弹框
     */
    public void clear() {
        // Dismisses most tracked dialogs. The fast-register, switch-account, privacy and exit
        // dialogs are not part of this sweep. Each dismiss method catches its own exceptions,
        // except dismissDlgCompareLoginAccountWithLast and the pieces inside dismissRecharge.
        dismissDlgForgotPwd();
        dismissDlgForgotPwdNext();
        dismissDlgGetPhoneFail();
        dismissDlgLoginIng();
        dismissDlgSendSms();
        dismissDlgLogin();
        dismissDlgPhoneLogin();
        dismissDlgLoading();
        dismissDlgRegisterPhoneInfo();
        dismissDlgUserAuth();
        dismissDlgSYAuthLogin();
        dismissDlgCompareLoginAccountWithLast();
        dismissDlgLoginBindPhone();
        dismissDlgOtherUserBindPhoneBeyond15();
        dismissDlgOtherUserBindPhoneWithin15();
        dismissChoiceSubsidiary();
        dismissRecharge();
    }
}
