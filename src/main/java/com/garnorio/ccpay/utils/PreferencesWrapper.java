package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Device-info values kept in their own preference file.
 */
public class PreferencesWrapper {
    private final SharedPreferences pf;

    public PreferencesWrapper(Context context) {
        pf = context.getSharedPreferences("ccpay-device-info", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defValue) {
        return pf.getString(key, defValue);
    }

    public void setStringValueAndCommit(String key, String value) {
        pf.edit().putString(key, value).commit();
    }
}
