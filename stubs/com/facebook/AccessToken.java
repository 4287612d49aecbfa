// Stand-in for Facebook SDK's AccessToken: k is the token string and g the user id; no one is ever logged in here, so there is no current token.
package com.facebook;

public final class AccessToken {
    public final String k;
    public final String g;

    public AccessToken(String token, String userId) {
        this.k = token;
        this.g = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    /** The token string (k). */
    public String getToken() {
        return k;
    }

    /** The user id (g). */
    public String getUserId() {
        return g;
    }

    /** Whether the token has expired: a token here carries no expiry, so it hasn't. */
    public boolean isExpired() {
        return false;
    }
}
