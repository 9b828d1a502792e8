/*
 * Loads one page of comments for a forum post, sending the post id, order type, page and page size
 * in the request map. parseResult builds an EntityCommentBean for each object in the results array
 * and returns the list with 200. A failure reply gives -1 with the server message. Any exception
 * while reading turns the whole page into ERROR, including one thrown by a bean constructor.
 */
package com.garnorio.ccpay.network.protocols.community;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子评论
 *
 */
public class ProtocolCommunityComment extends ProtocolBase {

    /**
     * These are values for the type argument, which is sent as order_type; TYPE_TIME selects the
     * floor_desc ordering.
     */
    public static final String TYPE_TIME = "floor_desc";
    public static final String TYPE_NORMAL = "";

    private int mPage;          // 页数
    private String mType;
    private int mPageSize;      // 页面大小
    private String mSubjectId;  // 帖子id

    /**
     * 构造方法
     *
     * @param context
     * @param subjectId 帖子id
     * @param type  排序规则,目前可选按照时间排序
     * @param page 页数
     * @param pageSize  加载数量大小
     * @param listener
     */
    public ProtocolCommunityComment(Context context, String subjectId,String type,int page, int pageSize,
                                    IProtocolListener listener) {
        super(context, listener);
        mPage = page;
        mType = type;
        mPageSize = pageSize;
        mSubjectId = subjectId;
        mActionName = "v3.forum.subjectCommentList";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            // 外层jsonobject
            JSONObject tmpObj = result.getJSONObject(mActionName);
            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {

                List<EntityCommentBean> beanList = new ArrayList<>();
                // When results is present but not an array, such as a JSON null or an object, the
                // list stays empty and the reply is still 200. A missing results key makes get
                // throw and yields ERROR.
                if (tmpObj.get("results") instanceof JSONArray) {
                    JSONArray datas = tmpObj.getJSONArray("results");// 获取JSON数组
                    for (int i = 0; i < datas.length(); i++) {
                        // getJSONObject throws for a non-object element, so one bad entry discards
                        // the entries already parsed.
                        JSONObject data = datas.getJSONObject(i);
                        EntityCommentBean bean = new EntityCommentBean(data);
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
        // 帖子id
        argsMap.put("subject_id", mSubjectId);
        // 类型
        argsMap.put("order_type", mType);
        // 页数
        argsMap.put("page", mPage);
        // 页面大小
        argsMap.put("page_size", mPageSize);
    }
}
