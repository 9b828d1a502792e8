package com.garnorio.ccpay.utils.reply;

/**
 * 进行回复操作的回调
 *
 */
public interface ReplySendAction extends OnReplyCommentAction {

	/**
	 * 获取数据
	 * @return
	 */
	public ReplyUserSpan getReplyUserSpan();
	
	/**
	 * 是否是回复楼层
	 * @return
	 */
	public boolean replyToFloor();
	
}
