package com.solrolor.lib.bean;

/**
 * Request body of NewOrderInfoAppUserV2: the order-info request plus the logged-in account.
 */
public class OrderInfoAppUserRequest extends OrderInfoRequest {
    private String uid;
    private String token;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
