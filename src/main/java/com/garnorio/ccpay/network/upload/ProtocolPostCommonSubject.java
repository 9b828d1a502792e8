/*
 * Builds the request that creates a forum subject from a section id, title, content and a
 * comma-separated media id list, and reduces the reply to a code and text pair.
 */
package com.garnorio.ccpay.network.upload;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

public class ProtocolPostCommonSubject extends ProtocolBase {
    private String mSectionId;
    private String mPostTitle;
    private String mPostContent;
    private String mBitmapList;

    public ProtocolPostCommonSubject(Context context, String sectionId, String postTitle,
                                     String postContent, String bitmapList,
                                     IProtocolListener listener) {
        super(context, listener);
        mActionName = "v3.forum.postCommonSubject";
        mSectionId = sectionId;
        mPostTitle = postTitle;
        mPostContent = postContent;
        mBitmapList = bitmapList;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kvMap) {
        // All four keys are always put, whatever their values.
        kvMap.put("section_id", mSectionId);
        kvMap.put("subject_title", mPostTitle);
        kvMap.put("subject_content", mPostContent);
        kvMap.put("subject_media_list", mBitmapList);
    }

    @Override
    public boolean isUseSynchronousMode() {
        // Asks the base class for synchronous mode for this request.
        return true;
    }

    @Override
    public Object parseResult(JSONObject resultObj) {
        // Any exception, such as a missing action object or isSuccess field, is swallowed and
        // leaves the result as ERROR.
        KeyValuePair kv = ERROR;
        try {
            JSONObject tmpObj = resultObj.getJSONObject(mActionName);
            boolean result = tmpObj.getBoolean("isSuccess");
            if (result) {
                // Success carries no data from the reply, only the fixed text with code 200.
                kv = new KeyValuePair<Integer, String>(200, "success");
            } else {
                // optString yields an empty string for a missing field, so the text can be just "
                // : "; e.g. code 403 with msg denied gives -1 with "403 : denied".
                String tmpMsg = tmpObj.optString("msg");
                String code = tmpObj.optString("code");
                if (code == null)
                    code = "unknown";
                if (tmpMsg == null)
                    tmpMsg = "unkown";
                kv = new KeyValuePair<Integer, String>(-1, code + " : " + tmpMsg);
            }
        } catch (Exception e) {

        }
        return kv;
    }

}
