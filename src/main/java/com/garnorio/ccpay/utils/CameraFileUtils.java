package com.garnorio.ccpay.utils;

import android.content.Context;

import java.io.File;

/**
 * 拍照输出文件: 应用外部图片目录(没有时用缓存目录)下的 name.jpg
 */
public class CameraFileUtils {

	public static File createCameraFile(Context context, String name) {
		File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = context.getCacheDir();
		}
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		return new File(dir, name + ".jpg");
	}
}
