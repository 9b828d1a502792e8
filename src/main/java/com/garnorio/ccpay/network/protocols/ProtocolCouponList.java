/*
 * Requests one page of the user's coupons from "v3.appCoupon.receiveList", sending page and
 * page_size, and turns each element of the results array into an EntityCouponBean. A success
 * response yields a 200 pair holding the list, and a reported failure yields -1 with the server's
 * msg. Any parsing exception yields ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCouponBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取用户优惠券列表
 */
public class ProtocolCouponList extends ProtocolBase {

    private int mPage;
    private int mPageSize;

    /**
     * page and pageSize are sent unchanged; no range is checked here.
     */
    public ProtocolCouponList(Context context, int page, int pageSize, IProtocolListener protocolListener) {
        super(context, protocolListener);

        mPage = page;
        mPageSize = pageSize;

        mActionName = "v3.appCoupon.receiveList";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair<Integer, Object> result;

        try {
            // 解析results
            jsonObject = jsonObject.getJSONObject(mActionName);
            // 解析数据
            if (jsonObject.getBoolean("isSuccess")) {
                ArrayList<EntityCouponBean> list = new ArrayList<EntityCouponBean>();
                Object resultsObject = jsonObject.get("results");
                // If results is not an array, for example null or an object, the 200 result
                // carries an empty list.
                if (resultsObject instanceof JSONArray) {
                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                    JSONObject jsonObject2 = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // 解析单张优惠券
                        jsonObject2 = jsonArray.getJSONObject(i);
                        EntityCouponBean beanCouponListInfo = new EntityCouponBean(jsonObject2);
                        list.add(beanCouponListInfo);
                    }
                }
                // 构建result
                result = new KeyValuePair<Integer, Object>(200, list);
            } else {
                // getString throws when msg is missing, so such a failure also becomes ERROR.
                String info = jsonObject.getString("msg");
                result = new KeyValuePair<Integer, Object>(-1, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }

        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> map) {
        map.put("page", mPage);
        map.put("page_size", mPageSize);

    }

    @Override
    protected boolean needSubsidiary() {
        return true;
    }
}
