/*
 * Keeps one timestamp in its own preferences file, reached through a single lazily created
 * instance: the save method records System.currentTimeMillis() under the getKey-wrapped key, and
 * the getter returns it, or 0 if it was never saved.
 */
package com.garnorio.ccpay.utils.cache;

import android.annotation.TargetApi;
import android.os.Build;

import com.garnorio.ccpay.utils.CCPreferences;

public class ZSUserPreferences extends CCPreferences {

	private final static String SP_FILE_NAME = "zhushou-user-preferences";

	private static ZSUserPreferences instance;

	private ZSUserPreferences() {
	}

	public static ZSUserPreferences getInstance() {
		synchronized (ZSUserPreferences.class) {
			if (instance == null) {
				instance = new ZSUserPreferences();
			}
		}
		return instance;
	}

	@Override
	protected String getFileName() {
		return SP_FILE_NAME;
	}

	private static final String KEY_INTRADAY_INSPIRE_COUPON_TIME = "key_intraday_inspire_coupon_time";

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveIntradayInspireCouponTimeSaved() {
		long currentTime = System.currentTimeMillis();
		// apply() writes to disk in the background, so the value can be read at once but may not
		// be on disk yet.
		getEdit().putLong(getKey(KEY_INTRADAY_INSPIRE_COUPON_TIME), currentTime).apply();
	}

	public long getIntradayInspireCouponTimeSaved() {
		return getSharedPreferences().getLong(getKey(KEY_INTRADAY_INSPIRE_COUPON_TIME), 0L);
	}

}
