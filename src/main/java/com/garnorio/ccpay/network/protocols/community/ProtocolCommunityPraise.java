/*
 * Likes a forum post by sending subject_id. On success, OnPraiseSubjectObserver is notified with
 * false, CommunityKeeper stores the like under the current user id, and the results string comes
 * back with 200. Code 8000 means the post was already liked: the same notify and store happen with
 * true, but the caller still gets -1 and the message. Any JSON error gives ERROR.
 */
package com.garnorio.ccpay.network.protocols.community;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.observers.praise.CommunityKeeper;
import com.garnorio.ccpay.observers.praise.OnPraiseSubjectObserver;
import com.garnorio.ccpay.utils.CommunityHelperUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 点赞
 *
 */
public class ProtocolCommunityPraise extends ProtocolBase {

    private String mPraiseId;

    /**
     * 构造方法
     *
     * @param context
     * @param praiseId 点赞的帖子id
     * @param listener
     */
    public ProtocolCommunityPraise(Context context, String praiseId, IProtocolListener listener) {
        super(context, listener);
        mPraiseId = praiseId;
        mActionName = "v3.forum.subjectPraise";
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
                OnPraiseSubjectObserver.getInst().onChangePraise(mPraiseId, false);
                // 写入点赞数据
                CommunityKeeper.writeSubjectPraiseByUser(mContext, mPraiseId, CommunityHelperUtils.getIns().getUserId());
                mapResult = new KeyValuePair(200, results);
            } else {
                // This is read with getInt, so a failure reply lacking code ends in ERROR.
                int code = tmpObj.getInt("code");
                // 已点赞
                if (code == 8000) {
                    // 通知点赞更新
                    OnPraiseSubjectObserver.getInst().onChangePraise(mPraiseId, true);
                    // 保存已点赞数据
                    CommunityKeeper.writeSubjectPraiseByUser(mContext, mPraiseId, CommunityHelperUtils.getIns().getUserId());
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
        // 点赞id
        argsMap.put("subject_id", mPraiseId);
    }
}
