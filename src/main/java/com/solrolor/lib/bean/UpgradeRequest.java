package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of Upgrade; "package" is a Java keyword, so the field is packageX.
 */
public class UpgradeRequest {
    @SerializedName("package")
    private String packageX;
    private int chanleid;
    private int ver;

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public static String decodeText(Object text) {
        return String.valueOf(text);
    }

    public static String decodeString(Object text) {
        return String.valueOf(text);
    }

    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
