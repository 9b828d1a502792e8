/*
 * Gathers the data a subject detail needs in one composite request. It holds the subject itself
 * and the first page of its comments, merged into an EntityCommunitySubjectDetailDataBean.
 */
package com.garnorio.ccpay.network.protocols.data;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;
import com.garnorio.ccpay.bean.data.EntityCommunitySubjectDetailDataBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.ProtocolCompositeBase;
import com.garnorio.ccpay.network.protocols.community.ProtocolCommunityComment;
import com.garnorio.ccpay.network.protocols.community.ProtocolForumSubjectDetail;

import java.util.List;

/**
 * 获取主题详情需要的数据接口
 *
 */
public class ProtocolGetCommunitySubjectDetailData extends ProtocolCompositeBase<EntityCommunitySubjectDetailDataBean> {

    public ProtocolGetCommunitySubjectDetailData(Context context, String subjectId, IProtocolListener listener) {
        super(context, listener);
        ProtocolForumSubjectDetail protocolForumSubjectDetail = new ProtocolForumSubjectDetail(context, subjectId, null);
        // Comments are requested for page 1 with 10 per page.
        ProtocolCommunityComment protocolCommunityComment = new ProtocolCommunityComment(context, subjectId, "", 1, 10, null);
        // The detail protocol is added first and the comment list second. This matches positions 0
        // and 1 in parseResult.
        addProtocols(protocolForumSubjectDetail, protocolCommunityComment);
    }

    @Override
    protected void parseResult(int position, EntityCommunitySubjectDetailDataBean entityCommunitySubjectDataBean, Object resultData) {
        // Position 0 expects the EntityCommunitySubjectItemBean that ProtocolForumSubjectDetail
        // returns with code 200. It replaces the field, while position 1 appends to the comment
        // list.
        if (position == 0) {
            // 主题详情
            entityCommunitySubjectDataBean.communitySubjectItemBean = (EntityCommunitySubjectItemBean) resultData;
        } else if (position == 1) {
            // 楼层列表
            entityCommunitySubjectDataBean.commentBeanList.addAll((List) resultData);
        }
    }

    @Override
    protected EntityCommunitySubjectDetailDataBean createDataBean() {
        return new EntityCommunitySubjectDetailDataBean();
    }
}
