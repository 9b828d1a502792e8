package com.garnorio.ccpay.network;

import android.content.Context;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Counts of the user's unread activity messages and feedback replies, kept for the user center.
 */
public class ProtocolGetMsgCount extends ProtocolBase {
    public static int mActivityMsgCount;
    public static int mFeedbackCount;

    public ProtocolGetMsgCount(Context context, IProtocolListener l) {
        super(context, l);
        mActionName = "v3.sdk.msgCount";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> keyValues) {
    }

    @Override
    public Object parseResult(JSONObject result) {
        try {
            JSONObject tmpObj = result.getJSONObject(mActionName);
            if (tmpObj.getBoolean("isSuccess")) {
                JSONObject counts = tmpObj.getJSONObject("results");
                mActivityMsgCount = counts.optInt("activityMsgCount");
                mFeedbackCount = counts.optInt("feedbackCount");
                return new KeyValuePair<Integer, Integer>(200, mActivityMsgCount + mFeedbackCount);
            } else {
                return new KeyValuePair<Integer, String>(-1, tmpObj.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }
}
