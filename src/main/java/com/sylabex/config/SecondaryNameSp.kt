/*
 * Invoked as SecondaryNameSp(), it returns the MMKV store with its fixed ID.
 */
package com.sylabex.config

import com.tencent.mmkv.MMKV

internal object SecondaryNameSp : (()->MMKV){
    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("ofo_second_names")
    }

}
