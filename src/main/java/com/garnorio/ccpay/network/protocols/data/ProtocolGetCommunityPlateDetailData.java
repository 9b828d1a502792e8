/*
 * Loads a section's page data by running two protocols together. Their results are merged into one
 * EntityCommunityPlateDataBean: the first page of subjects and the section's notice list.
 */
package com.garnorio.ccpay.network.protocols.data;

import android.content.Context;

import com.garnorio.ccpay.bean.data.EntityCommunityPlateDataBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.ProtocolCompositeBase;
import com.garnorio.ccpay.network.protocols.community.ProtocolForumNoticeList;
import com.garnorio.ccpay.network.protocols.community.ProtocolForumSubjectListBySection;

import java.util.List;

/**
 * 获取圈子内容的数据接口
 *
 */
public class ProtocolGetCommunityPlateDetailData extends ProtocolCompositeBase<EntityCommunityPlateDataBean> {

    public ProtocolGetCommunityPlateDetailData(Context context, String sectionId, IProtocolListener listener) {
        super(context, listener);
        // The sub-protocols get a null listener, and their results are handled in parseResult
        // below. The subject list asks for page 1 with 10 items and an empty slug.
        ProtocolForumSubjectListBySection protocolForumSubjectListBySection = new ProtocolForumSubjectListBySection(
                context, sectionId, "", 1, 10, null);
        ProtocolForumNoticeList protocolForumNoticeList = new ProtocolForumNoticeList(mContext, sectionId, null);
        addProtocols(protocolForumSubjectListBySection, protocolForumNoticeList);
    }

    @Override
    protected void parseResult(int position, EntityCommunityPlateDataBean entityCommunityPlateDataBean, Object resultData) {
        // The position checks assume index 0 is the subject list and index 1 is the notice list,
        // the order given to addProtocols. Changing that order means swapping these branches.
        if (position == 0) {
            // 获取主题列表
            entityCommunityPlateDataBean.subjectItemBeanList.addAll((List) resultData);
        } else if (position == 1) {
            // 获取公告列表
            entityCommunityPlateDataBean.noticeItemBeanList.addAll((List) resultData);
        }
    }

    @Override
    protected EntityCommunityPlateDataBean createDataBean() {
        // Supplies the bean whose two lists the branches above fill with addAll.
        return new EntityCommunityPlateDataBean();
    }
}
