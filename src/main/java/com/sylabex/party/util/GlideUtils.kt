package com.sylabex.party.util

/** Image cache upkeep for the party's animations. */
object GlideUtils {

    /** Drops the decoded images kept for these keys (file ids or urls). */
    @JvmStatic
    fun clearCache(keys: List<String>) {
        val cache = DataPreLoader.instance.imageCache
        for (key in keys) cache.remove(key)
    }
}
