/*
 * Static launch helpers for community screens: section detail, topic detail, photo picking, camera
 * capture, floor-in-floor replies, topic search and new posts. Each builds an explicit Intent,
 * copies its arguments into extras under fixed keys and passes it to the inherited
 * ModuleUtils.startActivity. The camera launch is the exception: it needs an Activity and returns
 * its result under the caller's request code.
 */
package com.garnorio.ccpay.utils.startactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.community.CommunityChoiceCameraPhotoActivity;
import com.garnorio.ccpay.app.community.CommunityChoicePhotoActivity;
import com.garnorio.ccpay.app.community.CommunityPlateDetailActivity;
import com.garnorio.ccpay.app.community.CommunityPostNormalActivity;
import com.garnorio.ccpay.app.community.CommunitySubjectDetailActivity;
import com.garnorio.ccpay.app.community.CommunitySubjectFloorDetailActivity;
import com.garnorio.ccpay.app.community.CommunitySubjectSearchActivity;

/**
 * 社区模块跳转工具类
 *
 */
public class CommunityModuleUtils extends ModuleUtils {

	/**
	 * 启动社区版块detail
	 * @param context
	 * @param title
	 * @param sectionId
	 */
	public static void startCommunityPlateDetailActivity(Context context, String title, String sectionId) {
		Intent intent = new Intent(context, CommunityPlateDetailActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("section_id", sectionId);
		startActivity(context, intent);
	}

	/**
	 * 启动社区专题详情界面
	 * @param context
	 * @param subjectTitle
	 * @param subjectId
	 */
	public static void startCommunitySubjectDetailActivity(Context context, String subjectTitle, String subjectId) {
		Intent intent = new Intent(context, CommunitySubjectDetailActivity.class);
		// The subject id is written before the title, but extras are keyed, so the order does not
		// matter to the receiver.
		intent.putExtra("subject_id", subjectId);
		intent.putExtra("subject_title", subjectTitle);
		startActivity(context, intent);
	}

	/**
	 * 启动图片选择器
	 * @param context
	 */
	public static void startCommunityChoicePhotoActivity(Context context, int photoCount) {
		Intent intent = new Intent(context, CommunityChoicePhotoActivity.class);
		// The count is an int extra under "num", unlike the String "num" values written by the
		// wallet helpers, so the picker must read it as an int.
		intent.putExtra("num", photoCount);
		startActivity(context, intent);
	}

	/**
	 * 启动照相机
	 */
	public static void startCommunityChoiceCameraPhotoActivity(Activity activity, String fileName, int code) {
		Intent intent = new Intent(activity, CommunityChoiceCameraPhotoActivity.class);
		intent.putExtra("file_name", fileName);
		// The captured photo reaches activity's onActivityResult under the caller's code; fileName
		// is sent under "file_name".
		activity.startActivityForResult(intent, code);
	}

	/**
	 * 启动楼中的楼列表界面
	 * @param context
	 */
	public static void startCommunitySubjectFloorDetailActivity(Context context, String title, String commentId, String userId, String userName, boolean self) {
		Intent intent = new Intent(context, CommunitySubjectFloorDetailActivity.class);
		// Carries five extras: is_self is a boolean and the rest are strings, so the receiver must
		// read each one with the matching getter.
		intent.putExtra("comment_id", commentId);
		intent.putExtra("is_self", self);
		intent.putExtra("user_id", userId);
		intent.putExtra("user_name", userName);
		intent.putExtra("title", title);
		startActivity(context, intent);
	}

	/**
	 * 启动社区专题搜索界面
	 * @param context
	 * @param sectionId
	 */
	public static void startCommunitySubjectSearchActivity(Context context, String sectionId) {
		Intent intent = new Intent(context, CommunitySubjectSearchActivity.class);
		// The search and new-post screens both receive only the section id, under "section_id".
		intent.putExtra("section_id", sectionId);
		startActivity(context, intent);
	}

	/**
	 * 启动社区发帖界面
	 * @param context
	 * @param id
	 */
	public static void startCommunityPostNormalActivity(Context context, String id) {
		Intent intent = new Intent(context, CommunityPostNormalActivity.class);
		intent.putExtra("section_id", id);
		startActivity(context, intent);
	}

}
