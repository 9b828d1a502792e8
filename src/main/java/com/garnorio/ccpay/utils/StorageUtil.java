package com.garnorio.ccpay.utils;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {

	public static boolean externalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 外部存储可用字节数 */
	public static long recordAvailableSpace() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}
}
