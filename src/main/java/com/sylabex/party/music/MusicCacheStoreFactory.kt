package com.sylabex.party.music

import com.tencent.mmkv.MMKV

internal object MusicCacheStoreFactory : Function0<MMKV> {
    /**
     * Opens the MMKV store that caches the play list, asking for the same fixed ID on every call.
     */
    override fun invoke(): MMKV = MMKV.mmkvWithID("ofo_play_list_cache")
}
