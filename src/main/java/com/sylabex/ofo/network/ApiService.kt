package com.sylabex.ofo.network

import com.sylabex.party.PartyApi

/** The party requests on the shared Retrofit. */
object ApiService {
    @JvmStatic
    fun get(): PartyApi = RequestHelper.api.create(PartyApi::class.java)
}
