/*
 * Callback contract run once a reply to a comment succeeds, handed both the comment bean and the
 * new reply bean.
 */
package com.garnorio.ccpay.utils.reply;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.bean.EntityCommentReplyBean;

public interface OnReplyCommentAction {

	/**
	 * 评论成功时回调
	 * @param commentBean
	 * @param commentReplyBean
	 */
	public void replySuccess(EntityCommentBean commentBean, EntityCommentReplyBean commentReplyBean);
	
}
