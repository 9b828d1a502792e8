/*
 * Asks under v4.forum.getBtGameRewardForumSubject for a subject id, sending no request fields and
 * answering false to needUserInfo. Success with a "results" object yields 200 with the id. A
 * failure flag yields -1 with the message, and everything else yields ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取BT游戏奖励论坛帖子ID
 */
public class ProtocolBtGameRewardForumSubject extends ProtocolBase {

    public ProtocolBtGameRewardForumSubject(Context context, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v4.forum.getBtGameRewardForumSubject";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        try{
            JSONObject jObj = jsonObject.getJSONObject(mActionName);
            boolean isSuccess = jObj.getBoolean("isSuccess");
            // A success flag without a "results" object falls out of this if and returns ERROR,
            // the same as a parse failure.
            if (isSuccess){
                JSONObject results = jObj.optJSONObject("results");
                if (results != null){
                    // optInt gives 0 when subjectId is missing or not numeric, so a 200 pair
                    // holding 0 is possible.
                    int subject = results.optInt("subjectId");
                    return new KeyValuePair<>(200,subject);
                }
            }else {
                String msg = jObj.getString("msg");
                return new KeyValuePair<>(-1,msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ERROR;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> treeMap) {

    }

    @Override
    protected boolean needUserInfo() {
        return false;
    }
}
