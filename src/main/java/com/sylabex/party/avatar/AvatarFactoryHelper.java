/*
 * Keeps a final reference to the AvatarFactoryActivity given at construction.
 */
package com.sylabex.party.avatar;

public final class AvatarFactoryHelper {
    public final AvatarFactoryActivity activity;

    public AvatarFactoryHelper(AvatarFactoryActivity avatarFactoryActivity) {
        this.activity = avatarFactoryActivity;
    }
}
