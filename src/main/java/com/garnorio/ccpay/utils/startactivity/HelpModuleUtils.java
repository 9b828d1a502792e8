/*
 * Helpers for the help module: a check that a QQ number field is not empty, and launchers for the
 * help and customer service screens. The class does not extend ModuleUtils, so it calls
 * ModuleUtils.startActivity by class name.
 */
package com.garnorio.ccpay.utils.startactivity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garnorio.ccpay.app.CustomerServiceActivity;
import com.garnorio.ccpay.app.HelpActivity;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.pay.sdk.help.R;

/**
 * 帮助模块跳转工具类
 *
 */
public class HelpModuleUtils {

	/**
	 * Returns true for any non-empty text. Only empty text fails, and failing also shows a toast
	 * and recolours the field.
	 */
	public static boolean matchingQQCode(TextView textView){
        String text = textView.getText().toString();
        boolean result = true;
        if(text.length() == 0){
            result = false;
            showNotice(textView, textView.getResources().getString(R.string.lion_toast_feedback_notice_2), 0xFFFF0000);
        }
        return result;
    }

    /**
     * Shows a short toast, then makes the field focusable, including in touch mode, and sets its
     * text colour; this method never puts the old colour back.
     */
    private static void showNotice(TextView textView, String text, int errorColor){
		ToastUtils.showShortToast(textView.getContext(), text);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setTextColor(errorColor);
    }

	/**
	 * 启动帮助界面
	 * @param context
	 */
	public static void startHelpActivity(Context context) {
		Intent intent = new Intent(context, HelpActivity.class);
		ModuleUtils.startActivity(context, intent);
	}
	
	/**
	 * 启动SDK的帮助界面
	 * @param context
	 */
	public static void startHelpActivity(Context context, int index) {
		Intent intent = new Intent(context, HelpActivity.class);
		// The index goes in as an int extra; the one-argument overload above sends none.
		intent.putExtra("index", index);
		ModuleUtils.startActivity(context, intent);
	}
	
	/**
	 * 启动客服界面
	 * @param context
	 * @param url
	 */
	public static void startCustomerServiceActivity(Context context, String url) {
		Intent intent = new Intent(context, CustomerServiceActivity.class);
		intent.putExtra("url", url);
		ModuleUtils.startActivity(context, intent);
	}
}
