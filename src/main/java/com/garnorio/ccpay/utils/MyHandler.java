package com.garnorio.ccpay.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * 主线程 Handler, 只弱引用其宿主, 把消息交给宿主的 handleMessage(Message)
 */
public class MyHandler extends Handler {

	private final WeakReference<Object> mOwner;

	public MyHandler(Object owner) {
		super(Looper.getMainLooper());
		mOwner = new WeakReference<Object>(owner);
	}

	@Override
	public void handleMessage(Message msg) {
		Object owner = mOwner.get();
		if (owner == null) {
			return;
		}
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod("handleMessage", Message.class);
				m.setAccessible(true);
				m.invoke(owner, msg);
				return;
			} catch (NoSuchMethodException e) {
				// 向父类查找
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
