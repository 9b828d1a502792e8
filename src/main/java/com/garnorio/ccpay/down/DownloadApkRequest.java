/*
 * Downloads one APK over HTTP into a local file, resuming from the byte length the file already
 * has. The constructor reuses or creates the stored record and reports a wait. execute then
 * performs the transfer, persisting the record through DownloadManager and reporting each stage to
 * IDownloadProgress. exit clears mIsRunning, so the read loop stops after its current read, and
 * the result is reported as a pause or a cancel. The state codes used are 1 downloading, 2
 * waiting, 3 done, 4 paused or cancelled, and 5 failed.
 */
package com.garnorio.ccpay.down;

import android.util.Log;

import com.garnorio.ccpay.network.IRequest;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadApkRequest extends IRequest {
	private String mApkName;
	private String mPkgName;
	private long mTotalSize;
	private String mUrl;
	private String mIconUrl;
	private String mSavePath;
	private String mDownloadFrom;
	/**
	 * Cleared by exit or setRunning(false). execute checks it before starting, and both before and
	 * after each read.
	 */
	private boolean mIsRunning = true;
	/**
	 * True when a stored record already existed at construction, meaning this request continues an
	 * earlier download.
	 */
	private boolean mHasDowning;
	private boolean mHasBegin = false;
	private boolean mIsCancel = false;
	
	private IDownloadProgress mListener;
	private IDownloadPause mPauseListener;
	
	public DownloadApkRequest(String apkName, String pkgName, String url, String iconUrl, String savePath, String downloadFrom, long size, IDownloadProgress listener) {
		mApkName = apkName;
		mPkgName = pkgName;
		mTotalSize = size;
		mUrl = url;
		mIconUrl = iconUrl;
		mSavePath = savePath;
		mDownloadFrom = downloadFrom;
		mListener = listener;
		
		init();
	}
	
	private void init() {
		DownloadApkInfoBean bean = DBDownload.queryDownloadInfo();
		// With no stored record the download starts fresh, and any leftover file at the save path
		// is deleted so stale bytes are not resumed.
		if (bean == null) {
			mHasDowning = false;
			bean = new DownloadApkInfoBean();
			bean.apkName = mApkName;
			bean.pkgName = mPkgName;
			bean.iconUrl = mIconUrl;
			bean.startTime = System.currentTimeMillis() / 1000;
			bean.currentBytes = 0;
			bean.totalBytes = (int)mTotalSize;
			bean.url = mUrl;
			bean.savePath = mSavePath;
			bean.downloadFrom = mDownloadFrom;
			// 2: 等待下载
			bean.state = 2;
			File f = new File(bean.savePath);
			f.delete();
			DownloadManager.getInst().insertDownload(bean);
		} else {
			// An existing record keeps its stored URL, path and sizes, and is only moved back to
			// waiting.
			mHasDowning = true;
			bean.state = 2;
			DownloadManager.getInst().updateDownload(bean);
		}
		
		notifyDownloadWait(bean);
	}
 
	public boolean isHasDowning() {
		return mHasDowning;
	}
	
	public boolean hasBegin() {
		return mHasBegin;
	}
	
	public void setRunning(boolean isRunning) {
		mIsRunning = isRunning;
	}
	
	@Override
	public int getPriority() {
		return 2;
	}
	
	@Override
	public boolean execute() throws Exception {
		// A request stopped before it starts does nothing. Every return path of execute gives
		// false.
		if (!mIsRunning) {
			return false;
		}
		
		mHasBegin = true;
		
		DownloadApkInfoBean item = DBDownload.queryDownloadInfo();
		if (item == null) {
			item = new DownloadApkInfoBean();
			item.apkName = mApkName;
			item.pkgName = mPkgName;
			item.iconUrl = mIconUrl;
			item.startTime = System.currentTimeMillis() / 1000;
			item.currentBytes = 0;
			item.totalBytes = (int)mTotalSize;
			item.url = mUrl;
			item.savePath = mSavePath;
			item.downloadFrom = mDownloadFrom;
			item.state = 2;
			File f = new File(item.savePath);
			f.delete();
		} else {
			// 3: 已完成，重新下载
			if (item.state == 3) {
				item.currentBytes = 0;
				item.state = 2;
				File f = new File(item.savePath);
				f.delete();
			}
		}
		// A path mismatch with this request resets the progress fields. The file opened below is
		// still the stored item.savePath.
		if (!mSavePath.equals(item.savePath)) {
			item.currentBytes = 0;
			item.state = 2;
		}
		
		
		
		InputStream is = null;
		RandomAccessFile randomAccessFile = null;
		HttpURLConnection conn = null;
		try {
			File file = new File(item.savePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			// The resume point is the file's actual length, not the stored currentBytes. It is
			// sent below as a Range header of the form bytes=N-.
			int downloadedSize = (int) file.length();

			// A file at or past the expected size is rewritten from the start. For example, with
			// mTotalSize 1000 and a 1000-byte file, the request asks for bytes=0- and writing
			// starts at offset 0.
			if (downloadedSize >= mTotalSize) {
				downloadedSize = 0;
			}
			
			item.currentBytes = downloadedSize;

			// Spaces in the URL are percent-encoded, and other characters are used as given.
			URL url = new URL(item.url.replaceAll(" ", "%20"));

			conn = (HttpURLConnection) url.openConnection();
			// setFollowRedirects is a static setting and applies to every HttpURLConnection in the
			// process.
			HttpURLConnection.setFollowRedirects(true);
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty(
					"Accept",
					"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", mUrl);
			conn.setRequestProperty("Charset", "UTF-8");

			// 断点续传
			conn.setRequestProperty("Range", "bytes=" + downloadedSize + "-");
			conn.setRequestProperty("User-Agent",
					"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.setRequestProperty("Connection", "Keep-Alive");

			is = conn.getInputStream();

			// Start is reported only once the stream opens, so a connect failure or HTTP error
			// status goes straight to the failure path.
			notifyDownloadStart(item);

			byte[] buffer = new byte[16 * 1024];
			int offset = 0;

			// Mode rwd writes each content change to storage synchronously. Seeking to
			// downloadedSize places new bytes after those already present.
			randomAccessFile = new RandomAccessFile(file, "rwd");
			randomAccessFile.seek(downloadedSize);
			// 1: 正在下载
			item.state = 1;
			long lastTime = System.currentTimeMillis();
			// The loop ends at end of stream or when mIsRunning is cleared. A chunk read just
			// after clearing is dropped by the inner check, so currentBytes matches what was
			// written.
			while (mIsRunning && (offset = is.read(buffer, 0, buffer.length)) != -1) {
				if (mIsRunning) {
					randomAccessFile.write(buffer, 0, offset);
					downloadedSize += offset;
					item.currentBytes = downloadedSize;
					
					long t = System.currentTimeMillis();
					long delayTime = t - lastTime;
					// 限制进度通知的频率
					if (delayTime >= 750L) {
						lastTime = t;
						notifyDownloadProgress(item);
					}
				}
			}
			
			if (!mIsRunning) {
				// 4: 已暂停
				if (!mIsCancel) {
					item.state = 4;
					notifyDownloadPause(item);
				} else {
					item.state = 4;
					notifyDownloadCancel(item);
				}
			} else {
				// Reaching end of stream while still running counts as done, with the completion
				// time recorded in seconds.
				item.completeTime = System.currentTimeMillis() / 1000;
				item.state = 3;
				notifyDownloadDone(item);
			}

			randomAccessFile.close();
			is.close();
		} catch (Exception e) {
			// Any exception, including an HTTP error status or an I/O error, marks the record
			// failed with a fixed message and closes the open streams.
			Log.v("TAG", e.getMessage() + "");
			// 5: 下载失败
			item.state = 5;
			notifyDownloadFailed(item, "网络异常");
			try {
				if (randomAccessFile != null) {
					randomAccessFile.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception ex) {
			}
			return false;
		}

		return false;
	}

	/**
	 * Unlike the other notify methods, this one does not update DownloadManager.
	 */
	private void notifyDownloadCancel(DownloadApkInfoBean item) {
		if (mListener != null) {
			mListener.onDownloadCanceled(item);
		}
	}
	
	public void notifyDownloadPause(DownloadApkInfoBean item) {
		DownloadManager.getInst().updateDownload(item);
		
		if (mPauseListener != null) {
			mPauseListener.onPaused();
		}
		
		if (mListener != null) {
			mListener.onDownloadPaused(item);
		}
	}
	
	/**
	 * This records how the stop should be reported and signals onPausing at once. The onPaused or
	 * cancel callback comes later from execute, once its loop exits.
	 */
	public void exit(IDownloadPause listener, boolean isCancel) {
		mPauseListener = listener;
		mIsCancel = isCancel;
		if (mPauseListener != null) {
			mPauseListener.onPausing();
		}
		mIsRunning = false;
	}
	
	private void notifyDownloadStart(DownloadApkInfoBean item) {
		DownloadManager.getInst().updateDownload(item);
		
		if (mListener != null) {
			mListener.onDownloadStart(item);
		}
	}
	
	private void notifyDownloadWait(DownloadApkInfoBean item) {
		if (mListener != null) {
			mListener.onDownloadWait(item);
		}
	}
	
	private void notifyDownloadProgress(DownloadApkInfoBean item) {
		DownloadManager.getInst().updateDownload(item);
		
		if (mListener != null) {
			mListener.onDownloadProgress(item);
		}
	}
	
	private void notifyDownloadDone(DownloadApkInfoBean item) {
		DownloadManager.getInst().updateDownload(item);
		
		if (mListener != null) {
			mListener.onDownloadEnd(item);
		}
		
	}
	
	private void notifyDownloadFailed(DownloadApkInfoBean item, String errMsg) {
		DownloadManager.getInst().updateDownload(item);
		
		if (mListener != null) {
			mListener.onDownloadFailed(item, errMsg);
		}
	}

}
