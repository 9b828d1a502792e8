/*
 * Stores SDK configuration flags in the SharedPreferences file named by getFileName, through a
 * lazily created singleton. For now it holds only whether the privacy agreement was accepted.
 */
package com.garnorio.ccpay.utils.cache;

import com.garnorio.ccpay.utils.CCPreferences;

/**
 * sdk配置信息保存类
 */
public class CCConfigPreferences extends CCPreferences {

    private CCConfigPreferences() {
    }

    private static CCConfigPreferences instance;

    public static CCConfigPreferences getInstance() {
        // Every call takes the class lock, so only one instance is created even though the field
        // is not volatile.
        synchronized (CCConfigPreferences.class) {
            if (instance == null) {
                instance = new CCConfigPreferences();
            }
        }
        return instance;
    }

    /**
     * 返回这个类对应的sharedPreference
     */
    @Override
    protected String getFileName() {
        return "ccconfig-preferences";
    }

    // 隐私协议授权
    private static final String KEY_PRIVACY_PERMISSION_AGREE = "key_privacy_permission_agree";
    /**
     * 同意隐私协议授权
     */
    public void savePrivacyAgreementAgree() {
        // commit writes synchronously. The flag can only be set to true here, and reads give false
        // until it is.
        getEdit().putBoolean(KEY_PRIVACY_PERMISSION_AGREE, true).commit();
    }

    /**
     * 已同意隐私协议权限
     * @return
     */
    public boolean isPrivacyAgreementAgree() {
        return getSharedPreferences().getBoolean(KEY_PRIVACY_PERMISSION_AGREE, false);
    }

}
