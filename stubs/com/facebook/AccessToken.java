// Stand-in for Facebook SDK's AccessToken: k is the token string and g the user id; no one is ever logged in here, so there is no current token.
package com.facebook;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AccessToken {
    public final String k;
    public final String g;
    /** The permissions the token grants. */
    public final Set<String> d;

    public AccessToken(String token, String userId) {
        this(token, userId, Collections.<String>emptySet());
    }

    public AccessToken(String token, String userId, Set<String> permissions) {
        this.k = token;
        this.g = userId;
        this.d = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
    }

    /** The permissions the token grants (d). */
    public Set<String> getPermissions() {
        return d;
    }

    /** isExpired under its short name. */
    public boolean c() {
        return isExpired();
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
