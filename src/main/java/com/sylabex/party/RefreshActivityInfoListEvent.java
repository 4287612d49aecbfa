package com.sylabex.party;

/** Asks the activity notice list to refresh. */
public final class RefreshActivityInfoListEvent {
}
