/*
 * Retrofit service for the discover screen: one suspend call fetches the filter options and the
 * other fetches a page of recommended users.
 */
package com.sylabex.party.discover

import retrofit2.http.GET as HttpGet
import retrofit2.http.Query as QueryParam
import com.sylabex.ofo.network.IResult

interface DiscoverApi {

    @HttpGet("api/sns/v1/inp/discover/filter")
    suspend fun filterPreference(): IResult<RecUserFilterPreference>

    /**
     * Retrofit leaves out a null query argument and sends a list as one repeated parameter per
     * element, so an unset filter sends no parameter at all.
     */
    @HttpGet("api/sns/v1/inp/discover/rec_user")
    suspend fun recUserList(
        @QueryParam("page_num") page_num: Int,
        @QueryParam("page_size") page_size: Int,
        @QueryParam("gender") gender: String?,
        @QueryParam("v_countries") v_countries: MutableList<String>?,
        @QueryParam("selected_langs") selected_langs: MutableList<String>?,
        @QueryParam("user_tags") user_tags: MutableList<String>?
    ): IResult<RecUserList>
}
