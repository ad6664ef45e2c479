package com.solrolor.lib.bean;

/**
 * Reply of GetVerificationCode: state 0 when the code was sent.
 */
public class GetVerificationCodeResponse {
    private int state;

    public int getState() {
        return state;
    }

    public static String decodeText(Object text) {
        return String.valueOf(text);
    }

    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
