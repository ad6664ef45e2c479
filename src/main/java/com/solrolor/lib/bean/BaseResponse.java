/*
 * Holds one string field, rect, behind a plain getter and setter.
 */
package com.solrolor.lib.bean;

public class BaseResponse {
    private String rect;

    public String getRect() {
        return rect;
    }

    public void setRect(String rect) {
        this.rect = rect;
    }
}
