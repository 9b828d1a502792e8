/*
 * Base type for a parsed inline action tag, plus the parser that recognises one. matchGrammar
 * checks whether the text at a given offset opens one of four tags shaped <name=value>text</name>.
 * It builds the subclass for that tag, holding the value, the inner text and the tag's start and
 * end offsets in the source string. GlobalTranslator later rewrites those offsets to positions in
 * the stripped output, and ActionSpan calls actionClick on a click.
 */
package com.garnorio.ccpay.utils.action;

import android.content.Context;

/**
 * 动作翻译器
 */
public abstract class ActionTranslator 
{
    public String mParentStr;
    public String mAction;
    public int mStart;
	public int mEnd;
	
	public ActionTranslator(String parentStr,String action, int start, int end)
	{
		this.mStart = start;
		this.mEnd = end;
		this.mAction = action;
		this.mParentStr = parentStr;
	}
	
	/**
	 * 动作执行
	 * @param context
	 */
	public abstract void actionClick(Context context);

	/**
	 * 项目中可能存在的自定义动作
	 */
	private static String mTobjCoder[] = 
	{ 
		"url", 
		"subject_id",
		"gift_id",
		"user_id"
	};

	/**
	 * 匹配语法
	 */
	public static ActionTranslator matchGrammar(String str, int start)
	{
		ActionTranslator aTranslator = null;
		// 匹配到的结束位置 
		int matchEndPoint = -1;
		
		// 用于截取字符串 
		String subStr = str.substring(start);

		for (int i = 0; i < mTobjCoder.length; i++)
		{
			String headMark = "<" + mTobjCoder[i] + "=";
			String footMark = "</" + mTobjCoder[i] + ">";
			
			if (subStr.startsWith(headMark))
			{
				// 开头匹配一致，找结束位置 
				matchEndPoint = subStr.indexOf(footMark);
				// 没有找到结束标签 
				if (matchEndPoint == -1)
				{
					continue;
				}
				
				// The first ">" ends the opening tag; if it is missing or falls after the closing
				// tag, this tag is skipped.
				int endIndex = subStr.indexOf(">");
				if (endIndex == -1 || endIndex > matchEndPoint)
				{
					continue;
				}
				
				String mAction = subStr.substring(headMark.length(), endIndex).trim();
				String parentStr = subStr.substring(endIndex + 1, matchEndPoint);
				// The array index picks the subclass, so reordering mTobjCoder changes which type
				// each tag builds.
				if (i == 0)
				{
					aTranslator = new ActionUrlTranslator(parentStr, mAction,
							start, start+matchEndPoint + footMark.length());
				}
				else if (i == 1)
				{
					aTranslator = new ActionSubjectIdTranslator(parentStr, mAction,
							start, start+matchEndPoint + footMark.length());
				}
				else if (i == 2)
				{
					aTranslator = new ActionGiftTranslator(parentStr, mAction,
							start, start+matchEndPoint + footMark.length());
				}
				else if (i == 3)
				{
					aTranslator = new ActionAtUserTranslator("@" + parentStr, mAction,
							start, start+matchEndPoint + footMark.length());
				}
				// The first tag whose header matches decides the result; a header without a valid
				// close yields null.
				break;
			}
		}
		
		// 匹配成功返回新动作，默认返回null 
		return aTranslator;
	}
}
