/*
 * Routes handler messages for the safety keyboard to the show, hide and editor-changed listeners
 * it holds, reading those listeners and the current editor index from the shared keyboard
 * instance.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboardCallback implements Handler.Callback {
	
	final UPSaftyKeyboard keyboard;
	
	UPSaftyKeyboardCallback(UPSaftyKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	
	// what: 0 = keyboard shown, 1 = keyboard hidden, 2 = active editor changed (arg1)
	@Override
	public final boolean handleMessage(Message message) {
		boolean handled = true;
		switch (message.what) {
			// Unknown codes return false, so the Handler falls back to its own handleMessage.
			default:
				handled = false;
				break;
			case 0:
				if (keyboard.showListener != null) {
					keyboard.showListener.onShow();
				}
				break;
			case 1: {
				if (keyboard.hideListener != null) {
					keyboard.hideListener.onHide();
				}
				UPSaftyKeyboard.access$14700(keyboard);
			}
				break;
			case 2:
				// The editor index from arg1 is stored only when a listener is registered.
				if (keyboard.editorChangedListener != null) {
					keyboard.currentEditor = message.arg1;
					keyboard.editorChangedListener.onEditorChanged(keyboard.currentEditor);
				}
				break;
		}
		return handled;
	}
}
