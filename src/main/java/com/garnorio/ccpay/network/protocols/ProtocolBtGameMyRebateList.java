/*
 * Fetches one page of the user's BT game rebate records under v4.content.myRebateList and maps
 * each entry of "results" to an EntityRebateBean. The page number is fixed at construction and is
 * sent with a constant page size of 10. Success yields 200 with the list, failure yields -1 with
 * the message, and any parse error yields ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityRebateBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的bt游戏充值返利列表
 */
public class ProtocolBtGameMyRebateList extends ProtocolBase {

    /**
     * Sent as given; this class checks neither its range nor its starting value.
     */
    private int mPage;

    public ProtocolBtGameMyRebateList(Context context, int page, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v4.content.myRebateList";

        mPage = page;
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = null;

        try {
            JSONObject jObj = jsonObject.getJSONObject(mActionName);
            boolean isSuccess = jObj.getBoolean("isSuccess");
            if (isSuccess) {
                List<EntityRebateBean> listData = new ArrayList<>();

                // A missing or non-array "results" leaves the list empty. Success therefore always
                // carries a non-null list, which may have size zero.
                if (jObj.optJSONArray("results") != null) {
                    JSONArray jArr = jObj.getJSONArray("results");
                    for (int i = 0; i < jArr.length(); i++) {
                        // An element that is not an object throws, and the whole page becomes
                        // ERROR, discarding the entries already built.
                        JSONObject obj = jArr.getJSONObject(i);
                        listData.add(new EntityRebateBean(obj));
                    }
                }

                result = new KeyValuePair<Integer, List<EntityRebateBean>>(200, listData);
            } else {
                String msg = jObj.getString("msg");
                result = new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }

        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> treeMap) {
        treeMap.put("page", mPage);
        // The page size is constant at 10 whatever the caller passes.
        treeMap.put("page_size", 10);
    }

    @Override
    protected boolean needSubsidiary() {
        return true;
    }

}
