/*
 * Requests one page of the user's gift bags and turns the reply into a list of EntityGiftBean.
 * setupKeyValues always sends the page. It sends the page size only when it is not 0. parseResult
 * builds one bean per element of the results array, in order. The outcome is 200 with the list, -1
 * with the server msg, or ERROR on a JSON error, and needSubsidiary is overridden to return true.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityGiftBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取我的礼包列表接口
 */
public class ProtocolMyGiftList extends ProtocolBase {

    private int mPage;
    private int mPageSize;


    public ProtocolMyGiftList(Context context, int page, int pageSize, IProtocolListener iProtocolListener) {
        super(context, iProtocolListener);
        // 接口名
        mActionName = "v3.userGiftbag.tookList";
        mPage = page;
        mPageSize = pageSize;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
        // 塞入参数
        kv.put("page", mPage);
        // 默认传递0的时候 使用默认值
        if (mPageSize != 0) {
            // A page size of 0 is left out of the request; for example, page 2 with size 0 sends
            // only page=2.
            kv.put("page_size", mPageSize);
        }
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = ERROR;
        try {
            JSONObject jsonObj = jsonObject.getJSONObject(mActionName);
            if (jsonObj.getBoolean("isSuccess")) {
                // 成功
                List<EntityGiftBean> entityGiftBeanList = new ArrayList<>();
                // optJSONArray yields null when results is missing or not an array, so either case
                // returns 200 with an empty list instead of throwing.
                if (jsonObj.optJSONArray("results") != null) {
                    JSONArray jsonArray = jsonObj.getJSONArray("results");
                    // 礼包实例集合
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObj = jsonArray.getJSONObject(i);
                        EntityGiftBean entityGiftBean = new EntityGiftBean(jObj);
                        // Beans keep the order of the results array.
                        entityGiftBeanList.add(entityGiftBean);
                    }
                }
                result = new KeyValuePair<>(200, entityGiftBeanList);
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

    @Override
    protected boolean needSubsidiary() {
        // Fixed true for this request; ProtocolMsgList does not override needSubsidiary.
        return true;
    }
}
