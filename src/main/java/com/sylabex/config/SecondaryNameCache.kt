/*
 * Keeps secondary names in an in-memory map and mirrors each name's to_user_name into an MMKV
 * store that is created lazily on first use. fetchSecondaryNames enqueues a request for the given
 * cursor and leaves the response to its callback.
 */
package com.sylabex.config

import com.sylabex.ApiCallback
import com.sylabex.ofo.business.chat.entity.SecondaryName
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import com.tencent.mmkv.MMKV

object SecondaryNameCache {
    var loadVersion = 0

    val secondaryNames = HashMap<String, SecondaryName>()

    val preferences: Lazy<MMKV> = lazy(SecondaryNameSp)

    fun fetchSecondaryNames(cursor: String) {
        val service = RequestHelper.api.create(OfoApiService::class.java).getSecondaryNames(cursor, "0")
        @Suppress("UNCHECKED_CAST")
        service.enqueue(ApiCallback(cursor, 1) as retrofit2.Callback<com.sylabex.ofo.network.IResult<com.sylabex.ofo.business.chat.entity.SecondaryNameResult?>>)
    }

    fun saveSecondaryName(key: String, secondaryName: SecondaryName) {
        secondaryNames[key] = secondaryName

        // A null or empty name removes the stored key, so the store holds only non-empty names
        // while the map still keeps the entry.
        if (secondaryName.to_user_name.isNullOrEmpty()) {
            preferences.value.removeValueForKey(key)
        } else {
            preferences.value.putString(key, secondaryName.to_user_name)
        }
    }
}
