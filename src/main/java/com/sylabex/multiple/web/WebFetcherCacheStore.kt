/*
 * Opens the MMKV instance, under a fixed id, that holds the cached offline page records.
 */
package com.sylabex.multiple.web

import com.tencent.mmkv.MMKV

internal object WebFetcherCacheStore : () -> MMKV {
    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("lit_web_page_cache")
    }
}
