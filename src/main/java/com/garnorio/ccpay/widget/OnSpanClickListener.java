/*
 * Callback that receives the clicked MsgBoldSpan, so one listener can tell several spans apart.
 */
package com.garnorio.ccpay.widget;

public interface OnSpanClickListener {

	public void onSpanClick(MsgBoldSpan span);
	
}
