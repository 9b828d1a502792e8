/*
 * Unfollows a forum section or app, mirroring the follow request: attentionId is sent under the
 * caller-chosen type key. On success, the observer's attentionCancel is called before 200 is
 * returned with the message. Code 8 is also treated as success, so the observer and the caller see
 * the item as unfollowed either way. Every other failure returns -1, and a JSON error returns
 * ERROR.
 */
package com.garnorio.ccpay.network.protocols.attention;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.observers.attention.AttentionPlateObserver;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 取消关注版块
 *
 */
public class ProtocolFollowForumSectionAppUserCancel extends ProtocolBase {

    private String mType;           // 请求类型
    private String mAttentionId;    // 关注id

    /**
     * 构造方法
     *
     * @param context
     * @param attentionId 关注的id
     * @param type        关注类型
     * @param listener
     */
    public ProtocolFollowForumSectionAppUserCancel(Context context, String attentionId, String type,
                                                   IProtocolListener listener) {
        super(context, listener);
        mType = type;
        mAttentionId = attentionId;
        mActionName = "v3.user.cancelFollowForumSectionApp";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            // 外层jsonobject
            JSONObject tmpObj = result.getJSONObject(mActionName);
            //错误码
            int code = tmpObj.optInt("code");
            // 提示msg
            String msg = tmpObj.getString("msg");

            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                // 取消关注成功
                AttentionPlateObserver.getInst().attentionCancel(mAttentionId);
                mapResult = new KeyValuePair(200, msg);
            } else {
                // 关注不存在
                if (8 == code) {
                    // 通知取消关注
                    AttentionPlateObserver.getInst().attentionCancel(mAttentionId);
                    mapResult = new KeyValuePair(200, msg);
                } else {
                    // Unlike the follow request, the server code is dropped here, and the caller
                    // only sees -1.
                    mapResult = new KeyValuePair(-1, msg);
                }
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
        // 关注id
        argsMap.put(mType, mAttentionId);
    }
}
