/*
 * Empty interface; ActivityInjectionListener casts the activity component to it for kind 0.
 */
package com.sylabex.party.im;

public interface VoiceRoomMessageListInjector {
}
