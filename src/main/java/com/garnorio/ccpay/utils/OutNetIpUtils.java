/*
 * Gets the device's IP address from EnvInfo and passes it to the registered OnOutNetIpCallback.
 * For a non-empty address, it stores the address, posts ProtocolCheckIPFromChina to set the China
 * flag, and asks IpInfoHelper for details using the registered OnIpInfoCallback. The class is a
 * lazily created singleton. Both callbacks are read only when the address arrives, so they must be
 * set before getOutNetIp is called. The China flag starts as true and falls back to true on an
 * empty address or a failed check.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolCheckIPFromChina;

public class OutNetIpUtils {

    private final static String TAG = "OutNetIpUtils";
    /**
     * volatile makes sure a thread that sees a non-null reference in getInstance also sees the
     * fully constructed object.
     */
    private volatile static OutNetIpUtils sInstance;

    public interface OnOutNetIpCallback {
        void outNetIp(String ip);
    }

    private final static String[] PLATFROMS = new String[]{
            "http://pv.sohu.com/cityjson",
            "http://pv.sohu.com/cityjson?ie=utf-8"
    };

    private String mIp;
    /**
     * Read by isChinaIp. It changes only in the listener of the China check or when an empty
     * address is received.
     */
    private boolean mIsChinaIp = true;

    private OnOutNetIpCallback mOnOutNetIpCallback;
    /**
     * Handed to IpInfoHelper unchanged; a null here is passed along as-is.
     */
    private IpInfoHelper.OnIpInfoCallback mOnIpInfoCallback;

    private OutNetIpUtils() {

    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both passed the first check from each creating one.
     */
    public static OutNetIpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OutNetIpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OutNetIpUtils();
                }
            }
        }
        return sInstance;
    }

    public boolean isChinaIp() {
        return mIsChinaIp;
    }

    public void setOnOutNetIpCallback(OnOutNetIpCallback onOutNetIpCallback) {
        this.mOnOutNetIpCallback = onOutNetIpCallback;
    }

    public void setOnIpInfoCallback(IpInfoHelper.OnIpInfoCallback onIpInfoCallback) {
        this.mOnIpInfoCallback = onIpInfoCallback;
    }

    /**
     * The public entry point. It delegates to the private overload with an internal callback,
     * which fans the address out to the external callback, the China check and the IP info
     * request.
     */
    public void getOutNetIp(final Context context) {
        getOutNetIp(context, 0, new OnOutNetIpCallback() {
            @Override
            public void outNetIp(String ip) {
                Logger.i(TAG, "getOutNetIp", "=====end=====");
                Logger.i(TAG, "ip:" + ip);
                // The external callback is notified first, even when the address is empty.
                if (mOnOutNetIpCallback != null) {
                    mOnOutNetIpCallback.outNetIp(ip);
                }
                // Without an address no check is posted, so the flag is reset to its default of
                // true.
                if (TextUtils.isEmpty(ip)) {
                    mIsChinaIp = true;
                } else {
                    mIp = ip;
                    ProtocolCheckIPFromChina protocolCheckIPFromChina = new ProtocolCheckIPFromChina(context, ip, new SimpleIProtocolListener() {
                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);
                            KeyValuePair<Integer, Boolean> response = (KeyValuePair<Integer, Boolean>) result;
                            // The second value of the pair carries the China result; the Integer
                            // first value is not read here.
                            mIsChinaIp = response.second;
                            Logger.i(TAG, "ProtocolCheckIPFromChina onSuccess", "mIsChinaIp:" + mIsChinaIp);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            super.onFailure(code, message);
                            mIsChinaIp = true;
                            Logger.i(TAG, "ProtocolCheckIPFromChina onFailure", "mIsChinaIp:" + mIsChinaIp);
                        }
                    });
                    // isChinaIp reflects the new result only after onSuccess or onFailure has run.
                    protocolCheckIPFromChina.postRequest();

                    // Started right after the China check is posted, without waiting for that
                    // check's listener.
                    IpInfoHelper.getInstance().requestIpInfoByIp(context, mIp, mOnIpInfoCallback);
                }
            }
        });
    }

    /**
     * Reads the address from EnvInfo and hands it straight to the given callback in the same call.
     */
    private void getOutNetIp(final Context context, final int index, final OnOutNetIpCallback onOutNetIpCallback) {
        Logger.i(TAG, "getOutNetIp", "=====start=====");
        EnvInfo envInfo = new EnvInfo();
        String ip = envInfo.getIP(context);
        if (onOutNetIpCallback != null) {
            onOutNetIpCallback.outNetIp(ip);
        }
    }

}
