/*
 * Sends an online heartbeat carrying user id, package id and device. An action value is added only
 * when non-empty, as with ACTION_OFFLINE. A successful reply returns 200 with an empty string. Any
 * other reply returns -1 with the server msg. A JSON error keeps ERROR, and needSubsidiary is
 * overridden to return true.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 在线心跳接口
 * 离线时携带 action 参数
 */

public class ProtocolOnlineHeartBeatPolling extends ProtocolBase {

    /**
     * A value callers can pass as action; the other fields are sent the same way with or without
     * it.
     */
    public final static String ACTION_OFFLINE = "offline";

    private String mUserId;
    private String mPackageId;
    private String mDevice;
    /**
     * Null or empty for a plain heartbeat; read only by setupKeyValues.
     */
    private String mAction;

    public ProtocolOnlineHeartBeatPolling(Context context, String userId, String packageId, String device, String action, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 参数
        this.mUserId = userId;
        this.mPackageId = packageId;
        this.mDevice = device;
        // 离线的时候传递
        this.mAction = action;
        // 接口名
        mActionName = "client.online.heartbeat";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
        kv.put("userId", mUserId);
        kv.put("packageId", mPackageId);
        kv.put("device", mDevice);
        // 离线的时候传递
        if (!TextUtils.isEmpty(mAction)) {
            kv.put("action", mAction);
        }
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = ERROR;
        try {
            JSONObject jsonObj = jsonObject.getJSONObject(mActionName);
            // optBoolean gives false when isSuccess is missing or not a boolean, sending such
            // replies to the failure branch; if msg is also missing there, getString throws and
            // ERROR is kept.
            if (jsonObj.optBoolean("isSuccess")) {
                // 成功
                result = new KeyValuePair<>(200, "");
            } else {
                // 失败
                String msg = jsonObj.getString("msg");
                result = new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected boolean needSubsidiary() {
        // Fixed true, as in ProtocolMyGiftList.
        return true;
    }
}
