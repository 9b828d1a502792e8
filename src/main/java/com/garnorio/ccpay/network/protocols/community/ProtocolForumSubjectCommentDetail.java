/*
 * Loads one comment's detail by sending comment_id. parseResult returns 200 with an
 * EntityCommentBean when the reply succeeds and carries a results object. Every other reply falls
 * through to a shared tail that pairs a code with the server message, so msg must be present there
 * or ERROR is returned.
 */
package com.garnorio.ccpay.network.protocols.community;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 社区评论详情
 *
 */
public class ProtocolForumSubjectCommentDetail extends ProtocolBase {

    /**
     * 未被回复直接返回
     */
    public static final int CODE_NO_REPLY = 3000;

    private String mCommentId;

    /**
     * 构造方法
     *
     * @param context
     * @param commentId 评论id
     * @param listener
     */
    public ProtocolForumSubjectCommentDetail(Context context, String commentId, IProtocolListener listener) {
        super(context, listener);
        mCommentId = commentId;
        mActionName = "v3.forum.subjectCommentDetail";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            // 外层jsonobject
            JSONObject tmpObj = result.getJSONObject(mActionName);

            boolean isSuccess = tmpObj.getBoolean("isSuccess");

            // 状态码
            int code = tmpObj.optInt("code");

            if (isSuccess) {
                // 创建bean
                if (tmpObj.optJSONObject("results") != null) {
                    EntityCommentBean bean = new EntityCommentBean(tmpObj.getJSONObject("results"));
                    mapResult = new KeyValuePair(200, bean);
                    return mapResult;
                } else {
                    // A success reply whose results is not an object, such as a JSON null or an
                    // array, is reported as 3000 with the message.
                    code = CODE_NO_REPLY;
                }
            }

            String msg = tmpObj.getString("msg");// 提示信息
            // For failures, the server's own code is passed through unchanged rather than mapped
            // to -1.
            mapResult = new KeyValuePair(code, msg);

        } catch (Exception e) {
            // json解析异常
            e.printStackTrace();
            mapResult = ERROR;
        }
        return mapResult;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> argsMap) {
        // 评论id
        argsMap.put("comment_id", mCommentId);
    }
}
