/*
 * Persists a single download record in a private SharedPreferences file named after this class,
 * with one key per field taken from DOWNLOADS_COLUMNS. Only one record exists at a time: each
 * write overwrites it. An empty URL marks the record as absent, and readDownloadApkInfoBean then
 * returns null. Every write uses commit, so the change reaches storage before the method returns.
 */
package com.garnorio.ccpay.down;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garnorio.ccpay.sdk.SDK;

public class DBDownload {
	
	public static DownloadApkInfoBean queryDownloadInfo() {
		return readDownloadApkInfoBean();		
	}
	
	public static void deleteDownload() {
		SharedPreferences sharedPreferences = getSharedPreferences();
		// Only the URL is blanked and the other keys keep their values, but the record now reads
		// back as null.
		sharedPreferences.edit().putString(DOWNLOADS_COLUMNS.URL, "").commit();
	}
	
	public static void adjustDownloadDb() {
		SharedPreferences sharedPreferences = getSharedPreferences();
		// 4: 已暂停
		sharedPreferences.edit().putInt(DOWNLOADS_COLUMNS.STATE, 4).commit();
	}
	
	public static DownloadApkInfoBean readDownloadApkInfoBean() {
		SharedPreferences sharedPreferences = getSharedPreferences();
		DownloadApkInfoBean item = new DownloadApkInfoBean();
		item.url = sharedPreferences.getString(DOWNLOADS_COLUMNS.URL, "");
		// No URL means no stored download, so callers get null rather than an empty bean.
		if (TextUtils.isEmpty(item.url)) {
			item = null;
		} else {
			item.id = sharedPreferences.getInt(DOWNLOADS_COLUMNS.ID, 0);
			item.iconUrl = sharedPreferences.getString(DOWNLOADS_COLUMNS.ICON_URL, "");
			item.pkgName = sharedPreferences.getString(DOWNLOADS_COLUMNS.PACKAGE_NAME, "");
			item.apkName = sharedPreferences.getString(DOWNLOADS_COLUMNS.APK_NAME, "");
			item.savePath = sharedPreferences.getString(DOWNLOADS_COLUMNS.DESTINATION_PATH, "");
			// Missing byte counts default to 1, and missing times default to the current clock
			// cast to int.
			item.currentBytes = sharedPreferences.getInt(DOWNLOADS_COLUMNS.CURRENT_BYTES, 1);
			item.totalBytes = sharedPreferences.getInt(DOWNLOADS_COLUMNS.TOTAL_BYTES, 1);
			item.state = sharedPreferences.getInt(DOWNLOADS_COLUMNS.STATE, 0);
			item.startTime = sharedPreferences.getInt(DOWNLOADS_COLUMNS.START_TIME, (int)System.currentTimeMillis());
			item.completeTime = sharedPreferences.getInt(DOWNLOADS_COLUMNS.COMPLETED_TIME, (int)System.currentTimeMillis());
			item.downloadFrom = sharedPreferences.getString(DOWNLOADS_COLUMNS.DOWNLOAD_FROM, "");
		}
		
		return item;
	}
	
	public static void writeDownloadApkInfoBean(DownloadApkInfoBean item) {
		SharedPreferences sharedPreferences = getSharedPreferences();
		// A bean without a URL is not written, since readDownloadApkInfoBean would report it as
		// null anyway.
		if (!TextUtils.isEmpty(item.url)) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(DOWNLOADS_COLUMNS.ID, item.id);
			editor.putString(DOWNLOADS_COLUMNS.URL, item.url);
			editor.putString(DOWNLOADS_COLUMNS.ICON_URL, item.iconUrl);
			editor.putString(DOWNLOADS_COLUMNS.PACKAGE_NAME, item.pkgName);
			editor.putString(DOWNLOADS_COLUMNS.APK_NAME, item.apkName);
			editor.putString(DOWNLOADS_COLUMNS.DESTINATION_PATH, item.savePath);
			editor.putInt(DOWNLOADS_COLUMNS.CURRENT_BYTES, item.currentBytes);
			editor.putInt(DOWNLOADS_COLUMNS.TOTAL_BYTES, item.totalBytes);
			editor.putInt(DOWNLOADS_COLUMNS.STATE, item.state);
			// The long second-based timestamps are stored with getInt and putInt, so they pass
			// through an int cast.
			editor.putInt(DOWNLOADS_COLUMNS.START_TIME, (int)item.startTime);
			editor.putInt(DOWNLOADS_COLUMNS.COMPLETED_TIME, (int)item.completeTime);
			editor.putString(DOWNLOADS_COLUMNS.DOWNLOAD_FROM, item.downloadFrom);
			editor.commit();
		}
	}
	
	public static final SharedPreferences getSharedPreferences() {
		// This goes through the Application held by SDK.getInstance() on every call, so that
		// instance must already hold an Application.
		SharedPreferences sharedPreferences = SDK.getInstance().getApplication().getSharedPreferences(DBDownload.class.getSimpleName(), Context.MODE_PRIVATE);
		return sharedPreferences;
	}

}
