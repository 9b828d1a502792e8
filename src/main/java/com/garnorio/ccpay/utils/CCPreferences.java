/*
 * Base for preference stores: each subclass supplies a file name and inherits lazily opened
 * private SharedPreferences, plus helpers that write, remove or clear either with apply(), which
 * queues the write, or with commit(), which writes before returning.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import com.garnorio.ccpay.sdk.SDK;

public abstract class CCPreferences {
    
    /**
     * Opened on first use without a lock; the file name read at that moment stays fixed for this
     * object.
     */
    private SharedPreferences pf;

    protected SharedPreferences getSharedPreferences() {
        if (pf == null) {
            // The SDK's application must be set before the first read or write.
            Context ctx = SDK.getInstance().getApplication();
            pf = ctx.getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
        }
        return pf;
    }

    protected abstract String getFileName();

    /**
     * When logged in, the user id is prefixed: user "42" and key "coin" give "42_coin". After
     * logout the same key maps to plain "coin", so per-user values are no longer found.
     */
    protected String getKey(String key) {
        if (SDK.getInstance().isLogin()) {
            return SDK.getInstance().getUserId() + "_" + key;
        }
        return key;
    }

    protected SharedPreferences.Editor getEdit() {
        return getSharedPreferences().edit();
    }

    @TargetApi(9)
    protected void putInt(String key, int value) {
        getEdit().putInt(key, value).apply();
    }

    /**
     * commit() blocks until the write is done; its success result is not passed back to the
     * caller.
     */
    protected void putIntWithCommit(String key, int value) {
        getEdit().putInt(key, value).commit();
    }

    @TargetApi(9)
    public void clear() {
        getEdit().clear().apply();
    }

    public void clearWithCommit() {
        getEdit().clear().commit();
    }

    @TargetApi(9)
    public void removeKey(String key) {
        getEdit().remove(key).apply();
    }

    @TargetApi(9)
    public void removeKeyImmediately(String key) {
        getEdit().remove(key).commit();
    }
	
}
