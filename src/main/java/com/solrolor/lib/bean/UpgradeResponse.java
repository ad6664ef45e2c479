/*
 * Carries the fields of an upgrade reply (status, version name and code, update time and content,
 * download URL and MD5) through plain getters and setters that store values as given. A static
 * helper, separate from the fields, rewrites a string character by character using two alternating
 * XOR keys.
 */
package com.solrolor.lib.bean;

public class UpgradeResponse {
    /**
     * Both int fields default to 0 until a setter runs.
     */
    private int status;
    private String ver;
    private String updatetime;
    private String updatecontent;
    private String url;
    private String md5;
    private int vercode;

    /**
     * Decodes an obfuscated string. Characters are processed from the end,
     * alternately XOR-ed with 0x2d and 0x40.
     */
    public static String decodeString(Object obj) {
        // A non-String argument throws ClassCastException here, and null fails on length(); an
        // empty string yields an empty result.
        String cipher = (String) obj;
        int cipherLen = cipher.length();
        char[] resultChars = new char[cipherLen];
        // Parity counts from the end, so for length 3, indices 2 and 0 take 0x2d and index 1 takes
        // 0x40.
        int loopIdx = cipherLen - 1;
        while (loopIdx >= 0) {
            char polyChar = cipher.charAt(loopIdx);
            resultChars[loopIdx] = (char) (polyChar ^ 0x2d);
            int polyPos = loopIdx - 1;
            // This is reached only when an odd length leaves index 0, which the 0x2d step has just
            // handled.
            if (polyPos < 0) {
                break;
            }
            resultChars[polyPos] = (char) (cipher.charAt(polyPos) ^ 0x40);
            loopIdx = polyPos - 1;
        }
        return new String(resultChars);
    }

    public String getMd5() {
        return md5;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdatecontent() {
        return updatecontent;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUrl() {
        return url;
    }

    public String getVer() {
        return ver;
    }

    public int getVercode() {
        return vercode;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatecontent(String updatecontent) {
        this.updatecontent = updatecontent;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }
}
