/*
 * Sends an IP as "ip" under v4.report.ccIp.checkFromChina and returns the server's boolean answer.
 * Only a true success flag yields a result: 200 with the boolean from "results". Failure and parse
 * errors both give ERROR, and no server message is passed on.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 检测IP是否来自中国
 */
public class ProtocolCheckIPFromChina extends ProtocolBase {
    private String mIp;

    public ProtocolCheckIPFromChina(Context context,String ip, IProtocolListener listener) {
        super(context, listener);
        mIp = ip;
        mActionName = "v4.report.ccIp.checkFromChina";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        try {
            JSONObject jObj = jsonObject.getJSONObject(mActionName);
            // optBoolean returns false for a missing or non-boolean flag, so a malformed flag is
            // treated as failure instead of throwing.
            boolean isSuccess = jObj.optBoolean("isSuccess");
            if(isSuccess){
                // Likewise, a missing "results" reads as false, giving 200 with false.
                boolean results = jObj.optBoolean("results");
                return new KeyValuePair<Integer,Boolean>(200,results);
            }else {
                return ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> treeMap) {
        treeMap.put("ip", mIp);
    }


}
