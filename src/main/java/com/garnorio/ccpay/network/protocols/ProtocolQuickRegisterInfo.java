/*
 * Loads the settings used by quick registration and copies chosen fields of "results" into a
 * RegisterInfoBean. No request parameters are added. Success gives 200 with the bean, failure
 * gives -1 with the server message, and an unreadable reply gives ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 快速注册取配置数据的接口
 */
public class ProtocolQuickRegisterInfo extends ProtocolBase {

    /**
     * Exposed for callers, but nothing in this class compares any value against it.
     */
    public final static String TYPE_NORMAL = "normal";

    public ProtocolQuickRegisterInfo(Context context, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v3.sdk.quickRegisterInfo";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair pair;
        try {
            JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
            boolean result = jsonObjectTmp.getBoolean("isSuccess");
            if (result) {
                JSONObject jsonObjectResults = jsonObjectTmp.getJSONObject("results");

                // Each field below uses an opt reader, so a missing key gives 0 or an empty string
                // instead of an error, and only a missing "results" section fails the parse.
                RegisterInfoBean registerInfoBean = new RegisterInfoBean();
                // The server's field names differ from the bean's: loop_time fills times, and
                // send_num fills phoneNum.
                registerInfoBean.times = jsonObjectResults.optInt("loop_time");
                registerInfoBean.phoneNum = jsonObjectResults.optString("send_num");
                registerInfoBean.status = jsonObjectResults.optString("status");
				registerInfoBean.smsSuffixText = jsonObjectResults.optString("smsSuffixText");
				registerInfoBean.randomUserName = jsonObjectResults.optString("randomUserName");
				registerInfoBean.randomPassword = jsonObjectResults.optString("randomPassword");
				registerInfoBean.registWay = jsonObjectResults.optString("registWay");
                pair = new KeyValuePair<Integer, Object>(
                        200, registerInfoBean);
            } else {
                String msg = jsonObjectTmp.getString("msg");
                pair = new KeyValuePair<Integer, Object>(
                        -1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pair = ERROR;
        }
        return pair;
    }

    /**
     * Adds nothing to the map.
     */
    @Override
    public void setupKeyValues(TreeMap<String, Object> valuePairs) {
    }
}
