/*
 * Keeps one shared registry of live APK download requests, keyed by URL. It queues each new
 * request on the shared download thread pool and passes every progress event from those requests
 * on to the registered listeners. Every request is given the same internal listener, which sends
 * each callback to every listener in turn; an exception from one listener is printed and the next
 * listener is still called. Failed, paused and canceled events also remove the request's URL from
 * the map, so that URL can be added again afterwards. Stored download state is read and written
 * through DBDownload.
 */
package com.garnorio.ccpay.down;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    public static final int DOWNLOAD_ING = 1;  // 下载中
    public static final int DOWNLOAD_TODO = 2;  // 待下载
    public static final int DOWNLOAD_ED = 3;  // 下载完成
    public static final int DOWNLOAD_PAUSE = 4;  // 暂停
    public static final int DOWNLOAD_ERROR = 5;  // 下载失败
    public static final int DOWNLOAD_MEMORY_OUT=6;//内存不足
    /**
     * Means no download state; it sits outside the 1 to 6 range used by the other state constants.
     */
    public static final int DOWNLOAD_IDE = -1;

    /**
     * Created lazily by getInst, and the private constructor stops other code from making a second
     * instance.
     */
    private static DownloadManager mInst;


    private DownloadManager() {

    }


    /**
     * The null check runs while holding the class lock, so concurrent first calls still create
     * only one manager, and later calls return that same object.
     */
    public static DownloadManager getInst() {
        synchronized (DownloadManager.class) {
            if (mInst == null) {
                mInst = new DownloadManager();
            }
        }

        return mInst;
    }


    /**
     * Passed to every request built in addDownloadTask, so each request reports through here
     * instead of to outside listeners directly.
     */
    private IDownloadProgress mInternalApkListener = new IDownloadProgress() {

        @Override
        public void onDownloadStart(DownloadApkInfoBean downloadApkInfoBean) {
            Iterator<IDownloadProgress> itr = mApkProListeners.iterator();
            while (itr.hasNext()) {
                IDownloadProgress proListener = itr.next();
                try {
                    proListener.onDownloadStart(downloadApkInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onDownloadProgress(DownloadApkInfoBean downloadApkInfoBean) {
            Iterator<IDownloadProgress> itr = mApkProListeners.iterator();
            while (itr.hasNext()) {
                IDownloadProgress proListener = itr.next();
                try {
                    proListener.onDownloadProgress(downloadApkInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onDownloadEnd(DownloadApkInfoBean downloadApkInfoBean) {
            Iterator<IDownloadProgress> itr = mApkProListeners.iterator();
            while (itr.hasNext()) {
                IDownloadProgress proListener = itr.next();
                try {
                    proListener.onDownloadEnd(downloadApkInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onDownloadFailed(DownloadApkInfoBean downloadApkInfoBean, String errorMsg) {
            // The URL is removed before listeners are told, so a listener can re-add the same URL
            // inside this callback; addDownloadTask skips any URL still in the map.
            mApkDownloadingMap.remove(downloadApkInfoBean.url);

            Iterator<IDownloadProgress> itr = mApkProListeners.iterator();
            while (itr.hasNext()) {
                IDownloadProgress proListener = itr.next();
                try {
                    proListener.onDownloadFailed(downloadApkInfoBean, errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onDownloadPaused(DownloadApkInfoBean downloadApkInfoBean) {
            mApkDownloadingMap.remove(downloadApkInfoBean.url);

            Iterator<IDownloadProgress> itr = mApkProListeners.iterator();
            while (itr.hasNext()) {
                IDownloadProgress proListener = itr.next();
                try {
                    proListener.onDownloadPaused(downloadApkInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onDownloadWait(DownloadApkInfoBean downloadApkInfoBean) {
            Iterator<IDownloadProgress> itr = mApkProListeners.iterator();
            while (itr.hasNext()) {
                IDownloadProgress proListener = itr.next();
                try {
                    proListener.onDownloadWait(downloadApkInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onDownloadCanceled(DownloadApkInfoBean downloadApkInfoBean) {
            // The stored record is deleted first, so a listener that calls getDownloadState from
            // onDownloadCanceled reads the store after the record is gone.
            deleteDownloadInfo();

            mApkDownloadingMap.remove(downloadApkInfoBean.url);

            // 取消时删除已下载的文件
            File file = new File(downloadApkInfoBean.savePath);
            // The boolean result of delete is ignored, so a file already missing at savePath does
            // not stop the listener calls.
            file.delete();

            Iterator<IDownloadProgress> itr = mApkProListeners.iterator();
            while (itr.hasNext()) {
                IDownloadProgress proListener = itr.next();
                try {
                    proListener.onDownloadCanceled(downloadApkInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    };

    /**
     * Entries are added in addDownloadTask. They are removed by the failed, paused and canceled
     * callbacks, by pauseDownloadTask, and when pauseAllDownloads clears the map.
     */
    private ConcurrentHashMap<String, DownloadApkRequest> mApkDownloadingMap =
            new ConcurrentHashMap<String, DownloadApkRequest>();

    /**
     * A plain ArrayList walked by every callback above; addListener keeps it free of duplicates by
     * equals.
     */
    private List<IDownloadProgress> mApkProListeners =
            new ArrayList<IDownloadProgress>();

    /**
     * Each request is stopped through exit with no pause listener and taken off the pool queue,
     * then the whole map is emptied at once. Because the method is synchronized like the other
     * task methods, no task can be added partway through the loop.
     */
    public synchronized void pauseAllDownloads() {
        if (mApkDownloadingMap != null) {

            Iterator<Map.Entry<String, DownloadApkRequest>> itr = mApkDownloadingMap.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, DownloadApkRequest> entry = itr.next();
                DownloadApkRequest dr = entry.getValue();
                dr.exit(null, false);
                DownloadThreadPool.getInstance().removeTask(dr);
            }

            mApkDownloadingMap.clear();
        }
    }


    /**
     * Reads the stored record from DBDownload; it does not look at the in-memory request map.
     */
    public DownloadApkInfoBean getDownloadState() {
        return DBDownload.queryDownloadInfo();
    }

    /**
     * The contains check means a listener added twice still gets each event only once.
     */
    public void addListener(IDownloadProgress proListener) {
        if (mApkProListeners != null && !mApkProListeners.contains(proListener)) {
            mApkProListeners.add(proListener);
        }
    }

    public void removeListener(IDownloadProgress proListener) {
        mApkProListeners.remove(proListener);
    }

    /**
     * Returns false, and starts nothing, if the URL is already in the map. Otherwise it builds a
     * request wired to the internal listener, queues it on the pool, records it under its URL and
     * returns the negation of the request's isHasDowning result.
     */
    public synchronized boolean addDownloadTask(String apkName,
                                                String pkgName, String url, String iconUrl,
                                                String savePath, String downloadFrom, long totalSize) {
        boolean isHasDowning = false;
        if (!mApkDownloadingMap.containsKey(url)) {
            DownloadApkRequest downReq =
                    new DownloadApkRequest(apkName, pkgName, url, iconUrl,
                            savePath, downloadFrom, totalSize, mInternalApkListener);
            DownloadThreadPool.getInstance().addTask(downReq);
            mApkDownloadingMap.put(url, downReq);
            Log.v("TAG", "addDownloadTask");
            isHasDowning = !downReq.isHasDowning();
        }


        return isHasDowning;
    }

    /**
     * A request that has begun is stopped through exit with the given listener. A request not yet
     * begun is marked not running, the stored record is set to DOWNLOAD_PAUSE, and onPaused is
     * called here. In both cases the request is pulled from the pool queue and its URL from the
     * map.
     */
    public synchronized void pauseDownloadTask(String url, IDownloadPause stopListener) {
        DownloadApkRequest dr = mApkDownloadingMap.get(url);
        if (dr != null && dr.hasBegin()) {
            dr.exit(stopListener, false);
        } else if (dr != null) {
            dr.setRunning(false);
            // queryDownloadInfo takes no URL, so whichever record it returns is the one marked
            // paused.
            DownloadApkInfoBean downloadApkInfoBean = DBDownload.queryDownloadInfo();
            if (downloadApkInfoBean != null) {
                downloadApkInfoBean.state = DOWNLOAD_PAUSE;
                DownloadManager.getInst().updateDownload(downloadApkInfoBean);
            }

            if (stopListener != null) {
                stopListener.onPaused();
            }
        }

        DownloadThreadPool.getInstance().removeTask(dr);
        if (mApkDownloadingMap.containsKey(url)) {
            mApkDownloadingMap.remove(url);
        }

    }

    public void insertDownload(DownloadApkInfoBean bean) {
        DBDownload.writeDownloadApkInfoBean(bean);
    }


    /**
     * Writes through the same DBDownload call as insertDownload, so insert and update behave the
     * same.
     */
    public void updateDownload(DownloadApkInfoBean bean) {
        DBDownload.writeDownloadApkInfoBean(bean);
    }


    /**
     * On Android 11 and later the app's external cache directory is used; on earlier versions it
     * is the external storage root. The path is that directory joined with apkName plus ".apk":
     * directory D and apkName "game" give D/game.apk.
     */
    @SuppressWarnings("deprecation")
    public String getDownloadApkPath(Context context, String apkName) {
        File directoryFile;

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            directoryFile=context.getExternalCacheDir();
        }else {
            directoryFile=Environment.getExternalStorageDirectory();
        }

        if (!directoryFile.exists()) {
            try {
                directoryFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        String apkDirectory=directoryFile.getPath();
        File appsDirectory = new File(apkDirectory, apkName+".apk");
        return appsDirectory.getAbsolutePath();
    }

    /**
     * Also called from the cancel callback, so every cancel clears the stored record.
     */
    public void deleteDownloadInfo() {
        DBDownload.deleteDownload();
    }
}
