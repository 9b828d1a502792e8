/*
 * Clickable span for a user name inside reply text. It draws the name in its own colour and size,
 * paints a background while flagged as pressed, and on click forwards the stored comment id, user
 * id and name to a ReplyUserAction.
 */
package com.garnorio.ccpay.utils.reply;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 内容Span
 *
 */
public class ReplyUserSpan extends ClickableSpan {
	
	private int mTextColor;
	private int mBgColor;
	
	/** 点击的回调 */
	private ReplyUserAction mAction;

	// 评论的id
	private String mCommentId;
	// 用户的id
	private String mUserId;
	// 用户的名称
	private String mUserName;

	/**
	 * Read only in updateDrawState; callers toggle it through setPressed and need a redraw before
	 * the change shows.
	 */
	private boolean mPressed;
	
	/** 文字大小 */
	private float mTextSize;
	
	public ReplyUserSpan(ReplyUserAction action, String postId, String userId, String userName, int textColor, float textSize,int bgColor) {
		mAction = action;
		this.mCommentId = postId;
		this.mUserId = userId;
		this.mUserName = userName;
		this.mTextColor = textColor;
		this.mTextSize = textSize;
		this.mBgColor = bgColor;
	}

	/**
	 * Leaves the action null, so a click only redraws, and leaves the pressed background colour at
	 * 0.
	 */
	public ReplyUserSpan(String postId, String userId, String userName, int textColor, float textSize){
		this.mCommentId = postId;
		this.mUserId = userId;
		this.mUserName = userName;
		this.mTextColor = textColor;
		this.mTextSize = textSize;
	}

	@Override
	public void onClick(View widget) {
		// Invalidating first makes the view redraw, so a changed pressed state is painted.
		widget.invalidate();
		if (mAction != null){
			mAction.replyToUser(mCommentId, mUserId, mUserName);
		}
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		// Does not call super, so ClickableSpan's default link colour and underline are never
		// applied; when not pressed, bgColor keeps whatever the paint already had.
		if (mPressed){
			ds.bgColor = mBgColor;
		}
		ds.setColor(mTextColor);
		ds.setTextSize(mTextSize);
	}

	public void setPressed(boolean pressed){
		this.mPressed = pressed;
	}

	public String getUserId() {
		return mUserId;
	}

	public String getUserName() {
		return mUserName;
	}

	public String getCommentId() {
		return mCommentId;
	}

	public void setUserId(String userId) {
		mUserId = userId;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}

	public void setCommentId(String commentId) {
		mCommentId = commentId;
	}
}
