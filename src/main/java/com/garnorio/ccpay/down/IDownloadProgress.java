package com.garnorio.ccpay.down;

/**
 * 下载回调
 */
public interface IDownloadProgress {

	/**
	 * 下载开始
	 * @param downloadApkInfoBean
	 */
	public void onDownloadStart(DownloadApkInfoBean downloadApkInfoBean);

	/**
	 * 下载进度
	 * 
	 * @param downloadApkInfoBean
	 */
	public void onDownloadProgress(DownloadApkInfoBean downloadApkInfoBean);

	/**
	 * 下载完成
	 * @param downloadApkInfoBean
	 */
	public void onDownloadEnd(DownloadApkInfoBean downloadApkInfoBean);

	/**
	 * 下载失败
	 * @param downloadApkInfoBean
	 * @param errorMsg
	 */
	public void onDownloadFailed(DownloadApkInfoBean downloadApkInfoBean,
								 String errorMsg);

	/**
	 * 下载被暂停
	 */
	public void onDownloadPaused(DownloadApkInfoBean downloadApkInfoBean);

	/**
	 * 下载等待
	 */
	public void onDownloadWait(DownloadApkInfoBean downloadApkInfoBean);

	/**
	 * When relayed by DownloadManager, this comes after the stored record and the file at savePath
	 * have been deleted.
	 */
	public void onDownloadCanceled(DownloadApkInfoBean downloadApkInfoBean);
}
