package com.sylabex.party;

/** Asks the activity notice history to reload. */
public final class RefreshActivityNoticeEvent {
}
