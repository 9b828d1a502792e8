/*
 * Fetches the rebate activity tags for an app id supplied by the caller and sent as app_id.
 * parseResult builds an EntityCategoryNormalBean for each element of the results array and returns
 * 200 with the list. A failed reply returns -1 with the server message, and any exception returns
 * ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCategoryNormalBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProtocolGameRebateTags extends ProtocolBase {
    /**
     * The app id comes from the caller here, whereas the rebate list reads it from SDK.
     */
    private int mAppId;

    public ProtocolGameRebateTags(Context context, int aAppId, IProtocolListener l) {
        super(context,l);
        mAppId = aAppId;
        mActionName = "v3.app.activity.flagList";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> keyValues) {
        keyValues.put("app_id", mAppId);
    }


    @Override
    public Object parseResult(JSONObject result) {
        try {
            JSONObject tmpObj = result.getJSONObject(mActionName);
            if (tmpObj.getBoolean("isSuccess")) {
                List<EntityCategoryNormalBean> entityPackageCategoryBeans = new ArrayList<EntityCategoryNormalBean>();
                // optJSONArray tolerates a missing results key, so both a missing results and one
                // that is not an array give 200 with an empty list.
                if (tmpObj.optJSONArray("results") != null) {
                    JSONArray results = tmpObj.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        // An element that is not an object throws and turns the whole reply into
                        // ERROR.
                        JSONObject item = results.getJSONObject(i);
                        EntityCategoryNormalBean entityPackageCategoryBean = new EntityCategoryNormalBean(item);
                        entityPackageCategoryBeans.add(entityPackageCategoryBean);
                    }
                }
                return new KeyValuePair<Integer, Object>(200, entityPackageCategoryBeans);
            } else {
                String msg = tmpObj.getString("msg");
                return new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }
}
