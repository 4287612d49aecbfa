/*
 * Holds one UserInformationHostFragment reference, set once by the constructor and never
 * reassigned; a null argument is stored as is.
 */
package com.sylabex.ofo.business.user;

public final class UserScreenConfig {
    public final UserInformationHostFragment config;

    public UserScreenConfig(UserInformationHostFragment userInformationHostFragment) {
        this.config = userInformationHostFragment;
    }
}
