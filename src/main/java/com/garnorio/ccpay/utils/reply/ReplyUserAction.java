package com.garnorio.ccpay.utils.reply;

/**
 * Receives the ids and name stored in a ReplyUserSpan when it is clicked.
 */
public interface ReplyUserAction {

	/**
	 * 回复用户
	 * @param commentUserId 评论的id
	 * @param userId 用户的id
	 * @param name 用户的名称
	 */
	public void replyToUser(String commentUserId, String userId, String name);
	
}
