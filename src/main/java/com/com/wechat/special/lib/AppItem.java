/*
 * Holds one selectable list entry: an icon, a title and a checked flag.
 */
package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;

public class AppItem {
	public Drawable icon;
	public String  title;
	public boolean checked;
}
