/*
 * Provides static screen helpers: dp/px conversion, the screen size of the default display, the
 * status bar height read by reflection, and decor-view screenshots. The screenshot methods use
 * getScreenWidth and getScreenHeight for the size of their crop.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

import unnamed.ClassNameTable;
import unnamed.StringTable;

/**
 * 获取手机屏幕相关属性的工具类
 */
public class ScreenUtils {

	/**
	 * Throws so the class cannot be instantiated, even through reflection.
	 */
	private ScreenUtils() {
		throw new UnsupportedOperationException(StringTable.get(""));
	}

	public static int getStatusBarHeight(Context context) {
		try {
			// Loads a class named by the lookup table and reads a public field on a new instance
			// as an int resource id, which it resolves to pixels; any failure in that chain
			// returns -1.
			Class<?> c = Class.forName(ClassNameTable.get(""));
			Object obj = c.newInstance();
			Field field = c.getField(StringTable.get(""));
			int resId = Integer.parseInt(field.get(obj).toString());
			return context
					.getResources()
					.getDimensionPixelSize(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest integer; for
		// example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 获取当前屏幕截图，不包含状态栏
	 */
	public static Bitmap captureScreenWithoutStatusBar(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// 设置是否可以进行绘图缓存
		view.setDrawingCacheEnabled(true);
		// 如果绘图缓存无法，强制构建绘图缓存
		view.buildDrawingCache();
		// 返回这个缓存视图
		Bitmap drawingCache =  view.getDrawingCache();
		// 去掉状态栏
		Rect frame = new Rect();

		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible window frame is taken as the status bar height and cropped off
		// the screenshot.
		int statusBarHeight = frame.top;

		Bitmap bmp = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, getScreenWidth(activity), getScreenHeight(activity) - statusBarHeight);

		view.destroyDrawingCache();
		return bmp;
	}

	/**
	 * 获取手机屏幕的高度，单位是像素
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(StringTable.get(""));
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding as dpToPx; for example, 100 px at density 3 gives 33.3 + 0.5,
		// which becomes 33.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 获取当前屏幕截图，包含状态栏
	 */
	public static Bitmap captureScreen(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// 设置是否可以进行绘图缓存
		view.setDrawingCacheEnabled(true);
		// 如果绘图缓存无法，强制构建绘图缓存
		view.buildDrawingCache();
		// 返回这个缓存视图
		Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, getScreenWidth(activity), getScreenHeight(activity));
		// 清空绘图缓存
		view.destroyDrawingCache();
		return bmp;
	}



	/**
	 * 获取手机手机屏幕的宽度，单位是像素
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(ClassNameTable.get(""));
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}


}
