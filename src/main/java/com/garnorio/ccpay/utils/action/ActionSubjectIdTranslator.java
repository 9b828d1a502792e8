/*
 * Holds a <subject_id=...>...</subject_id> match. A click opens the community subject detail
 * screen, passing the display text and the id taken from the tag.
 */
package com.garnorio.ccpay.utils.action;

import android.content.Context;

import com.garnorio.ccpay.utils.startactivity.CommunityModuleUtils;

/**
 * 翻译动作：帖子Id
 */
public class ActionSubjectIdTranslator extends ActionTranslator
{
	public ActionSubjectIdTranslator(String parentStr, String action,
			int start, int end)
	{
		super(parentStr, action, start, end);
	}

	@Override
	public void actionClick(Context context)
	{
		CommunityModuleUtils.startCommunitySubjectDetailActivity(context, mParentStr, mAction);
	}

}
