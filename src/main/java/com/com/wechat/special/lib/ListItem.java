package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;

public class ListItem {
    public int index;
    public Drawable icon;
    public boolean selected;
    public boolean enabled;
    public boolean checkable;
}
