/*
 * Mutable holder for an avatar push info plus an int type, both public fields.
 */
package com.sylabex.party;

import com.sylabex.party.avatar.AvatarPushInfo;

public final class PartyAvatarPushHolder {
    public AvatarPushInfo avatarPushInfo;
    public int type;

    public PartyAvatarPushHolder() {
    }
}
