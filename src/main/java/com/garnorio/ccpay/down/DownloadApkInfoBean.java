/*
 * Mutable download record shared by the request, its listeners and DBDownload. Its fields are
 * public and assigned directly.
 */
package com.garnorio.ccpay.down;

public class DownloadApkInfoBean {
	public int id;
	public int state;//已在任务队列中但未开始下载，正在下载，已暂停，已完成，下载失败
	public String errorMsg;
	public String url;
	public String iconUrl;
	public String pkgName;
	public String apkName;
	public String savePath;
	public int totalBytes;
	public int currentBytes;
	public long startTime;//时间戳
	public long completeTime;//时间戳 
	public String downloadFrom;//来源
	
}
