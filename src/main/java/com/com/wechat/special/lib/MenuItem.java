package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class MenuItem implements Parcelable {

    /**
     * 标题
     */
    private String title = null;

    /**
     * 副标题
     */
    private String subtitle = null;

    /**
     * 文案
     */
    private String label = null;

    /**
     * 链接
     */
    private String url = null;

    /**
     * 层级
     */
    private int level = -1;

    /**
     * 标签
     */
    private String tag = null;

    /**
     * 图标
     */
    private Drawable icon = null;

    /**
     * 数量
     */
    private int count;

    /**
     * 显示内容
     */
    private String description;

    public MenuItem() {

    }

    protected MenuItem(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        label = in.readString();
        url = in.readString();
        level = in.readInt();
        tag = in.readString();
        count = in.readInt();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(label);
        dest.writeString(url);
        dest.writeInt(level);
        dest.writeString(tag);
        dest.writeInt(count);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }
}
