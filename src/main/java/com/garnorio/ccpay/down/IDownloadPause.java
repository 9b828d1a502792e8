package com.garnorio.ccpay.down;

/**
 * 下载暂停回调
 */
public interface IDownloadPause {

	/**
	 * 下载正在暂停
	 */
	public void onPausing();

	/**
	 * 下载已经暂停
	 */
	public void onPaused();

}
