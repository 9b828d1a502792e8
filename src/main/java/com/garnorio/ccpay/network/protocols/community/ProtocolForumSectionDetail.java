/*
 * Fetches the forum section detail for an app by sending app_id. parseResult builds one
 * EntityCommunityPlateItemBean from the results object and returns it with 200. If results is
 * missing or the bean cannot be built, the inner catch swallows the error and the reply is still
 * 200 with a null value. Failure replies give -1 with the message, and outer JSON errors give
 * ERROR.
 */
package com.garnorio.ccpay.network.protocols.community;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommunityPlateItemBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取版块处理方法
 *
 */
public class ProtocolForumSectionDetail extends ProtocolBase {

    private String mAppId;  // 应用id

    /**
     * 构造方法
     *
     * @param context
     * @param appId    游戏id
     * @param listener
     */
    public ProtocolForumSectionDetail(Context context, String appId, IProtocolListener listener) {
        super(context, listener);
        mAppId = appId;
        mActionName = "v3.forum.sectionDetailForSdk";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            // 外层jsonobject
            JSONObject tmpObj = result.getJSONObject(mActionName);
            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                EntityCommunityPlateItemBean plateItemBean = null;
                try {
                    JSONObject results = tmpObj.getJSONObject("results");
                    // 解析实体
                    plateItemBean = new EntityCommunityPlateItemBean(results);
                } catch (Exception e) {
                    // 解析失败且没有数据时，返回200并且没有数据
                    int count = tmpObj.optInt("count");
                    if (count <= 0) {
                        return new KeyValuePair(200, null);
                    }
                }
                // This line is also reached after the inner catch when count is positive. In that
                // case plateItemBean is still null, so the outcome matches the early return.
                mapResult = new KeyValuePair(200, plateItemBean);
            } else {
                String msg = tmpObj.getString("msg");// 提示信息
                mapResult = new KeyValuePair(-1, msg);
            }
        } catch (Exception e) {
            // json解析异常
            e.printStackTrace();
            mapResult = ERROR;
        }
        return mapResult;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> argsMap) {
        // 应用id
        argsMap.put("app_id", mAppId);
    }
}
