package com.garnorio.ccpay.bean.data;

import com.garnorio.ccpay.bean.EntityCommunityNoticeItemBean;
import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;

import java.util.ArrayList;
import java.util.List;

/** 
 * 社区版块信息 */
public class EntityCommunityPlateDataBean {

    /**
     * 版块下的帖子列表
     */
    public List<EntityCommunitySubjectItemBean> subjectItemBeanList = new ArrayList<>();

    /**
     * 公告列表.
     */
    public List<EntityCommunityNoticeItemBean> noticeItemBeanList = new ArrayList<>();
}
