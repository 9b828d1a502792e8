/*
 * Loads a page of rebate activities for the running app, optionally filtered by an activity flag.
 * setupKeyValues sends the page, a fixed page size, the app id from SDK.getInstance(), and
 * activityFlag only when it is zero or more. parseResult maps each element of the results array to
 * an EntityRebateActivityBean and returns 200 with the list. A failed reply returns -1 with the
 * message, and an exception returns ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityRebateActivityBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.sdk.SDK;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProtocolGameRebateList extends ProtocolBase {
    private int mFlag;
    private int mPage;

    public ProtocolGameRebateList(Context context, int flag,int page, IProtocolListener l) {
        super(context, l);
        mFlag = flag;
        mPage=page;
        mActionName = "v3.app.activity.list";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> keyValues) {
        keyValues.put("page", mPage);
        // Page size is fixed at 10 whatever the caller wants; only the page number varies between
        // requests.
        keyValues.put("page_size", 10);
        keyValues.put("app_id", SDK.getInstance().getAppId());
        // Any negative flag, for example -1, leaves activityFlag out of the request, while a flag
        // of 0 is still sent.
        if (mFlag >-1){
            keyValues.put("activityFlag", mFlag);
        }
    }
    
    /**
     * Opts this request into the base class's subsidiary option.
     */
    @Override
	protected boolean needSubsidiary() {
		return true;
	}

    @Override
    public Object parseResult(JSONObject result) {
        try {
            JSONObject tmpObj = result.getJSONObject(mActionName);
            if (tmpObj.getBoolean("isSuccess")) {
                List<EntityRebateActivityBean> entityMessageBeanList = new ArrayList<EntityRebateActivityBean>();
                // Results that are not an array still give 200 with an empty list, while a missing
                // results key makes get throw and yields ERROR.
                if (tmpObj.get("results") instanceof JSONArray) {
                    JSONArray results = tmpObj.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject item = results.getJSONObject(i);
                        EntityRebateActivityBean entityRebateActivityBean = new EntityRebateActivityBean(item);
                        entityMessageBeanList.add(entityRebateActivityBean);
                    }
                }
                return new KeyValuePair<Integer, Object>(200, entityMessageBeanList);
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
