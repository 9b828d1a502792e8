/*
 * Base for the app's dialogs: onCreate inflates the layout id a subclass returns and hands the
 * root view to initViews, so subclasses supply only those two. show() posts the real show through
 * the instance's handler, and skips it when the owning Activity is finishing. On the first focus
 * gain the window is resized once. dismiss() hides the soft keyboard, drops pending posts and
 * clears the handler.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.HandlerUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.MyHandler;

/**
 * 对话框基类
 * 
 */
public abstract class BaseAlertDialog extends AlertDialog {

	// 上下文
	public Context mContext;
	// 当前对话框是否被指定了需要修改属性
	private boolean mIsChangeAttributes = false;

	//---------------------------
	// 构造方法
	//---------------------------
	public BaseAlertDialog(Context context) {
		super(context);
		mContext = context;
		mHandler = new MyHandler(this);
	}

	public BaseAlertDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	@Override
	public void show() {
		// Posting with delay 0 runs super.show() on a later turn of the handler's message loop
		// rather than inside the caller. A finishing Activity gets no dialog at all, and a
		// non-Activity context always gets the post.
		if (mContext != null && mContext instanceof Activity) {
			if (!((Activity) mContext).isFinishing()) {
				postDelayed(new Runnable() {
					@Override
					public void run() {
						BaseAlertDialog.super.show();
					}
				}, 0);
			}
		} else {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					BaseAlertDialog.super.show();
				}
			}, 0);
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.i("Dialog", "====onCreate=====",
				"SimpleName:" + getClass().getSimpleName());
		// Inflated with a null parent, so the root's own layout params are not applied; the window
		// size is set later in onWindowFocusChanged instead.
		View view = getLayoutInflater().inflate(getLayoutId(), null);
		setContentView(view);

		// initViews runs after setContentView, so subclass fields set before show() are already in
		// place when the views are filled.
		initViews(view);
	}

	/**
	 * Created only by the one-argument constructor. show() and postDelayed go through it, and
	 * dismiss() removes its callbacks and then sets it to null.
	 */
	protected Handler mHandler;

	protected void handleMessage(Message msg) {

	}

	/**
	 * 获取对话框布局文件id
	 * @return
	 */
	protected abstract int getLayoutId();

	/**
	 * Posts on mHandler through HandlerUtils; show() depends on this to defer the real show.
	 */
	public final void postDelayed(Runnable r, long delayMillis) {
		HandlerUtils.postDelayed(mHandler, r, delayMillis);
	}


	/**
	 * 初始化组建
	 * 
	 * @param convertView
	 *            父控件,由此在其中查找子控件
	 */
	protected abstract void initViews(View convertView);

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result;
		// While a view holds focus, a touch only hides the soft keyboard and returns that call's
		// result. super.onTouchEvent, with its touch-outside cancel handling, runs only when
		// nothing is focused.
		if (this.getCurrentFocus() != null) {
			//获取软键盘管理器
			InputMethodManager mInputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			//隐藏软键盘
			result = mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		} else {
			result = super.onTouchEvent(event);
		}
		return result;
	}

	/**
	 * 当对话框获取焦点之后调整大小
	 * 
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Logger.i("Dialog", "====onWindowFocusChanged====",
				"hasFocus:" + hasFocus);
		super.onWindowFocusChanged(hasFocus);

		// mIsChangeAttributes makes the resize happen once per instance, on the first focus gain;
		// later focus changes only log.
		if (hasFocus && !mIsChangeAttributes) {
			mIsChangeAttributes = true;
			int rotation = mContext.getResources().getConfiguration().orientation;
			Logger.i("Dialog", "onWindowFocusChanged rotation:"
					+ rotation);
			DisplayMetrics displayMetrics = DisplayUtils
					.getDisplayMetrics(mContext);
			int width = displayMetrics.widthPixels;
			int height = displayMetrics.heightPixels;
			Logger.i("Dialog", "onCreate0", "width:" + width, "height:"
					+ height);
			// The shorter screen side becomes the base width: 1920x1080 gives 1080, and 1080x1920
			// keeps 1080.
			width = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels
					: width;
			Logger.i("Dialog", "onCreate1", "width:" + width, "height:"
					+ height);
			WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
			Logger.i("Dialog", "onCreate2", "width:" + layoutParams.width, "height:"
					+ layoutParams.height);
			Rect r = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			Logger.i("Dialog", "rect", "left:" + r.left, "right:" + r.right,
					"top:" + r.top, "bottom:" + r.bottom);
			// 竖屏时缩小宽度, 其他方向时加宽
			if (rotation == 1) {
				width -= DisplayUtils.dip2px(mContext, 30.0F);
				height = WindowManager.LayoutParams.WRAP_CONTENT;
			} else {
				width += DisplayUtils.dip2px(mContext, 30.0F);
				height = WindowManager.LayoutParams.WRAP_CONTENT;
			}
			Logger.i("Dialog", "onCreate3", "width:" + width, "height:"
					+ height);
			layoutParams.width = width;
			layoutParams.height = height;
			getWindow().setAttributes(layoutParams);
		}
	}

	/**
	 * 销毁 隐藏键盘
	 * 
	 */
	@Override
	public void dismiss() {
		// 隐藏键盘
		View view = this.getCurrentFocus();
		// The keyboard is hidden only when the focused view is an EditText and the input method
		// manager reports active.
		if (view instanceof EditText) {
			InputMethodManager imm = (InputMethodManager) this.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(this.getCurrentFocus()
						.getWindowToken(), 0);
			}
		}
		super.dismiss();
		// Runs after super.dismiss(): pending posts, such as a deferred show, are dropped, and the
		// handler reference is cleared.
		HandlerUtils.removeCallbacksAndMessages(mHandler);
		mHandler = null;
	}
}
