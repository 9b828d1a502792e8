/*
 * Likes a forum comment by sending comment_id. On success, OnPraiseCommentObserver is notified
 * with false and CommunityKeeper records the like for the current user id; then the reply's
 * results string is returned with 200. Server code 10001 marks the comment as already liked: the
 * observer gets true and the like is recorded too, yet the result is still -1 with the message.
 * JSON errors return ERROR.
 */
package com.garnorio.ccpay.network.protocols.community;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.observers.praise.CommunityKeeper;
import com.garnorio.ccpay.observers.praise.OnPraiseCommentObserver;
import com.garnorio.ccpay.utils.CommunityHelperUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 评论点赞
 *
 */
public class ProtocolCommunityCommentPraise extends ProtocolBase {

    private String mPraiseId;

    /**
     * 构造方法
     *
     * @param context
     * @param praiseId 点赞的评论id
     * @param listener
     */
    public ProtocolCommunityCommentPraise(Context context, String praiseId, IProtocolListener listener) {
        super(context, listener);
        mPraiseId = praiseId;
        mActionName = "v3.forum.subjectCommentPraise";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            // 外层jsonobject
            JSONObject tmpObj = result.getJSONObject(mActionName);

            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                // 返回结果
                String results = tmpObj.getString("results");
                // 通知点赞更新
                OnPraiseCommentObserver.getInst().onChangePraise(mPraiseId, false);
                // 写入点赞数据
                CommunityKeeper.writeCommentPraiseByUser(mContext, mPraiseId, CommunityHelperUtils.getIns().getUserId());
                mapResult = new KeyValuePair(200, results);
            } else {
                // This uses getInt, not optInt, so a failure reply without code throws and becomes
                // ERROR, skipping msg.
                int code = tmpObj.getInt("code");
                // 已点赞
                if (code == 10001) {
                    // 通知点赞更新
                    OnPraiseCommentObserver.getInst().onChangePraise(mPraiseId, true);
                    // 写入已点赞的数据
                    CommunityKeeper.writeCommentPraiseByUser(mContext, mPraiseId, CommunityHelperUtils.getIns().getUserId());
                }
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
        // 评论id
        argsMap.put("comment_id", mPraiseId);
    }
}
