/*
 * Supplies the MMKV instance opened under a fixed ID for the virtual-info cache.
 */
package com.sylabex.ofo.business.chat

import com.tencent.mmkv.MMKV

private object MmkvCacheFactory : (() -> MMKV) {
    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("ofo_virtual_info_cache")
    }
}
