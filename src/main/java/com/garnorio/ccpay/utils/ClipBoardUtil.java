/*
 * Reads and writes plain text on the system clipboard, returning "" or doing nothing when the
 * clipboard service is unavailable.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipBoardUtil {
	
	@TargetApi(11)
	public static String getClipBoardContent(Context context) {
	    ClipboardManager clip = (ClipboardManager) context
	            .getSystemService(Context.CLIPBOARD_SERVICE);// 获取剪贴板管理器
	    if (clip == null) {
	        return "";
	    }
	    ClipData primaryClip = clip.getPrimaryClip();
	    if (primaryClip != null) {
	        // Only the first item is read; a clip with no items, or whose first item has no text,
	        // gives "".
	        if (primaryClip.getItemCount() > 0) {
	            ClipData.Item item = primaryClip.getItemAt(0);
	            if (item != null && item.getText() != null) {
	                return item.getText().toString();
	            }
	        }
	    }
	    return "";
	}
	@TargetApi(11)
	public static void setClipBoardContent(Context context, String content) {
		ClipboardManager clip = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);// 获取剪贴板管理器
		if (clip == null) {
			return;
		}
		// Replaces the whole primary clip with one plain-text item under a fixed label.
		ClipData clipData = ClipData
				.newPlainText("Label", content);
		clip.setPrimaryClip(clipData);
	}
}
