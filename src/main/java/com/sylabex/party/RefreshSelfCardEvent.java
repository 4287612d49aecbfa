package com.sylabex.party;

/** Asks the find-my-one screen to reload the user's own card. */
public final class RefreshSelfCardEvent {
}
