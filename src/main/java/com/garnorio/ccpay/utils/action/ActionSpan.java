/*
 * Wraps an ActionTranslator as a clickable span. Clicks go to the translator's actionClick with
 * the context given at construction. The drawn text gets a fixed color and an optional underline.
 */
package com.garnorio.ccpay.utils.action;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 动作代理
 */
public class ActionSpan extends ClickableSpan
{
	private ActionTranslator mActionTranslator;
	private int mTextColor;
	private Context mContext;
	private boolean mUnderlineText;
	
	public ActionSpan(Context context,ActionTranslator actionTranslator,
			int textColor, boolean underlineText) 
	{
		this.mContext = context;
		this.mTextColor = textColor;
		this.mActionTranslator = actionTranslator;
		this.mUnderlineText = underlineText;
	}

	@Override
	public void onClick(View widget)
	{
		if (mActionTranslator != null)
		{
			mActionTranslator.actionClick(mContext);
		}
	}
	
	@Override
	public void updateDrawState(TextPaint ds)
	{
		// Base styling runs first so the color and underline set next override the default link
		// look it applies.
		super.updateDrawState(ds);
		ds.setColor(mTextColor);
		ds.setUnderlineText(mUnderlineText);
	}

}
