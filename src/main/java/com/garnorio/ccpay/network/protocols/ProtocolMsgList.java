/*
 * Requests one page of messages for the app's package and turns the reply into a list of
 * EntityMsgBean. The package id is read once in the constructor; it is sent with the page number
 * and page size by setupKeyValues. parseResult builds one bean per element of the results array,
 * keeping array order. It returns 200 with the list, -1 with the server msg, or ERROR when the
 * JSON cannot be read.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityMsgBean;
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
 * 消息列表接口
 */

public class ProtocolMsgList extends ProtocolBase {

    /**
     * 包id
     */
    private int mPackageId;
    /**
     * 当前页
     */
    private int mPage;
    /**
     * 每页数据量
     */
    private int mPageSize;


    public ProtocolMsgList(Context context, int page, int pageSize, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 参数
        this.mPage = page;
        this.mPageSize = pageSize;

        // The package id comes from AppManager once at construction, so a reused instance keeps
        // sending that value.
        this.mPackageId = AppManager.getPackageId(context);
        // 接口名
        mActionName = "v3.sdk.msgList";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
        // 塞入参数
        kv.put("package_id", mPackageId);
        kv.put("page", mPage);
        // page and page_size are sent exactly as passed, with no check for zero or negative
        // values.
        kv.put("page_size", mPageSize);
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = ERROR;
        try {
            JSONObject jsonObj = jsonObject.getJSONObject(mActionName);
            if (jsonObj.getBoolean("isSuccess")) {
                // 成功
                // 消息实例集合
                List<EntityMsgBean> msgBeanList = new ArrayList<>();
                // A results value that is present but not an array gives 200 with an empty list; a
                // missing key makes get throw, which leaves ERROR.
                if (jsonObj.get("results") instanceof JSONArray) {
                    JSONArray jsonArray = jsonObj.getJSONArray("results");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObj = jsonArray.getJSONObject(i);
                        EntityMsgBean entityMsgBean = new EntityMsgBean(jObj);
                        // Beans are added in array order, so the list matches the order of the
                        // results array.
                        msgBeanList.add(entityMsgBean);
                    }
                }
                result = new KeyValuePair<>(200, msgBeanList);
            } else {
                // 失败
                String msg = jsonObj.getString("msg");
                result = new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
