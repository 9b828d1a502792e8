/*
 * Fetches the badge for the floating icon and publishes it three ways: static fields,
 * ZFPreferences, and a call to FWIconBadgeObserver. When results is present, its name and flag go
 * into mBadgeMsg and mBadgeType, are persisted, and observers are notified. When a successful
 * reply has no results, the stored badge is reset to an empty message and type -1 before
 * notifying. The static fields are shared by every instance.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.observers.FWIconBadgeObserver;
import com.garnorio.ccpay.utils.cache.ZFPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 悬浮球角标信息
 *
 */
public class ProtocolFloatingBadgeInfo extends ProtocolBase {
    /**
     * Static, so the last parsed badge is visible to all callers; these fields change only when
     * results is present.
     */
    public static String mBadgeMsg;     //悬浮球徽标消息
    public static int mBadgeType;  //徽标类型 -1.隐藏

    public ProtocolFloatingBadgeInfo(Context context,IProtocolListener l) {
        super(context,l);
        // 接口名称
        mActionName = "v3.app.corner.mark";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> keyValues) {
    }

    @Override
    public Object parseResult(JSONObject result) {
        try {
            JSONObject tmpObj = result.getJSONObject(mActionName);
            String msg = tmpObj.getString("msg");
            if (tmpObj.getBoolean("isSuccess")) {
                JSONObject data = tmpObj.optJSONObject("results");
                if (data != null) {
                    mBadgeMsg = data.optString("name");
                    // A missing flag becomes -1, the same value written when the badge is cleared.
                    mBadgeType = data.optInt("flag",-1);
                    ZFPreferences.getInstance().saveFloatingMsg(mBadgeMsg);
                    ZFPreferences.getInstance().saveFloatingMsgType(mBadgeType);
                    FWIconBadgeObserver.getInst().onFwIconBadge();
                    return new KeyValuePair<Integer, String>(200, msg);
                } else {
                    // Preferences are reset here, but the static fields keep whatever values they
                    // held before.
                    ZFPreferences.getInstance().saveFloatingMsg("");
                    ZFPreferences.getInstance().saveFloatingMsgType(-1);
                    FWIconBadgeObserver.getInst().onFwIconBadge();
                    return new KeyValuePair<Integer, String>(-1, msg);
                }
            } else {
                return new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }
}
