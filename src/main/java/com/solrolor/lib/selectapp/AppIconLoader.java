/*
 * Loads an app's icon as a Bitmap, trying the requested package first and, when that yields null,
 * the host package taken from AppHolder.
 */
package com.solrolor.lib.selectapp;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import unnamed.AppHolder;

public class AppIconLoader {

	public static Bitmap getAppIcon(PackageManager pm, String packageName) {
		Bitmap icon = loadIcon(pm, packageName);

		// The fallback can also be null, so callers must accept a null Bitmap.
		icon = icon == null ? loadIcon(pm, AppHolder.getInstance().getPackageName()) : icon;

		return icon;
	}

	private static Bitmap loadIcon(PackageManager pm, String packageName) {
		try {
			// From API 26, icons come from AdaptiveIconHelper. On earlier versions the drawable is
			// cast directly, so a non-bitmap drawable makes the cast throw and the method returns
			// null.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				return AdaptiveIconHelper.getBitmap(pm, packageName);
			}

			try {
				Drawable drawable = pm.getApplicationIcon(packageName);
				return ((BitmapDrawable) drawable).getBitmap();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
