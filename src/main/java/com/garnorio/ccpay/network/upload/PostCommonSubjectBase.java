/*
 * Runs a two-stage post on its own thread. Each image path is uploaded with BitmapUpload in list
 * order, and once every path has a resource id, the subclass's submitBaseInfo sends the text along
 * with those ids. The thread prepares a Looper first and enters Looper.loop afterwards, so it
 * stays alive running its message loop. Results are collected in two maps that the upload
 * callbacks write and the id accessors read. A failed upload stops later files from being started,
 * and with no images, submitBaseInfo is called at once.
 */
package com.garnorio.ccpay.network.upload;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class PostCommonSubjectBase<T> {
    private List<String> mBitmapList;
    private IPostCommonListener mListener;

    /**
     * Maps each local path to its uploaded resource id; a path counts as done once it is a key
     * here.
     */
    private HashMap<String, String> mIdsMap;
    /**
     * Maps each resource id to its preview URL, read back by getBitmapPreViewUrl.
     */
    private HashMap<String, String> mFilePreViewUrls;
    /**
     * Cleared by a failed upload so the for loop starts no further files.
     */
    private boolean mRunning;
    private Thread mUploadThread;

    public PostCommonSubjectBase(List<String> bitmapList, IPostCommonListener listener) {
        mBitmapList = bitmapList;
        mListener = listener;

        mIdsMap = new HashMap<>();
        mFilePreViewUrls = new HashMap<>();
    }

    public void upload() {
        mUploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                notifyPrePost();
                // A null or empty list skips the image stage, so no onPostBitmap or onPrePostInfo
                // is sent before submission.
                if (mBitmapList != null && mBitmapList.size() > 0) {
                    mRunning = true;
                    // mRunning is checked before each file, so files after a failed one are not
                    // started.
                    for (int i = 0; mRunning && i < mBitmapList.size(); i++) {
                        BitmapUpload uploader = new BitmapUpload(mBitmapList.get(i), new IUploadListener() {
                            @Override
                            public void onUploadSucceed(String filePath, String resID, String filePreViewUrl) {
                                mIdsMap.put(filePath, resID);//> 文件上传成功后的文件id
                                mFilePreViewUrls.put(resID, filePreViewUrl);
                                // Duplicate paths share one map entry, so the count is the number
                                // of distinct paths done; e.g. [a, a, b] ends at 2 of 3.
                                notifyPostBitmap(mIdsMap.size());
                                // Submission happens inside the success callback that completes
                                // the set, and only when every listed path has an id.
                                if (isEndOfUpload()) {
                                    notifyPrePostInfo();
                                    submitBaseInfo();
                                }
                            }

                            @Override
                            public void onUploadStart(String filePath) {
                            }

                            @Override
                            public void onUploadProgress(String filePath, long current, long count, boolean success) {

                            }

                            @Override
                            public void onUploadFailed(String filePath, Object error) {
                                notifyPostFailed(filePath);
                                mRunning = false;
                            }
                        });
                        uploader.execute();
                    }
                } else {
                    submitBaseInfo();
                }
                // Keeps this thread in its message loop after the uploads have been started.
                Looper.loop();
            }
        });
        mUploadThread.start();
    }

    protected void notifyPrePost() {
        if (mListener != null) {
            mListener.onPrePost();
        }
    }

    /**
     * total is the full list size, or 0 when the list is null.
     */
    private void notifyPostBitmap(int count) {
        if (mListener != null) {
            int total = 0;
            if (mBitmapList != null) {
                total = mBitmapList.size();
            }
            mListener.onPostBitmap(count, total);
        }
    }

    private void notifyPrePostInfo() {
        if (mListener != null) {
            mListener.onPrePostInfo();
        }
    }

    protected void notifyPostFailed(String msg) {
        if (mListener != null) {
            mListener.onPostFailed(msg);
        }
    }

    protected void notifyPostDone(T bean) {
        if (mListener != null) {
            mListener.onPostDone(bean);
        }
    }

    /**
     * True when every listed path has an id; a null or empty list counts as done.
     */
    protected boolean isEndOfUpload() {
        boolean result = true;
        if (mBitmapList != null) {
            for (int i = 0; i < mBitmapList.size(); ++i) {
                String path = mBitmapList.get(i);
                if (!mIdsMap.containsKey(path)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取上传图片后的id值
     * @return
     */
    protected List<String> getBitmapIds() {
        // Ids follow the list's path order and skip paths without an id; the result is null only
        // when the list is null, and empty when the list is empty.
        List<String> bitIdList = null;
        if (mBitmapList != null) {
            bitIdList = new ArrayList<>();
            for (int i = 0; i < mBitmapList.size(); ++i) {
                if (mIdsMap.containsKey(mBitmapList.get(i))) {
                    bitIdList.add(mIdsMap.get(mBitmapList.get(i)));
                }
            }
        }
        return bitIdList;
    }

    /**
     * 获取图片预览地址
     * @param id 文件id
     * @return
     */
    protected String getBitmapPreViewUrl(String id){
        return mFilePreViewUrls.get(id);
    }

    public abstract void submitBaseInfo();
}
