// Stand-in for Facebook SDK's LoginManager: no one is logged in here, so logging out has nothing to clear.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
