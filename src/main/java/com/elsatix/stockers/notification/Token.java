package com.elsatix.stockers.notification;

/**
 * A device's FCM registration token, stored under the key "token".
 */
public class Token {
    private String token;

    /**
     * Needed by Firebase to build a Token from a stored snapshot.
     */
    public Token() {
    }

    public Token(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
