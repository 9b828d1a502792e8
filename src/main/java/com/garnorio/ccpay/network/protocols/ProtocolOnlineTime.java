/*
 * Requests a user's online time for a package and device, and turns the reply into a code and
 * value pair. The constructor stores the three request values, which setupKeyValues copies into
 * the parameter map, and parseResult later reads the reply section for this action.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取在线时长
 */
public class ProtocolOnlineTime extends ProtocolBase {

    private String mUserId;
    private String mPackageId;
    private String mDevice;

    public ProtocolOnlineTime(Context context, String userId, String packageId, String device, IProtocolListener listener) {
        super(context, listener);
        mUserId = userId;
        mPackageId = packageId;
        mDevice = device;
        // This action name is a slash path rather than a dotted name, and parseResult adds a
        // leading "/" when it looks up the reply section.
        mActionName = "v999/client-monitor/online-time";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair pair;
        try {
            // The reply section is keyed by the action with a leading slash, e.g.
            // "/v999/client-monitor/online-time".
            String actionNamePre = "/" + mActionName;
            JSONObject jsonObjectTmp = jsonObject.getJSONObject(actionNamePre);
            boolean result = jsonObjectTmp.optBoolean("isSuccess");
            if (result) {
                // optLong yields 0 when "results" is missing or not numeric, so a success reply
                // with no value still reports 200 with 0.
                long results = jsonObjectTmp.optLong("results");
                pair = new KeyValuePair<Integer, Object>(
                        200, results);
            } else {
                String msg = jsonObjectTmp.getString("msg");
                pair = new KeyValuePair<Integer, Object>(
                        -1, msg);
            }
        } catch (Exception e) {
            // A missing reply section, or a failure reply without "msg", lands here and yields the
            // shared ERROR pair.
            e.printStackTrace();
            pair = ERROR;
        }
        return pair;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> valuePairs) {
        valuePairs.put("userId", mUserId);
        valuePairs.put("packageId", mPackageId);
        valuePairs.put("device", mDevice);
    }
}
