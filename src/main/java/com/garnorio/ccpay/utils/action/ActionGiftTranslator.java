/*
 * Holds one <gift_id=...>...</gift_id> match from matchGrammar, keeping the id, the inner display
 * text and its offsets.
 */
package com.garnorio.ccpay.utils.action;

import android.content.Context;

/**
 * 翻译动作：礼包
 */
public class ActionGiftTranslator extends ActionTranslator
{
	public ActionGiftTranslator(String parentStr, String action,
			int start, int end)
	{
		super(parentStr, action, start, end);
	}

	@Override
	public void actionClick(Context context)
	{
	}

}
