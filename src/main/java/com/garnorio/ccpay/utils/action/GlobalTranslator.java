/*
 * Strips action tags out of a string and returns the visible text. It adds one ActionTranslator
 * per tag to the caller's list, with mStart and mEnd rewritten as offsets in the returned string.
 * Each pass finds the next "<" in the remaining text and asks matchGrammar to parse a tag there.
 * It copies the text before the tag and the tag's inner text, then moves past the tag.
 */
package com.garnorio.ccpay.utils.action;

import java.util.List;

/**
 * 全局翻译器
 */
public class GlobalTranslator
{
	/**
	 * 前缀
	 */
	private final static String PREFIX = "<";

	/** 拦截标签字符串并加入翻译列表 */
	public static String translate(String str, List<ActionTranslator> list)
	{
		// 原字符串长度
		int mLength = str.length();
		// 当前指针指向的是原串第几位
		int mCpoint = 0;
		// 将要编辑的字符串
		String mHandStr = str;
		// 用于构造新的字符串
		StringBuilder mNewStr = new StringBuilder();
		// 匹配到的语法标记对
		ActionTranslator aTranslator;
		while (mCpoint < mLength)
		{
			int idx = mHandStr.indexOf(PREFIX);
			if (idx != -1)
			{
				// idx is relative to the remainder, so mCpoint is added to parse at the right
				// place in the full string.
				aTranslator = ActionTranslator.matchGrammar(str, mCpoint + idx);
				if (aTranslator != null)
				{
					System.out.println("start " + mCpoint + "end " + (mCpoint + idx));
					System.out.println(mHandStr.length());
					mNewStr.append(mHandStr.substring(0, idx));
					System.out.println("idx : " + idx);
					// 指针跳过标签前的文本和整个标签
					mCpoint += aTranslator.mEnd + idx - aTranslator.mStart;
					
					mHandStr = str.substring(mCpoint);
					// 新的对象，其起始位置为当前整个新字符串总长
					aTranslator.mStart = mNewStr.length();
					// 从语法中提取得的真正文本内容
					String parentStr = aTranslator.mParentStr;
					// 向newstr 新增此文本 
					mNewStr.append(parentStr);
					// 末尾位置为整个字符串总长
					aTranslator.mEnd = mNewStr.length();
					// 将新生成的语法标记对加入到语法集合中
					list.add(aTranslator);

					System.out.println("maction:" + aTranslator.mAction
							+ " mstart:" + aTranslator.mStart + " mend:"
							+ aTranslator.mEnd);
				}
				else
				{
					// A "<" that starts no known tag makes the whole remainder be copied as is and
					// ends the loop, so any later tags stay in the text.
					mNewStr.append(mHandStr);
					mCpoint += mHandStr.length();
				}
			}
			else
			{
				mNewStr.append(mHandStr);
				mCpoint += mHandStr.length();
			}
		}
		return mNewStr.toString();
	}
}
