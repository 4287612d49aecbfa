package com.sylabex.party;

/**
 * Asks the room screen to show or hide the sound-effect entry again from the saved setting.
 */
public final class PartyBlockSoundEffectEvent {
}
