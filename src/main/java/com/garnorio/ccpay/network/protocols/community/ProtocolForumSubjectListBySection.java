/*
 * Fetches one page of forum subjects in a section under v3.forum.subjectListBySection. The
 * constructor keeps the section id, subject slug, page and page size. setupKeyValues writes them
 * as request parameters, and parseResult turns the reply into a list of
 * EntityCommunitySubjectItemBean. ProtocolGetCommunityPlateDetailData builds it with page 1, size
 * 10 and an empty slug.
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

public class ProtocolForumSubjectListBySection extends ProtocolBase {

    public static final String TYPE_RECOMMEND = "v3-recommend-new";
    public static final String TYPE_VIDEO = "v3-video-new";

    private String mSectionId;
    private String mSubjectSlug;
    private int mPage;
    private int mPageSize;

    public ProtocolForumSubjectListBySection(Context context, String sectionId, String subjectSlug, int page,
                                             int pagesize, IProtocolListener listener) {
        super(context, listener);
        this.mSectionId = sectionId;
        this.mSubjectSlug = subjectSlug;
        this.mPage = page;
        this.mPageSize = pagesize;
        this.mActionName = "v3.forum.subjectListBySection";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair<Integer, Object> resultData;
        try {
            JSONObject result = jsonObject.getJSONObject(mActionName);
            if (result.getBoolean("isSuccess")) {
                // The list is created before the type check, so a success whose results is not an
                // array still returns 200 with an empty list.
                List<EntityCommunitySubjectItemBean> itemBeanArrayList = new ArrayList<>();
                Object object = result.get("results");
                if (object instanceof JSONArray) {
                    JSONArray array = result.getJSONArray("results");
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws on an element that is not an object, which sends
                        // the whole page to ERROR instead of skipping that item.
                        JSONObject object1 = array.getJSONObject(i);
                        EntityCommunitySubjectItemBean itemBean = new EntityCommunitySubjectItemBean(object1);
                        itemBeanArrayList.add(itemBean);
                    }
                }
                resultData = new KeyValuePair<>(200, itemBeanArrayList);
            } else {
                String msg = result.getString("msg");
                // Failures always report -1 with the server msg as payload, whatever code the
                // server sent.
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
        params.put("subject_slug", mSubjectSlug);
        // page and page_size go in as Integer values, not strings.
        params.put("page", mPage);
        params.put("page_size", mPageSize);
    }
}
