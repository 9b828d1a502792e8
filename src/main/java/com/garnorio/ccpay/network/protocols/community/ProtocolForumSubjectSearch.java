/*
 * Searches forum subjects in a section by keyword under v3.search.forumSubject, one page at a
 * time. The parameters stored by the constructor are sent by setupKeyValues, with the keywords
 * under q. parseResult turns the reply into a list of EntityCommunitySubjectItemBean under code
 * 200.
 */
package com.garnorio.ccpay.network.protocols.community;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProtocolForumSubjectSearch extends ProtocolBase {

    private String mSectionId;
    private String mKeyWords;

    private int mPage;
    private int mPageSize;

    public ProtocolForumSubjectSearch(Context context, String sectionId, String keyWords,int page, int pagesize, IProtocolListener listener) {
        super(context, listener);
        this.mSectionId = sectionId;
        this.mKeyWords = keyWords;

        this.mPage = page;
        this.mPageSize = pagesize;

        this.mActionName = "v3.search.forumSubject";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair<Integer, Object> resultData;
        try {
            JSONObject result = jsonObject.getJSONObject(mActionName);
            if (result.getBoolean("isSuccess")) {
                List<EntityCommunitySubjectItemBean> itemBeanArrayList = new ArrayList<>();
                Object object = result.get("results");
                // A value other than a JSON array, such as null or an object, leaves the list
                // empty, so a search with no hits still yields (200, empty list).
                if (object instanceof JSONArray) {
                    JSONArray array = result.getJSONArray("results");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object1 = array.getJSONObject(i);
                        EntityCommunitySubjectItemBean itemBean = new EntityCommunitySubjectItemBean(object1);
                        itemBeanArrayList.add(itemBean);
                    }
                }
                resultData = new KeyValuePair<>(200, itemBeanArrayList);
            } else {
                String msg = result.getString("msg");
                // Failure is reported as -1 with the server msg. A missing msg or action section
                // throws, and the catch returns ERROR.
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
        params.put("section_id", mSectionId);
        // The keywords are sent as given; no trimming or empty check is done here.
        params.put("q", mKeyWords);
        params.put("page", mPage);
        params.put("page_size", mPageSize);
    }
}
