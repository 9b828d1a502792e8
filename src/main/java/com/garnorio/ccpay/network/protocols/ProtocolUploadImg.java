/*
 * Uploads image files to a CDN after first fetching an upload token with
 * ProtocolCdnGetImageUploadToken, and records which remote key each path received. The
 * IUploadListener overload walks the list one path at a time. uploadBitmap picks the path at an
 * index, uploadQiNiu sends it, and each success calls uploadBitmap with the next index until the
 * end triggers notifyUploadFinished. The SimpleIProtocolListener overload sends only the first
 * path and hands its key straight to the listener. Both overloads share one singleton, so each
 * call replaces the path list and adds to the path-to-key map that getBitmapUrls reads afterwards.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.HttpUtil;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.MD5Util;
import com.garnorio.ccpay.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传图片接口
 * <p>
 * 客户端必须先调用ProtocolCdnGetImageUploadToken返回token，才能上传图片
 * <p>
 * 单例
 *
 */
public class ProtocolUploadImg {

    private static final String TAG = "ProtocolUploadImg";

    /**
     * volatile lets the double-checked locking in getInst publish a fully built instance to other
     * threads.
     */
    private static volatile ProtocolUploadImg sInstance;

    /**
     * Replaced by each upload call; an entry may be a local file path or an http/https address.
     */
    private List<String> mBitmapList;//存放图片路径
    /**
     * Entries from earlier batches stay here, but getBitmapUrls only reads keys for paths in the
     * current mBitmapList.
     */
    private HashMap<String, String> map = new HashMap<>();


    private ProtocolUploadImg() {
    }

    public static ProtocolUploadImg getInst() {
        if (sInstance == null) {
            synchronized (ProtocolUploadImg.class) {
                if (sInstance == null) {
                    sInstance = new ProtocolUploadImg();
                }
            }
        }
        return sInstance;
    }

    /**
     * Single-image variant. Once the token arrives, only the first path is uploaded through
     * updateQiNiu, and listener gets 200 with the remote key. If the token request fails, a long
     * toast shows msg and listener is not called. This variant never writes to map.
     */
    public void upload(final Context context, List<String> bitmapList, final SimpleIProtocolListener listener) {
        this.mBitmapList = bitmapList;
        ProtocolCdnGetImageUploadToken protocolCdnGetImageUploadToken = new ProtocolCdnGetImageUploadToken(context,
                new SimpleIProtocolListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        updateQiNiu(context, listener);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastUtils.showLongToast(context, msg);
                    }
                });
        protocolCdnGetImageUploadToken.postRequest();
    }

    /**
     * Set only by the IUploadListener overload, and read later from callbacks by uploadQiNiu and
     * the notify helpers.
     */
    private Context mContext;
    private IUploadListener mIUploadListener;

    /**
     * 上传图片
     */
    public void upload(final Context context, List<String> bitmapList, final IUploadListener listener) {
        // Context and listener are kept in fields because the upload chain runs later from
        // callbacks. onUploadStart fires before the token request is sent. A token failure calls
        // onUploadFailed, and then no path is uploaded.
        mContext = context;
        mIUploadListener = listener;

        this.mBitmapList = bitmapList;
        notifyUploadStart();
        ProtocolCdnGetImageUploadToken protocolCdnGetImageUploadToken = new ProtocolCdnGetImageUploadToken(context,
                new SimpleIProtocolListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        uploadBitmap(0);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        notifyUploadFailed(msg);
                    }
                });
        protocolCdnGetImageUploadToken.postRequest();
    }

    /**
     * 上传对应索引的图片
     */
    private void uploadBitmap(int index) {
        // This end check also covers an empty list: with zero paths, notifyUploadFinished fires
        // right after the token arrives.
        if (index >= mBitmapList.size()) {
            notifyUploadFinished();
        } else {
            String imageFilePath = mBitmapList.get(index);
            uploadQiNiu(imageFilePath, index);
        }
    }


    /**
     * 将本地图片上传到七牛，网络地址直接视为上传成功
     */
    private void uploadQiNiu(final String imageFilePath, final int index) {

        // Web addresses are not sent. Each one maps to itself and the next index is called at
        // once, so a run of such paths recurses synchronously.
        if (imageFilePath.startsWith("http://") || imageFilePath.startsWith("https://")) {
            map.put(imageFilePath, imageFilePath);
            notifyUploadSuccess(imageFilePath);
            // 再上传下一个Bitmap
            uploadBitmap(index + 1);
        } else {
            File file = new File(imageFilePath);

            Logger.i(TAG, "uploadQiNiu:" + imageFilePath);

            // The remote key is the image directory followed directly by the file's MD5, so files
            // with the same content get the same key.
            final String onlineUrl = ProtocolCdnGetImageUploadToken.readImgDir(mContext) + MD5Util.getFileMD5(file);

            // 7牛TOKEN
            String token = ProtocolCdnGetImageUploadToken.readCDNToken(mContext);

            // HttpUtil callbacks are posted through HandlerUtils to this Handler on the main
            // looper, so map updates, notifications and the next upload start from that handler.
            final Handler handler = new Handler(Looper.getMainLooper());

            Map<String, String> params = new HashMap<>();
            params.put("key", onlineUrl);
            params.put("token", token);
            HttpUtil.uploadFormFile("https://upload.qiniu.com", params, file, new SimpleIProtocolListener() {
                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    HandlerUtils.post(handler, new Runnable() {
                        @Override
                        public void run() {
                            Logger.i(TAG, "onSuccess", "imageFilePath:" + imageFilePath, "onlineUrl:" + onlineUrl);
                            // The mapping is stored before notifying, so a listener that calls
                            // getBitmapUrls from onUploadSuccess already sees this path.
                            map.put(imageFilePath, onlineUrl);
                            notifyUploadSuccess(imageFilePath);
                            // 再上传下一个Bitmap
                            uploadBitmap(index + 1);
                        }
                    });
                }

                @Override
                public void onFailure(final int code, final String msg) {
                    super.onFailure(code, msg);
                    HandlerUtils.post(handler, new Runnable() {
                        @Override
                        public void run() {
                            Logger.i(TAG, "onFailure", "state:" + code, "errMsg:" + msg);
                            // uploadBitmap is not called again here, so the remaining paths are
                            // skipped and onUploadFinished does not fire for this batch.
                            notifyUploadFailed(msg);
                        }
                    });
                }

                @Override
                public void onProgress(final int current, final int totals) {
                    super.onProgress(current, totals);
                    HandlerUtils.post(handler, new Runnable() {
                        @Override
                        public void run() {
                            // The per-path byte counts from HttpUtil are passed on widened to
                            // long.
                            notifyUploadProgress(imageFilePath, current, totals);
                        }
                    });
                }
            });

        }
    }


    /**
     * 将本地图片上传到七牛
     * 一步上传版本
     */
    private void updateQiNiu(final Context context, final SimpleIProtocolListener listener) {

        // Only index 0 is used, so the list must hold at least one path; any further paths are
        // ignored.
        File file = new File(mBitmapList.get(0));
        Logger.i(file.getAbsolutePath());

        final String onlineUrl = ProtocolCdnGetImageUploadToken.readImgDir(context) + MD5Util.getFileMD5(file);

        // 7牛TOKEN
        String token = ProtocolCdnGetImageUploadToken.readCDNToken(context);

        final Handler handler = new Handler(Looper.getMainLooper());

        Map<String, String> params = new HashMap<>();
        params.put("key", onlineUrl);
        params.put("token", token);
        HttpUtil.uploadFormFile("https://upload.qiniu.com", params, file, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                HandlerUtils.post(handler, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The value handed back is the directory-plus-MD5 key wrapped with
                            // code 200. A null listener means every event is dropped.
                            listener.onSuccess(new KeyValuePair<Integer, Object>(200, onlineUrl));
                        }
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String msg) {
                super.onFailure(code, msg);
                HandlerUtils.post(handler, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure(code, msg);
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int current, final int totals) {
                super.onProgress(current, totals);
                HandlerUtils.post(handler, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onProgress(current, totals);
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                HandlerUtils.post(handler, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }


    /**
     * 获取上传成功的图片名称
     */
    public List<String> getBitmapUrls() {
        // Before any upload call, mBitmapList is null and an empty immutable list is returned.
        if (mBitmapList == null) {
            return Collections.emptyList();
        }
        List<String> bitIdList = new ArrayList<>();
        for (int i = 0; i < mBitmapList.size(); i++) {
            if (map.containsKey(mBitmapList.get(i))) {
                String imgId = map.get(mBitmapList.get(i));
                bitIdList.add(imgId);
            }
        }
        return bitIdList;
    }


    /**
     * 上传开始
     */
    private void notifyUploadStart() {
        // Every notify helper skips silently when no IUploadListener has been set.
        if (mIUploadListener != null) {
            mIUploadListener.onUploadStart();
        }
    }

    /**
     * 上传进度
     */
    private void notifyUploadProgress(String imageFilePath, long uploadSize, long totalSize) {
        if (mIUploadListener != null) {
            mIUploadListener.onUploadProgress(imageFilePath, uploadSize, totalSize);
        }
    }

    /**
     * 上传成功
     */
    private void notifyUploadSuccess(String imageFilePath) {
        if (mIUploadListener != null) {
            mIUploadListener.onUploadSuccess(imageFilePath);
        }
    }

    /**
     * 上传失败
     */
    private void notifyUploadFailed(String errorMsg) {
        if (mIUploadListener != null) {
            mIUploadListener.onUploadFailed(errorMsg);
        }
    }

    /**
     * 上传结束
     */
    private void notifyUploadFinished() {
        if (mIUploadListener != null) {
            mIUploadListener.onUploadFinished();
        }
    }

}
