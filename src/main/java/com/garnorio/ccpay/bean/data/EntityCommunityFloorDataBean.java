package com.garnorio.ccpay.bean.data;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.bean.EntityCommentReplyBean;

import java.util.ArrayList;
import java.util.List;

/** 
 * 楼层信息 */
public class EntityCommunityFloorDataBean {
    
    /**
     * 楼主消息
     */
    public EntityCommentBean commentBean;
    
    /**
     * 回复楼主的信息列表
     */
    public List<EntityCommentReplyBean> commentReplyBeanList = new ArrayList<>();
}
