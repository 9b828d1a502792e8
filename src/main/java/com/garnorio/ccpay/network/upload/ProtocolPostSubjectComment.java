/*
 * Builds the request that adds a comment to a subject from the subject id, text and media id list.
 * On success it returns 200 with an EntityCommentBean built from the results object; otherwise it
 * returns -1 with code and message text.
 */
package com.garnorio.ccpay.network.upload;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

public class ProtocolPostSubjectComment extends ProtocolBase{

    private String mSubjectId;//> 帖子id
    private String mPostContent;//> 发帖内容
    private String mBitmapList; //> 图片id列表

    public ProtocolPostSubjectComment(Context context, String subjectId,String postContent, String bitmapList, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v3.forum.postSubjectComment";
        mSubjectId = subjectId;
        mPostContent = postContent;
        mBitmapList = bitmapList;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kvMap) {
        // All three keys are always put, whatever their values.
        kvMap.put("subject_id", mSubjectId);
        kvMap.put("comment_content", mPostContent);
        kvMap.put("comment_media_list", mBitmapList);
    }

    @Override
    public Object parseResult(JSONObject resultObj) {
        KeyValuePair kv = ERROR;
        try {
            // Any exception, including a missing results object on success or a throw from the
            // EntityCommentBean constructor, is swallowed and leaves the result as ERROR.
            JSONObject tmpObj = resultObj.getJSONObject(mActionName);
            boolean result = tmpObj.getBoolean("isSuccess");
            if (result) {
                JSONObject resultsObj = tmpObj.getJSONObject("results");
                EntityCommentBean bean = new EntityCommentBean(resultsObj);
                kv = new KeyValuePair<Integer, Object>(200, bean);
            } else {
                // The failure text joins code and msg with " : ", and missing fields become empty
                // strings through optString, e.g. code 500 with no msg gives "500 : ".
                String tmpMsg = tmpObj.optString("msg");
                String code = tmpObj.optString("code");
                if (code == null)
                    code = "unknown";
                if (tmpMsg == null)
                    tmpMsg = "unkown";
                kv = new KeyValuePair<Integer, Object>(-1, code + " : " + tmpMsg);
            }
        } catch (Exception e) {

        }
        return kv;
    }
}
