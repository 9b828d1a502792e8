/*
 * Records and looks up, in the app-private "community_praise" preferences file, whether a user has
 * praised a subject or a comment. Each flag is stored under the key id + "_" + userId with the
 * value 1, and a missing key reads back as 0, which means not praised. Subject and comment entries
 * share one file and the same key format, so a subject id and a comment id with equal text map to
 * the same entry. Writes use commit(), which saves before returning.
 */
package com.garnorio.ccpay.observers.praise;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储用户赞的工具
 */
public class CommunityKeeper {
	public static final String FILE_NAME = "community_praise";

	/**
	 * 写入用户主题是否他赞过
	 * 
	 * @param userId
	 * @param subjectId
	 */
	public final static void writeSubjectPraiseByUser(Context context, String subjectId,
			String userId) {
		SharedPreferences preferences = context.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// For example, subjectId "42" and userId "7" give the key "42_7", which is set to 1.
		editor.putInt(subjectId + "_" + userId, 1);
		editor.commit();
	}
	
	/**
	 * 是不是当前用户已经赞过这个
	 * @param context
	 * @param subjectId
	 * @param userId
	 * @return
	 */
	public final static boolean isPraiseByUser(Context context,
			String subjectId, String userId) {
		SharedPreferences preferences = context.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		// A key that was never written falls back to 0, so the method returns false.
		int value = preferences.getInt(subjectId + "_" + userId, 0);
		return value == 1;
	}
	
	/**
	 * 将用户的点赞保存到本地
	 */
	public final static void writeCommentPraiseByUser(Context context, String commentId,
			String userId) {
		SharedPreferences preferences = context.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// This uses the same key shape as the subject write: commentId "9" and userId "7" give
		// "9_7".
		editor.putInt(commentId + "_" + userId, 1);
		editor.commit();
	}
	
	/**
	 * 是不是当前用户已经点赞过这个
	 * @param context
	 * @param commentId
	 * @param userId
	 * @return
	 */
	public final static boolean isCommentPraiseByUser(Context context, String commentId, String userId) {
		SharedPreferences preferences = context.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		int value = preferences.getInt(commentId + "_" + userId, 0);
		return value == 1;
	}
	
	
}
