/*
 * Fetches push messages for the app's package and wraps a successful "results" object in an
 * EntityMsgBean. The package id comes from AppManager when the object is built, and setupKeyValues
 * sends it as "package_id". Failure gives -1 with the server message, and an unreadable reply
 * gives ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityMsgBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.AppManager;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取推送消息
 */
public class ProtocolPushMsgList extends ProtocolBase {

    private int mPackageId;
    private int mPage;
    private int mPageSize;

    public ProtocolPushMsgList(Context context, int page, int pageSize, IProtocolListener listener) {
        super(context, listener);
        // The package id is read once here, so this instance keeps the value it had at
        // construction.
        mPackageId = AppManager.getPackageId(context);
        mActionName = "v3.sdkLogin.message";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair pair;
        try {
            JSONObject jsonObjectTmp = jsonObject.getJSONObject(mActionName);
            boolean result = jsonObjectTmp.getBoolean("isSuccess");
            if (result) {
                JSONObject jsonObjectResults = jsonObjectTmp.getJSONObject("results");
                EntityMsgBean msgBean = new EntityMsgBean(jsonObjectResults);
                pair = new KeyValuePair<Integer, Object>(
                        200, msgBean);
            } else {
                // Any server code is dropped, and every failure maps to key -1.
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

    @Override
    public void setupKeyValues(TreeMap<String, Object> valuePairs) {
        // The package id goes in as an int rather than a string.
        valuePairs.put("package_id", mPackageId);
    }
}
