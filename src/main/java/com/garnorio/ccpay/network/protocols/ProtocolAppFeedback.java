package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Sends the user's feedback: its text, type and a way to reach the user. The answer's msg is
 * shown to the user.
 */
public class ProtocolAppFeedback extends ProtocolBase {
    private String mContent;
    private String mType;
    private String mContactWay;

    public ProtocolAppFeedback(Context context, String content, String type, String contactWay, IProtocolListener l) {
        super(context, l);
        mContent = content;
        mType = type;
        mContactWay = contactWay;
        mActionName = "v3.sdk.feedback";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> keyValues) {
        keyValues.put("content", mContent);
        keyValues.put("type", mType);
        keyValues.put("contact_way", mContactWay);
    }

    @Override
    public Object parseResult(JSONObject result) {
        try {
            JSONObject tmpObj = result.getJSONObject(mActionName);
            if (tmpObj.getBoolean("isSuccess")) {
                return new KeyValuePair<Integer, String>(200, tmpObj.optString("msg"));
            } else {
                return new KeyValuePair<Integer, String>(-1, tmpObj.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }
}
