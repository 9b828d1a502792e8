/*
 * Checks whether DNS answers for selected hosts match an expected IP, keeping per-host state in
 * SharedPreferences keyed by the MD5 of the host name. The constructor loads the set of host
 * hashes to check from the stored keys, or uses only DHOST when nothing is stored. parseHost first
 * sends a remote fetch that may replace that set through save. For listed hosts it then runs
 * isHijack on a background thread, which resolves the name, compares every address with the
 * expected IP from getIP, and records mismatches in mHijackCache. parseIpOnce stores a resolved
 * address as the expected IP, and getHostIp returns that IP only for flagged hosts.
 */
package com.garnorio.ccpay.utils.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntityCacheDataBean;
import com.garnorio.ccpay.network.EntityRequestBean;
import com.garnorio.ccpay.network.HttpClientInst;
import com.garnorio.ccpay.network.OnRequestAction;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.MD5Util;
import com.garnorio.ccpay.utils.thread.PriorityThreadPool;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDns {

    /**
     * DHOST is compared against MD5 hashes of host names, and DIP is passed to ProtocolBase.decode
     * as the fallback expected IP for that one host.
     */
    private static final String DHOST = "7c20d4bdc77fd09d84d5586796469079";
    private static final String DIP = "DE9CCE42A1D5B99C9B3F57F549A5E06A";

    /**
     * Used both as the preferences file name and as the key holding the comma-joined flagged
     * hashes, so the constructor drops it from the key set to keep it from being treated as a
     * host.
     */
    private static final String FILE_NAME = "abc.aby";

    private static final String TAG = HttpDns.class.getSimpleName();

    private static volatile HttpDns instance = null;

    private SharedPreferences mWrapper;

    /**
     * Fail lets request send, Success means a response arrived, and Save means a non-empty list
     * was stored, which also stops saveAddress from writing.
     */
    private enum Result {
        Success,
        Fail,
        Save
    }

    private Result mRequestResult = Result.Fail;
    /**
     * Set by the first successful saveAddress so that later parseIpOnce calls schedule nothing.
     */
    private boolean mParseIpDone = false;

    /**
     * Keys are MD5 hashes of hosts whose last check found no address equal to the expected IP.
     */
    private ConcurrentHashMap<String, Boolean> mHijackCache = new ConcurrentHashMap<>();

    /**
     * Hashes of hosts to check; save clears and refills it from the server list.
     */
    private HashSet<String> mNeedCheckMap = new HashSet<>();

    public static HttpDns getInstance() {
        if (instance == null) {
            instance = new HttpDns();
        }
        return instance;
    }

    private HttpDns() {
        Context context = SDK.getInstance().getApplication();
        mWrapper = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Set<String> keys = mWrapper.getAll().keySet();
        if (keys != null && !keys.isEmpty()) {
            keys.remove(FILE_NAME);
        }
        // With no stored host keys, only the built-in DHOST is checked.
        if (keys == null || keys.isEmpty()) {
            mNeedCheckMap.add(DHOST);
        } else {
            mNeedCheckMap.addAll(keys);
        }
    }

    public void parseHost(String host) {
        // Runs before the host checks and sends only while the state is Fail, so after a failed
        // response each parseHost call sends again.
        request();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        // Stored keys are hashes, so the host is hashed before the lookup.
        if (!mNeedCheckMap.contains(MD5Util.string2MD5(host))) {
            return;
        }
        PriorityThreadPool.getInstance().executeBkgTask(new Runnable() {
            @Override
            public void run() {
                isHijack(host);
            }
        });
    }

    public void parseIpOnce(String host) {

        if (mParseIpDone) {
            return;
        }
        if (TextUtils.isEmpty(host)) {
            return;
        }
        String encryptHost = MD5Util.string2MD5(host);
        if (!mNeedCheckMap.contains(MD5Util.string2MD5(host))) {
            return;
        }
        // Hosts already flagged are skipped, so an address that failed the check is not stored as
        // the expected IP.
        if (mHijackCache.containsKey(encryptHost)) {
            return;
        }
        PriorityThreadPool.getInstance().executeBkgTask(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress[] inetAddresses = InetAddress.getAllByName(host);
                    if (inetAddresses != null && inetAddresses.length > 0) {
                        // Only the first resolved address is kept as the expected IP.
                        saveAddress(host, inetAddresses[0].getHostAddress());
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    private void saveAddress(String host, String ip) throws Exception {
        // Once the server list is saved, its values are not overwritten by a local resolution.
        if (mRequestResult == Result.Save) {
            return;
        }
        // The IP is stored encoded under the host hash; getIP reads it back with
        // ProtocolBase.decode.
        mWrapper.edit().putString(MD5Util.string2MD5(host), ProtocolBase.encode(ip)).commit();
        mParseIpDone = true;
    }

    private void isHijack(String host) {
        String encryptHost = MD5Util.string2MD5(host);
        // Starts as flagged, so an empty address array also flags the host. Example: the name
        // resolves to A and B and the expected IP is B, so the loop finds a match and the host is
        // cleared.
        boolean isHijack = true;
        try {
            InetAddress[] inetAddresses = InetAddress.getAllByName(host);
            if (inetAddresses != null && inetAddresses.length > 0) {
                String ip = getIP(encryptHost);
                boolean isIPEquals = false;
                for (InetAddress inetAddress : inetAddresses) {
                    if (TextUtils.equals(inetAddress.getHostAddress(), ip)) {
                        isIPEquals = true;
                        break;
                    }
                }
                if (!isIPEquals) {
                    isHijack = true;
                } else {
                    isHijack = false;
                }
            }
        } catch (UnknownHostException ex) {
            isHijack = true;
        }

        // A match removes any earlier flag, so one good check clears the host.
        if (isHijack) {
            mHijackCache.put(encryptHost, true);
        } else {
            mHijackCache.remove(encryptHost);
        }
        // The whole current flag set is written after every check.
        writeHold();
    }

    private void writeHold() {
        mWrapper.edit().putString(FILE_NAME, TextUtils.join(",", mHijackCache.keySet())).commit();
    }

    /**
     * Decodes the value stored under the hash; when that is empty or decoding throws, only DHOST
     * falls back to DIP, and other hosts get whatever decode returned or null.
     */
    private String getIP(String encryptHost) {
        String ip = null;
        try {
            ip = ProtocolBase.decode(mWrapper.getString(encryptHost, ""));
        } catch (Exception ex) {
        }
        if (TextUtils.isEmpty(ip)) {
            if (TextUtils.equals(encryptHost, DHOST)) {
                try {
                    ip = ProtocolBase.decode(DIP);
                } catch (Exception ex) {
                }
            }
        }
        return ip;
    }


    /**
     * Returns null for any host not currently flagged, even if an expected IP is stored.
     */
    public String getHostIp(String host) {
        String encryptHost = MD5Util.string2MD5(host);
        String ip = null;
        if (mHijackCache.containsKey(encryptHost)) {
            ip = getIP(encryptHost);
        }
        return ip;
    }

    private void request() {
        if (mRequestResult != Result.Fail) {
            return;
        }
        // The platform default charset is passed with the request.
        String charset = Charset.defaultCharset().name();
        HttpClientInst.getIns().get("https://d.service.example/tools/check", charset, new OnRequestAction() {
            @Override
            public void onSuccess(EntityRequestBean entityRequestBean, Object data) {
                super.onSuccess(entityRequestBean, data);
                mRequestResult = Result.Success;
                try {
                    // Expects an object with a results array of objects holding name and kvalue;
                    // names are lowercased before they become keys.
                    JSONArray jsonArray = new JSONObject(String.valueOf(data)).optJSONArray("results");
                    if (jsonArray != null) {
                        List<EntityCacheDataBean> beans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String key = jsonObject.optString("name");
                            String value = jsonObject.optString("kvalue");
                            EntityCacheDataBean entityCacheDataBean = new EntityCacheDataBean(key.toLowerCase(), value);
                            beans.add(entityCacheDataBean);
                        }
                        save(beans);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(int statusCode, String resMsg) {
                super.onFailure(statusCode, resMsg);
            }
        });
    }

    private void save(List<EntityCacheDataBean> beans) {
        // An empty list keeps the current host set; the state stays Success, so no refetch
        // happens.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        mNeedCheckMap.clear();
        SharedPreferences.Editor editor = mWrapper.edit();
        for (EntityCacheDataBean bean : beans) {
            // Entries without a name are skipped, while their values are stored as received for
            // getIP to decode.
            if (TextUtils.isEmpty(bean.key)) {
                continue;
            }
            mNeedCheckMap.add(bean.key);
            editor.putString(bean.key, bean.value);
        }
        editor.commit();
        // Marks the list as saved, which blocks saveAddress and further requests.
        mRequestResult = Result.Save;
    }

}
