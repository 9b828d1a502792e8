/*
 * Fetches one page of feedback messages for the current package. The constructor captures the
 * page, the page size and the package id from AppManager, and setupKeyValues sends them as
 * package_id, page and page_size. parseResult turns each element of a results array into an
 * EntityFeedbackMsgBean and returns 200 with the list. A failed reply returns -1 with the server
 * message, and any parse exception returns ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityFeedbackMsgBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.AppManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息列表消息信息
 *
 */
public class ProtocolFeedbackList extends ProtocolBase {

    private int mPage;
    private int mPageSize;

    private int mPackageId;


    public ProtocolFeedbackList(Context context, int aPage, int aPageSize, IProtocolListener l) {
        super(context,l);
        mPage = aPage;
        mPageSize = aPageSize;
        // The package id is resolved once, at construction, and not again when the request is
        // built.
        mPackageId = AppManager.getPackageId(context);
        // 接口名称
        mActionName = "v4.sdkUser.getFeedbackMsg";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> keyValues) {
        keyValues.put("package_id", mPackageId);
        keyValues.put("page", mPage);
        keyValues.put("page_size", mPageSize);

    }

    @Override
    public Object parseResult(JSONObject result) {
        try {
            JSONObject tmpObj = result.getJSONObject(mActionName);
            List<EntityFeedbackMsgBean> entityMessageBeanList = null;
            if (tmpObj.getBoolean("isSuccess")) {
                entityMessageBeanList = new ArrayList<EntityFeedbackMsgBean>();
                // If results is present but not an array, the reply still succeeds with an empty
                // list; if results is missing, get throws and the method returns ERROR.
                if (tmpObj.get("results") instanceof JSONArray) {
                    JSONArray results = tmpObj.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        // An element that is not an object makes getJSONObject throw, so the whole
                        // page returns ERROR rather than a partial list.
                        JSONObject item = results.getJSONObject(i);
                        EntityFeedbackMsgBean entityFeedbackMsgBean = new EntityFeedbackMsgBean(item);
                        entityMessageBeanList.add(entityFeedbackMsgBean);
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
