/*
 * Mutable data holder for one file request. It gathers device details, app details, the wanted
 * file type and an expected checksum, and exposes each field only through a getter and setter
 * pair, with no checks or defaults of its own.
 */
package com.solrolor.lib.bean;

public class GetWxOtherfileRequest {
    private String imei;            // 当前设备imei
    private String androidid;       // 当前设备androidid
    private int appvercode;         // 当前app版本号
    private String packagename;     // 当前app包名
    private int chanleid;           // app渠道号
    private String brand;           // 当前手机品牌
    private String model;           // 当前手机型号
    private String uniqueid;        // 唯一码
    /**
     * No meaning is attached to this field here; it is stored and returned as is, and stays null
     * until set.
     */
    private String svername;
    /**
     * This is an int, so a request built without calling the setter carries 0.
     */
    private int ftype;              // 请求文件类型
    private String md5;             // 请求文件校验md5

    public String getAndroidid() {
        return androidid;
    }

    public int getAppvercode() {
        return appvercode;
    }

    public String getBrand() {
        return brand;
    }

    public int getChanleid() {
        return chanleid;
    }

    public int getFtype() {
        return ftype;
    }

    public String getImei() {
        return imei;
    }

    public String getMd5() {
        return md5;
    }

    public String getModel() {
        return model;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getSvername() {
        return svername;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    /**
     * Each setter stores its argument unchanged, with no trimming, format check or null check, so
     * the matching getter returns exactly what went in.
     */
    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setAppvercode(int appvercode) {
        this.appvercode = appvercode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setSvername(String svername) {
        this.svername = svername;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }
}
