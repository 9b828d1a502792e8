/*
 * Asks whether the user follows a given target, sending fromId under the caller-chosen requestKey.
 * parseResult turns an integer results of 1 into true, stores it in mHasFollow for hasFollow(),
 * and returns it with code 200. Failures return -1 with the message, and JSON errors return ERROR.
 */
package com.garnorio.ccpay.network.protocols.attention;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 是否关注版块
 *
 */
public class ProtocolForumSectionHasFollow extends ProtocolBase {
    /**
     * One key a caller can pass as requestKey.
     */
    public static final String TYPE_SECTION = "section_id";

    private String mRequestKey;
    private String mFromId;
    /**
     * This stays false until a successful parse, so a failed or unparsed request leaves
     * hasFollow() reporting false.
     */
    private boolean mHasFollow;

    /**
     * 构造方法
     *
     * @param context
     * @param fromId     关注对象id
     * @param requestKey 请求类型
     * @param listener
     */
    public ProtocolForumSectionHasFollow(Context context, String fromId, String requestKey,
                                         IProtocolListener listener) {
        super(context, listener);
        mFromId = fromId;
        mRequestKey = requestKey;
        mActionName = "v3.user.hasFollowForumSectionApp";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            // 外层jsonobject
            JSONObject tmpObj = result.getJSONObject(mActionName);

            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                int results = tmpObj.getInt("results");
                // Only exactly 1 counts as followed; 0, 2 or any other integer sets false.
                mHasFollow = results == 1;
                mapResult = new KeyValuePair(200, mHasFollow);
            } else {
                // 提示msg
                String msg = tmpObj.getString("msg");
                mapResult = new KeyValuePair(-1, msg);
            }
        } catch (Exception e) {
            // json解析异常
            e.printStackTrace();
            mapResult = ERROR;
        }
        return mapResult;
    }

    public boolean hasFollow() {
        return mHasFollow;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> argsMap) {
        // 关注对象id
        argsMap.put(mRequestKey, mFromId);
    }
}
