/*
 * Loads the recommended post list for one section, with section_id as the only argument.
 * parseResult wraps each object of the results array in an EntityCommunityNoticeItemBean and
 * returns the list with 200. Failure replies give -1 with the message. Any exception, whether from
 * the JSON or from a bean constructor, gives ERROR.
 */
package com.garnorio.ccpay.network.protocols.community;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommunityNoticeItemBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 社区首页帖子列表
 *
 */
public class ProtocolForumNoticeList extends ProtocolBase {

    private String mSectionId;

    /**
     * 构造方法
     *
     * @param context
     * @param sectionId 版块id
     * @param listener
     */
    public ProtocolForumNoticeList(Context context, String sectionId, IProtocolListener listener) {
        super(context, listener);
        mSectionId = sectionId;
        mActionName = "v3.forum.recommendSubjectList";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            // 外层jsonobject
            JSONObject tmpObj = result.getJSONObject(mActionName);

            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                List<EntityCommunityNoticeItemBean> beanList = new ArrayList<>();
                // A results value that is present but not an array yields an empty list with 200,
                // so callers cannot tell it from an empty array.
                if (tmpObj.get("results") instanceof JSONArray) {
                    JSONArray datas = tmpObj.getJSONArray("results");// 获取JSON数组
                    for (int i = 0; i < datas.length(); i++) {
                        // One entry that is not an object throws and turns the whole reply into
                        // ERROR rather than being skipped.
                        JSONObject data = datas.getJSONObject(i);
                        EntityCommunityNoticeItemBean bean = new EntityCommunityNoticeItemBean(data);
                        beanList.add(bean);
                    }
                }
                // The list keeps the server's order, and nothing is sorted or filtered.
                mapResult = new KeyValuePair(200, beanList);
            } else {
                // 提示信息
                String msg = tmpObj.getString("msg");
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
        // 版块id
        argsMap.put("section_id", mSectionId);
    }
}
