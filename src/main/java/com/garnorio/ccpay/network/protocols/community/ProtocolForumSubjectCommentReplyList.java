/*
 * Loads one page of replies under a comment, sending comment_id, page and page_size in the
 * request. parseResult builds an EntityCommentReplyBean for each results entry and returns the
 * list with 200. A failure reply gives -1 with the message, and any exception while reading or
 * building gives ERROR.
 */
package com.garnorio.ccpay.network.protocols.community;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommentReplyBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回复该楼层的楼层回复
 *
 */
public class ProtocolForumSubjectCommentReplyList extends ProtocolBase {

    private String mCommentId;  // 评论id
    /**
     * Page and page size are sent as given, and no range check is made on them here.
     */
    private int mPage;          // 页数
    private int mPageSize;      // 页面大小

    /**
     * 构造方法
     *
     * @param context
     * @param commentId 评论id
     * @param page      页数
     * @param pageSize  页面大小
     * @param listener
     */
    public ProtocolForumSubjectCommentReplyList(Context context, String commentId, int page, int pageSize, IProtocolListener listener) {
        super(context, listener);
        mCommentId = commentId;
        mPage = page;
        mPageSize = pageSize;
        mActionName = "v3.forum.subjectCommentReplyList";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            // 外层jsonobject
            JSONObject tmpObj = result.getJSONObject(mActionName);

            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                List<EntityCommentReplyBean> beanList = new ArrayList<>();
                // A non-array results still returns 200 with an empty list, identical to the
                // result for an empty array.
                if (tmpObj.get("results") instanceof JSONArray) {
                    JSONArray datas = tmpObj.getJSONArray("results");// 获取JSON数组
                    for (int i = 0; i < datas.length(); i++) {
                        // A single non-object entry throws, and the entries already built are
                        // discarded along with the ERROR result.
                        JSONObject data = datas.getJSONObject(i);
                        EntityCommentReplyBean bean = new EntityCommentReplyBean(data);
                        beanList.add(bean);
                    }
                }

                mapResult = new KeyValuePair(200, beanList);
            } else {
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
        argsMap.put("comment_id", mCommentId);
        // 页数
        argsMap.put("page", mPage);
        // 页面大小
        argsMap.put("page_size", mPageSize);
    }
}
