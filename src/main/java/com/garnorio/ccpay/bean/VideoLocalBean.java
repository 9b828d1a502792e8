/*
 * Groups a local video file's path, name, size, modification time and md5 with the ImageView and
 * list position that show it.
 */
package com.garnorio.ccpay.bean;

import android.widget.ImageView;

public class VideoLocalBean {
	public ImageView imageView;
	public int position;
	public String md5;
	public long lastModified;
	public long size;
	public String filePath;
	public String fileName;
	public boolean isRequest;
}
