package com.sylabex.party;

/** Asks the find-my-one screen to show its post guide. */
public final class ShowFindMyFriendGuide {
}
