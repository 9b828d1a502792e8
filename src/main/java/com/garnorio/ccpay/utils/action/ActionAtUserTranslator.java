/*
 * Holds one <user_id=...>...</user_id> match built by matchGrammar, whose display text gets a
 * leading "@" added there.
 */
package com.garnorio.ccpay.utils.action;

import android.content.Context;

/**
 * 翻译动作：@user_id文本
 */
public class ActionAtUserTranslator extends ActionTranslator
{
	public ActionAtUserTranslator(String parentStr, String action,
			int start,int end)
	{
		super(parentStr, action, start, end);
	}

	@Override
	public void actionClick(Context context)
	{
		
	}

}
