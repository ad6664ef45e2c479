package com.solrolor.lib.bean;

/**
 * Reply of IspayV2; state 0 means the backend found the order paid.
 */
public class GetIsPayResponse {
    private int state;

    public int getState() {
        return state;
    }
}
