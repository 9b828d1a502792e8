/*
 * Follows a forum section or app and tells AttentionPlateObserver when the follow holds. The
 * caller picks the argument name through type, and setupKeyValues sends attentionId under it.
 * parseResult treats both isSuccess and server code 20 as success; in either case it notifies the
 * observer and returns 200 with the message. Any other failure returns the server's own code
 * instead of -1.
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
 * 关注版块帖子
 *
 */
public class ProtocolFollowForumSectionAppUserAdd extends ProtocolBase {

    private String mType;           // 请求类型
    private String mAttentionId;    // 关注id

    /**
     * 构造方法
     *
     * @param context
     * @param attentionId 关注的id
     * @param type        类型
     * @param listener
     */
    public ProtocolFollowForumSectionAppUserAdd(Context context, String attentionId, String type,
                                                IProtocolListener listener) {
        super(context, listener);
        mType = type;
        mAttentionId = attentionId;
        mActionName = "v3.user.addFollowForumSectionApp";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            // 外层jsonobject
            JSONObject tmpObj = result.getJSONObject(mActionName);
            // 提示msg
            String msg = tmpObj.getString("msg");
            // 错误码
            int code = tmpObj.optInt("code");
            boolean isSuccess = tmpObj.getBoolean("isSuccess");

            if (isSuccess) {
                // 通知关注
                AttentionPlateObserver.getInst().attentionSuccess(mAttentionId);
                mapResult = new KeyValuePair(200, msg);
            } else {
                // 关注成功，对象中已存在
                if (20 == code) {
                    // 通知关注
                    AttentionPlateObserver.getInst().attentionSuccess(mAttentionId);
                    mapResult = new KeyValuePair(200, msg);
                } else {
                    mapResult = new KeyValuePair(code, msg);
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
