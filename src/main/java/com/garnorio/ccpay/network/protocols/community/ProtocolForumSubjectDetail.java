/*
 * Requests one forum subject by id under the action name v3.forum.subjectDetail and turns the
 * reply into a KeyValuePair of a status code and a payload. The constructor stores the id,
 * setupKeyValues sends it as subject_id, and parseResult reads the part of the response keyed by
 * the action name.
 */
package com.garnorio.ccpay.network.protocols.community;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

public class ProtocolForumSubjectDetail extends ProtocolBase {

    /**
     * Status returned when the server reports success but results is not a JSON object, for
     * example an empty array.
     */
    public static final int CODE_NO_SUBJECT = 3000;

    private String mSubjectId;

    public ProtocolForumSubjectDetail(Context context, String subjectId, IProtocolListener listener) {
        super(context, listener);
        this.mSubjectId = subjectId;
        this.mActionName = "v3.forum.subjectDetail";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair<Integer, Object> resultData;
        try {
            JSONObject result = jsonObject.getJSONObject(mActionName);
            // optInt gives 0 when code is absent. The server code is kept only on the failure
            // branch; a parsed subject is always reported as 200.
            int code = result.optInt("code");
            if (result.getBoolean("isSuccess")) {
                Object object = result.get("results");
                if (object instanceof JSONObject) {
                    JSONObject object1 = result.getJSONObject("results");
                    EntityCommunitySubjectItemBean itemBean = new EntityCommunitySubjectItemBean(object1);
                    resultData = new KeyValuePair<>(200, itemBean);
                } else {
                    // Example: isSuccess true, results [] and msg "none" give (3000, "none"). A
                    // missing msg throws, and the catch returns ERROR.
                    code = ProtocolForumSubjectDetail.CODE_NO_SUBJECT;
                    String msg = result.getString("msg");
                    resultData = new KeyValuePair<>(code, msg);
                }
            } else {
                String msg = result.getString("msg");
                // For example, a server code of 401 gives (401, msg); a missing code gives (0,
                // msg).
                resultData = new KeyValuePair<>(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultData = ERROR;
        }
        return resultData;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> params) {
        params.put("subject_id", mSubjectId);
    }
}
