/*
 * Mutable data holder for the reply to a file request: download location, checksum, status code
 * and checksum flag, each behind a plain getter and setter.
 */
package com.solrolor.lib.bean;

public class GetWxOtherfileResponse {
    private String furl;            // 文件下载地址
    private String md5;             // 文件md5
    private int state;              // 状态
    /**
     * This is held as an int rather than a boolean, so it reads 0 when unset.
     */
    private int usemd5;             // 是否使用md5

    public String getFurl() {
        return furl;
    }

    public String getMd5() {
        return md5;
    }

    public int getState() {
        return state;
    }

    public int getUsemd5() {
        return usemd5;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUsemd5(int usemd5) {
        this.usemd5 = usemd5;
    }
}
