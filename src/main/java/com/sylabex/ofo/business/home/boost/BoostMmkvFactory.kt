/*
 * Returns the MMKV store with ID boost_mmkv whenever it is invoked.
 */
package com.sylabex.ofo.business.home.boost

import com.tencent.mmkv.MMKV

internal object BoostMmkvFactory : () -> MMKV {
    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("boost_mmkv")
    }
}
