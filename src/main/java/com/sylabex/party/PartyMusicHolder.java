/*
 * Holds one MusicInfo in a final field that only the constructor sets.
 */
package com.sylabex.party;

import com.sylabex.party.music.entity.MusicInfo;

public final class PartyMusicHolder {
    public final MusicInfo musicInfo;

    public PartyMusicHolder(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
