package com.solrolor.lib.bean;

/**
 * Request body of login: the code request's fields plus the SMS code mcode.
 */
public class LoginRequest extends GetVerificationCodeRequest {
    private String mcode;

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }
}
