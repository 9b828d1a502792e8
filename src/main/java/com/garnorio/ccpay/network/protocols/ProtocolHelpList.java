/*
 * Sends a help-list request with no parameters of its own and groups the reply into one
 * EntityHelpBean per faq_type. The constructor's action name is also the key under which
 * parseResult finds the reply. On success each row of the results array becomes an
 * EntityHelpItemBean. Each item is appended to the group for its type, and groups are kept in
 * order of first appearance. The outcome is a KeyValuePair of 200 with the list, or -1 with the
 * server msg; if any JSON access throws, ERROR is kept.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityHelpBean;
import com.garnorio.ccpay.bean.EntityHelpItemBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帮助列表接口
 */
public class ProtocolHelpList extends ProtocolBase {

    public ProtocolHelpList(Context context, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 接口名
        mActionName = "v3.sdk.faqList";
    }

    /**
     * Adds nothing to kv, so the request carries only what the base class sends.
     */
    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        // Stays ERROR when any getter below throws, for example when the action key, isSuccess or
        // results is missing.
        Object result = ERROR;
        try {
            JSONObject jsonObj = jsonObject.getJSONObject(mActionName);
            if (jsonObj.getBoolean("isSuccess")) {
                // 成功
                // 最后的数据集合
                List<EntityHelpBean> dataList = new ArrayList<>();
                // A results value that is present but not an array still gives code 200, with an
                // empty list.
                if (jsonObj.get("results") instanceof JSONArray) {
                    JSONArray jsonArray = jsonObj.getJSONArray("results");
                    // 将所有大类id相同的放入同一个集合
                    HashMap<String, EntityHelpBean> hashMap = new HashMap<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        EntityHelpBean entityHelpBean = new EntityHelpBean(jsonObject2);
                        EntityHelpItemBean entityHelpItemBean = new EntityHelpItemBean(jsonObject2);

                        // 查询一下是否存在
                        EntityHelpBean tmpHelpBean = hashMap.get(entityHelpBean.faq_type);
                        // Only the first bean built for a faq_type is kept as the group; beans
                        // from later rows of that type are discarded.
                        if (tmpHelpBean == null) {
                            tmpHelpBean = entityHelpBean;
                            hashMap.put(entityHelpBean.faq_type, entityHelpBean);
                            dataList.add(entityHelpBean);
                        }
                        // Every row adds exactly one item, including the row that created the
                        // group.
                        tmpHelpBean.helpItemBeans.add(entityHelpItemBean);
                    }
                }
                result = new KeyValuePair<>(200, dataList);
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
