/*
 * Posts a reply to a forum comment under v3.forum.postSubjectCommentReply and returns the created
 * reply. The constructor keeps the comment id, the reply text and the id of the user being replied
 * to. setupKeyValues sends them, and parseResult wraps the results object in an
 * EntityCommentReplyBean under code 200.
 */
package com.garnorio.ccpay.network.protocols.community;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommentReplyBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

public class ProtocolPostSubjectCommentReply extends ProtocolBase {

    private String mCommentId;
    private String mContent;
    /**
     * Holds the userId constructor argument, which is sent as reply_to_user_id.
     */
    private String mTouSerId;


    public ProtocolPostSubjectCommentReply(Context context, String commentId, String content, String userId, IProtocolListener listener) {
        super(context, listener);
        this.mCommentId = commentId;
        this.mContent = content;
        this.mTouSerId = userId;
        this.mActionName = "v3.forum.postSubjectCommentReply";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair<Integer, Object> resultData;
        try {
            JSONObject result = jsonObject.getJSONObject(mActionName);
            if (result.getBoolean("isSuccess")) {
                // Unlike the list protocols, there is no type check here: a results value that is
                // not an object throws, and the call returns ERROR.
                JSONObject object = result.getJSONObject("results");
                EntityCommentReplyBean commentReplyBean = new EntityCommentReplyBean(object);
                resultData = new KeyValuePair<>(200, commentReplyBean);
            } else {
                String msg = result.getString("msg");
                // Failure carries -1 and the server msg, whatever code the server sent.
                resultData = new KeyValuePair<>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultData = ERROR;
        }
        return resultData;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> params) {
        params.put("comment_id", mCommentId);
        params.put("reply_content", mContent);
        params.put("reply_to_user_id", mTouSerId);
    }
}
