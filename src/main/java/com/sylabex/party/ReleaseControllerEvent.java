package com.sylabex.party;

/** The music controller was released; the music dialogs close. */
public final class ReleaseControllerEvent {
}
