package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityActivitysBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged list of the game's activities.
 */
public class ProtocolActivityList extends ProtocolBase {
    private int mPage;
    private int mPageSize;

    public ProtocolActivityList(Context context, int page, int pageSize, IProtocolListener l) {
        super(context, l);
        mPage = page;
        mPageSize = pageSize;
        mActionName = "v3.sdk.activityList";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> keyValues) {
        keyValues.put("page", mPage);
        keyValues.put("page_size", mPageSize);
    }

    @Override
    public Object parseResult(JSONObject result) {
        try {
            JSONObject tmpObj = result.getJSONObject(mActionName);
            if (tmpObj.getBoolean("isSuccess")) {
                List<EntityActivitysBean> beans = new ArrayList<EntityActivitysBean>();
                JSONArray results = tmpObj.getJSONArray("results");
                for (int i = 0; i < results.length(); i++) {
                    beans.add(new EntityActivitysBean(results.getJSONObject(i)));
                }
                return new KeyValuePair<Integer, Object>(200, beans);
            } else {
                return new KeyValuePair<Integer, String>(-1, tmpObj.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }
}
