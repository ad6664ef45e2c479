/*
 * Carries a message's current content, an older content string and an integer state, each in a
 * private field with a plain getter and setter and no validation.
 */
package com.solrolor.lib.bean;

public class ChanelMessageResponse {
    private String content;

    public String getContent() {
        return content;
    }

    private String oldcontent;

    public String getOldcontent() {
        return oldcontent;
    }

    private int state;

    public int getState() {
        return state;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOldcontent(String oldcontent) {
        this.oldcontent = oldcontent;
    }

    public void setState(int state) {
        this.state = state;
    }
}
