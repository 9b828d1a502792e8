/*
 * Wraps the one-key login library in a lazily created singleton that drives phone-number login and
 * phone binding. init starts the library once and, on success, triggers a pre-fetch of the phone
 * number. openShanyanLoginAuth shows the authorization page only when that pre-fetch has
 * succeeded; otherwise it reports an empty token, so callers fall back to other login types or to
 * QR-code binding. A token from the page goes to either the bind request or the login request, and
 * each success closes the page and refreshes the cached flash-status result. Instance fields hold
 * init, pre-fetch and bind state that these callbacks share.
 */
package com.garnorio.ccpay.utils.user;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.garnorio.ccpay.IOpenShanyanLoginAuthCallback;
import com.garnorio.ccpay.IShanyanTokenCallback;
import com.garnorio.ccpay.OnShanyanCustomViewAction;
import com.garnorio.ccpay.bean.EntityUserCheckFlashStatusBean;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolBindByShanyan;
import com.garnorio.ccpay.network.protocols.ProtocolLoginByShanyan;
import com.garnorio.ccpay.network.protocols.ProtocolLoginCheckFlashStatus;
import com.garnorio.ccpay.observers.BindResultObserver;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

import org.json.JSONException;
import org.json.JSONObject;

public class ShanyanHelper {

    private static final String SHANYAN_APP_ID = "YOUR_SHANYAN_APP_ID";
    /**
     * Created on the first getInstance call; the check is repeated inside the class lock so that
     * concurrent first calls build one instance.
     */
    public static ShanyanHelper sInstance;
    /**
     * Set true only by a pre-fetch result with code 1022, and reset only by release; openLoginAuth
     * reads it to decide whether the authorization page can be requested.
     */
    private boolean mGetPhoneInfoSuccess = false; // 预取号是否成功
    /**
     * Blocks a second pre-fetch while one is pending; it is cleared when the listener reports a
     * result of any code.
     */
    private boolean mIsGetPhoneInfoIng = false;// 是否正在进行预取号
    private boolean mIsInitSuccess = false; // SDK初始化是否成功
    /**
     * Assigned the Application in init before the library starts; toasts, requests and activity
     * launches all use it, so they depend on init having run first.
     */
    private Context mContext; // 应用上下文
    /**
     * Set after the first pre-fetch result of any code and never cleared here, so
     * checkGetPhoneInfo reports that a pre-fetch finished, not that it succeeded.
     */
    private boolean mIsPhoneFinish = false;
    // 闪验查询闪验返回结果
    private EntityUserCheckFlashStatusBean mUserCheckFlashStatusBean;
    /**
     * Copied from the last openShanyanLoginAuth call; callBackBindPhoneResult notifies observers
     * only while it is true.
     */
    private boolean isBind;

    private ShanyanHelper() {
    }

    public static ShanyanHelper getInstance() {
        if (sInstance == null) {
            synchronized (ShanyanHelper.class) {
                if (sInstance == null) {
                    sInstance = new ShanyanHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化SDK
     */
    public void init(Application application) {
        Logger.i("ShanyanHelper", "init", "mIsInitSuccess:" + mIsInitSuccess);
        // Only the first successful init touches the library, and a repeat call after that just
        // retries the pre-fetch. The flag is set only inside the callback, so a call made while an
        // earlier init is still pending starts init again.
        if (!mIsInitSuccess) {
            this.mContext = application;
            // 关闭SDK Debug日志打印
            OneKeyLoginManager.getInstance().setDebug(false);
            OneKeyLoginManager.getInstance().init(application, SHANYAN_APP_ID, new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                    Logger.i("ShanyanHelper", "init", "code:" + code, "result:" + result);
                    // 1022 is the only code treated as success; any other code leaves
                    // mIsInitSuccess false, so no pre-fetch starts and the next init call retries.
                    if (code == 1022) {
                        //SDK初始化成功
                        mIsInitSuccess = true;
                        Logger.i("ShanyanHelper", "init OneKeyLoginManager", "mIsInitSuccess:" + mIsInitSuccess);
                        // 初始成功之后立刻进行预取号
                        getPhoneInfo();
                    }
                }
            });
        } else {
            getPhoneInfo();
        }
    }

    /**
     * Clears the cached status and the init and pre-fetch flags so that the next init
     * re-initializes the library; mIsPhoneFinish, isBind and mContext keep their values.
     */
    public void release() {
        Logger.i("ShanyanHelper", "release");
        mUserCheckFlashStatusBean = null;
        mGetPhoneInfoSuccess = false;
        mIsGetPhoneInfoIng = false;
        mIsInitSuccess = false;
    }

    public EntityUserCheckFlashStatusBean getUserCheckFlashStatus() {
        return mUserCheckFlashStatusBean;
    }

    /**
     * True once any pre-fetch has returned, whatever its code.
     */
    public boolean checkGetPhoneInfo() {
        return mIsPhoneFinish;
    }

    /**
     * 预取号
     */
    public void getPhoneInfo() {
        Logger.i("ShanyanHelper", "getPhoneInfo", "mIsGetPhoneInfoIng:" + mIsGetPhoneInfoIng, "mGetPhoneInfoSuccess:" + mGetPhoneInfoSuccess);
        // A call made while a pre-fetch is pending is dropped; callers learn the result only
        // through the fields the listener sets.
        if (!mIsGetPhoneInfoIng) {
            mIsGetPhoneInfoIng = true;
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    Logger.i("ShanyanHelper", "getPhoneInfo", "code:" + code, "result:" + result);
                    mIsPhoneFinish = true;
                    mIsGetPhoneInfoIng = false;
                    // A failed result leaves mGetPhoneInfoSuccess unchanged, so an earlier success
                    // stays recorded.
                    if (code == 1022) {
                        // 取号成功
                        mGetPhoneInfoSuccess = true;
                    }
                    Logger.i("ShanyanHelper", "getPhoneInfo", "mGetPhoneInfoSuccess:" + mGetPhoneInfoSuccess);
                }
            });
        }
    }

    /**
     * Closing the page also reports the bind result, so every path that closes it during a bind
     * flow notifies BindResultObserver.
     */
    public void finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
        callBackBindPhoneResult();
    }

    /**
     * 拉起授权页面
     */
    public void openShanyanLoginAuth(boolean isBind, String tipsText, IOpenShanyanLoginAuthCallback openLoginAuthCallback) {
        Logger.i("ShanyanHelper", "====openShanyanLoginAuth====");
        // Stored for callBackBindPhoneResult, which runs later from finishAuthActivity or from a
        // back press.
        this.isBind = isBind;
        getInstance().openLoginAuth(isBind, tipsText, new IShanyanTokenCallback() {
            @Override
            public void onShanyanToken(String token, boolean openLoginAuth) {
                Logger.i("ShanyanHelper", "====openShanyanLoginAuth====", token);
                // An empty token means one of three things: the page did not open, the login click
                // failed, or the JSON had no token. openLoginAuth says whether the page was
                // showing and so must be closed.
                if (TextUtils.isEmpty(token)) {
                    if (openLoginAuth) {
                        getInstance().finishAuthActivity();
                        ToastUtils.showLongToast(mContext, R.string.lion_shanyan_login_fail);
                    }
                    // Bind flows fall back to QR-code binding, and login flows fall back to other
                    // login types. For example, with isBind false and the page never opened, the
                    // callback receives onOtherLoginType and then openLoginAuthActivity.
                    if (isBind) {
                        UserLoginHelper.startBindPhoneQrCodeActivity(mContext);
                    } else if (openLoginAuthCallback != null) {
                        openLoginAuthCallback.onOtherLoginType();
                    }
                    if (!openLoginAuth && openLoginAuthCallback != null) {
                        openLoginAuthCallback.openLoginAuthActivity();
                    }
                } else {
                    if (isBind) {
                        // On success the page closes, a phone-bound toast shows and the flash
                        // status is requested again.
                        ProtocolBindByShanyan protocolLoginByShanyan = new ProtocolBindByShanyan(mContext, token, "", new SimpleIProtocolListener() {
                            @Override
                            public void onSuccess(Object resultData) {
                                super.onSuccess(resultData);
                                getInstance().finishAuthActivity();
                                Logger.i("ShanyanHelper", "闪验一键绑定成功======== " + " onUpdatePasswordSuccess");
                                ToastUtils.showLongToast(mContext, R.string.lion_toast_phone_is_bind);
                                // 请求查询闪验返回结果
                                needRequestCheckFlashStatus();
                            }

                            @Override
                            public void onFailure(int state, String errMsg) {
                                super.onFailure(state, errMsg);
                                Logger.i("ShanyanHelper", "闪验一键绑定失败======== onFailure errMsg:" + errMsg);
                                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                                // For state 1009 or 10138 with a non-empty message, only the
                                // server message is shown and the page stays open with its loading
                                // indicator hidden. Any other failure shows a generic toast,
                                // closes the page and switches to QR-code binding.
                                if (state == 1009 && !TextUtils.isEmpty(errMsg)) {
                                    ToastUtils.showLongToast(mContext, errMsg);
                                } else if (state == 10138 && !TextUtils.isEmpty(errMsg)) {
                                    ToastUtils.showLongToast(mContext, errMsg);
                                } else {
                                    ToastUtils.showLongToast(mContext, R.string.lion_text_bind_oauth_bind_fail);
                                    getInstance().finishAuthActivity();
                                    UserLoginHelper.startBindPhoneQrCodeActivity(mContext);
                                }
                            }
                        });
                        protocolLoginByShanyan.postRequest();
                    } else {
                        ProtocolLoginByShanyan protocolLoginByShanyan = new ProtocolLoginByShanyan(mContext, token, new SimpleIProtocolListener() {
                            @Override
                            public void onSuccess(Object resultData) {
                                super.onSuccess(resultData);
                                getInstance().finishAuthActivity();
                                Logger.i("ShanyanHelper", "ProtocolLoginByShanyan onUpdatePasswordSuccess");
                                // The cast assumes the login request delivers a KeyValuePair whose
                                // second value is the logged-in SdkUser.
                                KeyValuePair<Integer, SdkUser> valuePair = (KeyValuePair<Integer, SdkUser>) resultData;
                                if (openLoginAuthCallback != null) {
                                    openLoginAuthCallback.onLoginSuccess(valuePair.second);
                                }
                                // 请求查询闪验返回结果
                                needRequestCheckFlashStatus();
                            }

                            @Override
                            public void onFailure(int state, String errMsg) {
                                super.onFailure(state, errMsg);
                                // A login failure closes the page, shows the server message as
                                // given and hands control to the other login types.
                                getInstance().finishAuthActivity();
                                Logger.i("ShanyanHelper", "ProtocolLoginByShanyan onFailure errMsg:" + errMsg);
                                ToastUtils.showLongToast(mContext, errMsg);
                                if (openLoginAuthCallback != null) {
                                    openLoginAuthCallback.onOtherLoginType();
                                }
                            }
                        });
                        protocolLoginByShanyan.postRequest();
                    }
                }
            }

            // Reached only when the library reports that the page opened, with code 1000.
            @Override
            public void openLoginAuthSuccess() {
                if (openLoginAuthCallback != null) {
                    openLoginAuthCallback.openLoginAuthActivity();
                }
            }

            // Reached from the one-key login listener on code 1011; it forwards the back press and
            // then reports any bind result.
            @Override
            public void onBackPressed() {
                if (openLoginAuthCallback != null) {
                    openLoginAuthCallback.onBackPressed();
                }
                callBackBindPhoneResult();
            }
        }, new OnShanyanCustomViewAction() {
            // Handles actions from custom views on the page, registered through ShanyanConfigUtils
            // by openLoginAuth. Most close the page before forwarding, while onGotoRegister and
            // onBindByQrCode leave it open.
            @Override
            public void onOtherLoginType() {
                getInstance().finishAuthActivity();
                if (openLoginAuthCallback != null) {
                    openLoginAuthCallback.onOtherLoginType();
                }
            }

            @Override
            public void onFinishAuthActivity() {
                getInstance().finishAuthActivity();
                if (openLoginAuthCallback != null) {
                    openLoginAuthCallback.onFinishAuthActivity();
                }
            }

            @Override
            public void onGotoRegister() {
                if (openLoginAuthCallback != null) {
                    openLoginAuthCallback.onGotoRegister();
                }
            }

            @Override
            public void onForgetPwd() {
                getInstance().finishAuthActivity();
                if (openLoginAuthCallback != null) {
                    openLoginAuthCallback.onForgetPwd();
                }
            }

            @Override
            public void onGotoRegisterFast() {
                getInstance().finishAuthActivity();
                if (openLoginAuthCallback != null) {
                    openLoginAuthCallback.onGotoRegisterFast();
                }
            }

            @Override
            public void onBindByQrCode() {
                // Opens QR-code binding without closing the page or notifying the caller's
                // callback.
                UserLoginHelper.startBindPhoneQrCodeActivity(mContext);
            }
        });
    }

    /**
     * 设置闪验的主题配置
     */
    public void setAuthThemeConfig() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanyanConfigUtils.getDialogUiConfig(mContext), ShanyanConfigUtils.getLandscapeUiConfig(mContext));
    }

    /**
     * 设置闪验的主题配置
     */
    public void setAuthThemeConfig(boolean isBind, String tipsText) {
        // Bind pages get the bind layouts carrying tipsText; login pages use the same configs as
        // the no-argument overload.
        if (isBind) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanyanConfigUtils.getDialogBindUiConfig(mContext, tipsText), ShanyanConfigUtils.getLandscapeBindUiConfig(mContext, tipsText));
        } else {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanyanConfigUtils.getDialogUiConfig(mContext), ShanyanConfigUtils.getLandscapeUiConfig(mContext));
        }
    }

    /**
     * 拉起授权页
     */
    private void openLoginAuth(boolean isBind, String tipsText, final IShanyanTokenCallback callback, final OnShanyanCustomViewAction onShanyanCustomViewAction) {
        // 设置各个控件的回调
        ShanyanConfigUtils.setOnShanyanCustomViewAction(onShanyanCustomViewAction);
        // The start time is taken before theming, so the logged duration covers both config setup
        // and the opening of the page.
        final long startTime = System.currentTimeMillis();
        // 设置授权页的主题样式
        setAuthThemeConfig(isBind, tipsText);
        Logger.i("ShanyanHelper", "openLoginAuth", "mGetPhoneInfoSuccess:" + mGetPhoneInfoSuccess);
        // 判断SDK的预取号是否成功,如果已经成功，则直接拉起授权页
        if (!mGetPhoneInfoSuccess) {
            // Without a successful pre-fetch the page is never requested. The callback gets an
            // empty token with openLoginAuth false, and then a new pre-fetch starts so that a
            // later call can find mGetPhoneInfoSuccess set.
            if (callback != null) {
                callback.onShanyanToken("", false);
            }
            // 如果预取号结果未成功，则重新调用预取号
            getPhoneInfo();
        } else {
            Logger.i("ShanyanHelper", "openLoginAuth", "OneKeyLoginManager openLoginAuth");
            // The library reports twice: the first listener says whether the page opened, and the
            // second reports the user's login action on that page.
            OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                @Override
                public void getOpenLoginAuthStatus(int code, String result) {
                    long endTime = System.currentTimeMillis();
                    Logger.i("ShanyanHelper", "getOpenLoginAuthStatus spend time:", (endTime - startTime));
                    Logger.i("ShanyanHelper", "getOpenLoginAuthStatus", "code:" + code, "result:" + result);
                    // Any code other than 1000 counts as a failure to open and is reported as an
                    // empty token with openLoginAuth false, because no page is showing.
                    if (code == 1000) {
                        // 拉起授权页成功
                        if (callback != null) {
                            callback.openLoginAuthSuccess();
                        }
                    } else {
                        // 拉起授权页失败
                        if (callback != null) {
                            callback.onShanyanToken("", false);
                        }
                    }
                }
            }, new OneKeyLoginListener() {
                @Override
                public void getOneKeyLoginStatus(int code, String msg) {
                    Logger.i("ShanyanHelper", "getOneKeyLoginStatus", "code:" + code, "result:" + msg);
                    // 点击登录的回调结果
                    if (code == 1000) {
                        // 一键登录成功，取出token
                        if (callback != null) {
                            try {
                                // The token is read from the JSON message. optString yields an
                                // empty string when the key is absent, which the caller handles as
                                // a failed login, and unparseable JSON is reported the same way.
                                JSONObject js = new JSONObject(msg);
                                String token = js.optString("token");
                                callback.onShanyanToken(token, true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onShanyanToken("", true);
                            }
                        }
                    } else if (code == 1011) {
                        // Code 1011 is forwarded as a back press rather than a failure, so no
                        // toast or fallback runs.
                        if (callback != null) {
                            callback.onBackPressed();
                        }
                    } else {
                        // 一键登录失败
                        if (callback != null) {
                            // Other codes report an empty token with openLoginAuth true, so the
                            // caller closes the page and shows the failure toast.
                            callback.onShanyanToken("", true);
                        }
                    }
                }
            });
        }
    }

    /**
     * 查询闪验返回结果
     */
    public void requestCheckFlashStatus() {
        requestCheckFlashStatus(null);
    }

    /**
     * 查询闪验返回结果
     */
    public void requestCheckFlashStatus(final CheckFlashStatusCallback callback) {
        Logger.i("ShanyanHelper", "====requestCheckFlashStatus====");
        // A cached result answers at once without a request. Only a successful request fills the
        // cache; a failed one leaves it null and passes null to the callback.
        if (mUserCheckFlashStatusBean != null) {
            if (callback != null) {
                callback.checkFlashStatus(mUserCheckFlashStatusBean);
            }
        } else {
            ProtocolLoginCheckFlashStatus protocolLoginCheckFlashStatus = new ProtocolLoginCheckFlashStatus(mContext, new SimpleIProtocolListener() {
                @Override
                public void onSuccess(Object resultData) {
                    super.onSuccess(resultData);
                    KeyValuePair<Integer, EntityUserCheckFlashStatusBean> valuePair = (KeyValuePair<Integer, EntityUserCheckFlashStatusBean>) resultData;
                    // Caches the result for getUserCheckFlashStatus and for later calls here.
                    mUserCheckFlashStatusBean = valuePair.second;
                    Logger.i("ShanyanHelper", "requestCheckFlashStatus", "ProtocolLoginCheckFlashStatus onUpdatePasswordSuccess");
                    Logger.i("ShanyanHelper", "requestCheckFlashStatus", "flashStatus:" + mUserCheckFlashStatusBean.flashStatus);
                    if (callback != null) {
                        callback.checkFlashStatus(mUserCheckFlashStatusBean);
                    }
                }

                @Override
                public void onFailure(int state, String errMsg) {
                    super.onFailure(state, errMsg);
                    Logger.i("ShanyanHelper", "requestCheckFlashStatus", "ProtocolLoginCheckFlashStatus onFailure");
                    if (callback != null) {
                        callback.checkFlashStatus(null);
                    }
                }
            });
            protocolLoginCheckFlashStatus.postRequest();
        }
    }

    /**
     * 查询闪验返回结果
     */
    private void needRequestCheckFlashStatus() {
        // Always sends a request, ignoring any cached result, so each bind or login refreshes it;
        // failures are ignored and leave the old value in place.
        ProtocolLoginCheckFlashStatus protocolLoginCheckFlashStatus = new ProtocolLoginCheckFlashStatus(mContext, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                KeyValuePair<Integer, EntityUserCheckFlashStatusBean> valuePair = (KeyValuePair<Integer, EntityUserCheckFlashStatusBean>) resultData;
                mUserCheckFlashStatusBean = valuePair.second;
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
            }
        });
        protocolLoginCheckFlashStatus.postRequest();
    }

    /**
     * 查询闪验返回结果
     */
    public interface CheckFlashStatusCallback {
        void checkFlashStatus(EntityUserCheckFlashStatusBean bean);
    }

    public void callBackBindPhoneResult() {
        // Reports only while the last flow was a bind and a user is logged in; the result is true
        // when the SDK now holds a non-empty phone number.
        if (isBind && SDK.getInstance().isLogin()) {
            BindResultObserver.getInst().onBindResult(!TextUtils.isEmpty(SDK.getInstance().getPhone()));
        }
    }
}
