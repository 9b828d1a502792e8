/*
 * Keeps two string flags, the phone-binding mode and the one-tap-login switch, in the private
 * preferences file "bind_phone_switch" through CCPreferences, behind one lazily created shared
 * instance. Writes use apply(), so they are queued rather than finished when the call returns, and
 * reads give an empty string for a key never written. The constant keys are used directly, not
 * through getKey, so the stored values are the same whichever user is logged in.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;

@TargetApi(9)
public class BindPhoneSwitchManager extends CCPreferences {

    public final static String TAG = "BindPhoneSwitchManager";

    /**
     * 不绑定手机或忽略强制绑定手机（没有机会弹出绑定手机框）
     */
    public final static String BIND_PHONE_NOT = "notBindPhone";

    /**
     * 强制绑定手机
     */
    public final static String BIND_PHONE_FORCE = "forceBindPhone";

    /**
     * 跳过绑定手机
     */
    public final static String BIND_PHONE_SKIP = "skipBindPhone";

    /**
     * 绑定手机标记
     */
    public final static String BIND_PHONE_FLAG = "bind_phone_flag";

    /**
     * 一键登录开关标记
     */
    public final static String FLASH_LOGIN_SIGN = "flash_login_sign";

    /**
     * 一键登录开关：开
     */
    public static final String FLASH_LOGIN_SIGN_OPEN = "open";

    /**
     * volatile so that a thread seeing a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private volatile static BindPhoneSwitchManager instance = null;

    private BindPhoneSwitchManager() {
    }

    public static BindPhoneSwitchManager getInstance() {
        if (instance == null) {
            synchronized (BindPhoneSwitchManager.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // still create only one instance.
                if (instance == null)
                    instance = new BindPhoneSwitchManager();
            }
        }
        return instance;
    }

    @Override
    protected String getFileName() {
        return "bind_phone_switch";
    }

    /**
     * 写入绑定手机标记
     */
    public void writeLoginBindPhoneType(String type) {
        getEdit().putString(BIND_PHONE_FLAG, type).apply();
    }

    /**
     * 读取绑定手机标记
     */
    public String readLoginBindPhoneType() {
        return getSharedPreferences().getString(BIND_PHONE_FLAG, "");
    }

    /**
     * 写入一键登录开关标记
     */
    public void writeFlashLoginSwitch(String tag) {
        getEdit().putString(FLASH_LOGIN_SIGN, tag).apply();
    }

    /**
     * 读取一键登录开关标记
     */
    public String readFlashLoginSwitch() {
        return getSharedPreferences().getString(FLASH_LOGIN_SIGN, "");
    }
}
