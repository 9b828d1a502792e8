package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.bean.EntitySubsidiary;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkUser;

import java.lang.ref.WeakReference;

/**
 * The SDK's state: the game's Application and current Activity, its app id and developer key,
 * and the logged-in user with the chosen subsidiary account and real-name state.
 */
public class SDK {
    private static final int SDK_VERSION_CODE = 1;

    private static SDK sInstance;

    private Application mApplication;
    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);
    private String mAppId = "";
    private String mDeveloperKey = "";
    private SdkUser mSdkUser;
    private EntitySubsidiary mSubsidiary;
    private EntityAuthBean mEntityAuthBean = new EntityAuthBean();
    private SdkLogoutListener mSdkLogoutListener;

    public static synchronized SDK getInstance() {
        if (sInstance == null) {
            sInstance = new SDK();
        }
        return sInstance;
    }

    /** Called once by the game with its Application, app id and developer key. */
    public void init(Application application, String appId, String developerKey) {
        mApplication = application;
        mAppId = appId;
        mDeveloperKey = developerKey;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public Application getApplication() {
        return mApplication;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }

    public String getAppId() {
        return mAppId;
    }

    public String getDeveloper_key() {
        return mDeveloperKey;
    }

    public int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    public String getSdkVersionPkg() {
        return SDK.class.getPackage().getName();
    }

    public void setSdkUser(SdkUser sdkUser) {
        mSdkUser = sdkUser;
    }

    public SdkUser getSdkUser() {
        return mSdkUser;
    }

    public boolean isLogin() {
        return mSdkUser != null;
    }

    public String getUserId() {
        return mSdkUser == null ? "" : mSdkUser.primaryUid;
    }

    public String getUserName() {
        return mSdkUser == null ? "" : mSdkUser.primaryUserName;
    }

    public String getPhone() {
        return mSdkUser == null ? "" : mSdkUser.phone;
    }

    public void updatePhone(String phone) {
        if (mSdkUser != null) {
            mSdkUser.phone = phone;
        }
    }

    public void setSubsidiary(EntitySubsidiary subsidiary) {
        mSubsidiary = subsidiary;
    }

    public EntitySubsidiary getSubsidiary() {
        return mSubsidiary;
    }

    public String getSubsidiaryId() {
        return mSubsidiary == null || TextUtils.isEmpty(mSubsidiary.id) ? "" : mSubsidiary.id;
    }

    public EntityAuthBean getEntityAuthBean() {
        return mEntityAuthBean;
    }

    public void setSdkLogoutListener(SdkLogoutListener sdkLogoutListener) {
        mSdkLogoutListener = sdkLogoutListener;
    }

    /** Forgets the user and tells the game. */
    public void logout() {
        mSdkUser = null;
        mSubsidiary = null;
        mEntityAuthBean = new EntityAuthBean();
        if (mSdkLogoutListener != null) {
            mSdkLogoutListener.onLoginOut();
        }
    }

    /** Logs out and closes the SDK screen that asked for it. */
    public void logout(Activity activity) {
        logout();
        if (activity != null && activity != getCurrentActivity()) {
            activity.finish();
        }
    }
}
