package com.solrolor.lib.bean;

/**
 * Reply of login, kept as the account: uid and token sign the account's later calls.
 */
public class LoginResponse {
    private int state;
    private String username;
    private String uid;
    private String token;

    public int getState() {
        return state;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Logged in: token and uid are both non-empty (clearing the account blanks them).
     */
    public boolean isAlive() {
        return token != null && !token.isEmpty() && uid != null && !uid.isEmpty();
    }
}
