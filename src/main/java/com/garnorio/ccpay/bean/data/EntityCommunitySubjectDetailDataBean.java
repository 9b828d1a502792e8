package com.garnorio.ccpay.bean.data;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;

import java.util.ArrayList;
import java.util.List;

/** 
 * 帖子详情 */
public class EntityCommunitySubjectDetailDataBean {

    /**
     * 帖子详情
     */
    public EntityCommunitySubjectItemBean communitySubjectItemBean;

    /**
     * 帖子下的跟贴列表
     */
    public List<EntityCommentBean> commentBeanList = new ArrayList<>();
}
