package com.garnorio.ccpay.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garnorio.ccpay.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载: 先显示占位图, 再在后台线程读取 http(s)/file/content 地址, 按选项的圆角显示
 */
public class DisplayImageOptionsUtils {

	/** 显示选项: 占位图与圆角半径(px) */
	public static class Options {
		final int placeholder;
		final float radius;

		Options(int placeholder, float radius) {
			this.placeholder = placeholder;
			this.radius = radius;
		}
	}

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	private static final Handler UI = new Handler(Looper.getMainLooper());

	public static Options getInstance(int placeholder) {
		return new Options(placeholder, 0);
	}

	public static Options getIconNormalOptions() {
		return new Options(R.drawable.lion_common_game_icon_default, 0);
	}

	public static Options getGameIcon() {
		return new Options(R.drawable.lion_common_game_icon_default, 0);
	}

	public static Options getRoundRadius(float radius) {
		return new Options(R.drawable.lion_common_game_icon_default, radius);
	}

	public static void displayImage(final String uri, final ImageView view, final Options options) {
		if (view == null) {
			return;
		}
		view.setImageResource(options.placeholder);
		view.setTag(R.id.lion_layout_framelayout, uri);
		if (TextUtils.isEmpty(uri)) {
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(view, uri);
				if (bitmap == null) {
					return;
				}
				UI.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(view.getTag(R.id.lion_layout_framelayout))) {
							return;
						}
						view.setImageBitmap(options.radius > 0 ? round(bitmap, options.radius) : bitmap);
					}
				});
			}
		});
	}

	private static Bitmap round(Bitmap src, float radius) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
		return out;
	}

	private static Bitmap load(ImageView view, String uri) {
		try {
			if (uri.startsWith("/")) {
				return BitmapFactory.decodeFile(uri);
			}
			InputStream in = uri.startsWith("http") ? new URL(uri).openStream()
					: view.getContext().getContentResolver().openInputStream(android.net.Uri.parse(uri));
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
