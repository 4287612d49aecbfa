/*
 * Immutable event carrying one MusicInfo, fixed at construction; null is not rejected.
 */
package com.sylabex.party;

import com.sylabex.party.music.entity.MusicInfo;

public final class PartyMusicEvent {
    public final MusicInfo musicInfo;

    public PartyMusicEvent(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
