/*
 * Holds a <url=...>...</url> match; a click opens the address from inside the opening tag, not the
 * display text, through AppManager.
 */
package com.garnorio.ccpay.utils.action;

import android.content.Context;

import com.garnorio.ccpay.utils.AppManager;

/**
 * 翻译动作：URL
 */
public class ActionUrlTranslator extends ActionTranslator
{
	public ActionUrlTranslator(String parentStr, String action,
			int start, int end)
	{
		super(parentStr, action, start, end);
	}
	@Override
	public void actionClick(Context context)
	{
		AppManager.openUrl(context, this.mAction);
	}

}
