/*
 * Builds one comment floor's data from two protocols run together. It holds the comment's own
 * detail and the first page of its replies, merged into an EntityCommunityFloorDataBean.
 */
package com.garnorio.ccpay.network.protocols.data;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.bean.data.EntityCommunityFloorDataBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.ProtocolCompositeBase;
import com.garnorio.ccpay.network.protocols.community.ProtocolForumSubjectCommentDetail;
import com.garnorio.ccpay.network.protocols.community.ProtocolForumSubjectCommentReplyList;

import java.util.List;

/**
 * 获取某个楼层的详细数据
 *
 */
public class ProtocolGetCommunitySubjectFloorData extends ProtocolCompositeBase<EntityCommunityFloorDataBean> {

    public ProtocolGetCommunitySubjectFloorData(Context context, String commentId, IProtocolListener listener) {
        super(context, listener);
        // 楼层详情
        ProtocolForumSubjectCommentDetail protocolForumSubjectCommentDetail = new ProtocolForumSubjectCommentDetail(context, commentId, null);
        // 回复列表
        ProtocolForumSubjectCommentReplyList protocolForumSubjectCommentReplyList = new ProtocolForumSubjectCommentReplyList(context, commentId, 1, 10, null);
        // The detail is added first and the reply list second, which parseResult depends on. The
        // reply list fetches page 1 with 10 replies, and both sub-protocols get a null listener.
        addProtocols(protocolForumSubjectCommentDetail, protocolForumSubjectCommentReplyList);
    }


    @Override
    protected void parseResult(int position, EntityCommunityFloorDataBean entityCommunityFloorDataBean, Object resultData) {
        // Position 0 stores the single comment bean, while position 1 appends the replies with
        // addAll, so earlier entries in the list are kept.
        if (position == 0) {
            // 楼层详情
            entityCommunityFloorDataBean.commentBean = (EntityCommentBean) resultData;
        } else if (position == 1) {
            // 回复列表
            entityCommunityFloorDataBean.commentReplyBeanList.addAll((List) resultData);
        }
    }

    @Override
    protected EntityCommunityFloorDataBean createDataBean() {
        // Supplies the bean that parseResult fills for both positions.
        return new EntityCommunityFloorDataBean();
    }
}
