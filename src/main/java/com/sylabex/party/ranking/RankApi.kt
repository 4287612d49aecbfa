/*
 * Declares the Retrofit endpoints for the ranking screens; each call posts a form-encoded body and
 * suspends until the server's IResult arrives.
 */
package com.sylabex.party.ranking

import retrofit2.http.POST as ApiPath
import retrofit2.http.Field as FormField
import retrofit2.http.FormUrlEncoded
import com.sylabex.ofo.network.IResult
import com.sylabex.party.ranking.entity.CpRankEntry
import com.sylabex.party.ranking.entity.PartnerPageResult
import com.sylabex.party.ranking.entity.PersonRankEntry
import com.sylabex.party.ranking.entity.RankPageResult
import com.sylabex.party.ranking.entity.RoomRankEntry

/**
 * Period lists take only a rank_type string, and hall-of-fame lists take only page_num and
 * page_size. Only the partner list takes all three, and it returns PartnerPageResult instead of
 * RankPageResult.
 */
interface RankApi {

    /**
     * Returns CpRankEntry rows for the period named by rankType.
     */
    @FormUrlEncoded
    @ApiPath("api/sns/v1/toprizz/rank/cp")
    suspend fun getCpRank(@FormField("rank_type") rankType: String): IResult<RankPageResult<CpRankEntry>>


    /**
     * Paged counterpart of getCpRank; pageNum and pageSize are sent unchanged, with no checks on
     * the client side.
     */
    @FormUrlEncoded
    @ApiPath("api/sns/v1/toprizz/rank/cp_hof")
    suspend fun getCpHallOfFame(
        @FormField("page_num") pageNum: Int,
        @FormField("page_size") pageSize: Int
    ): IResult<RankPageResult<CpRankEntry>>

    /**
     * Wealth and charm lists both use PersonRankEntry as their element type.
     */
    @FormUrlEncoded
    @ApiPath("api/sns/v1/toprizz/rank/wealth")
    suspend fun getWealthRank(@FormField("rank_type") rankType: String): IResult<RankPageResult<PersonRankEntry>>

    @FormUrlEncoded
    @ApiPath("api/sns/v1/toprizz/rank/wealth_hof")
    suspend fun getWealthHallOfFame(
        @FormField("page_num") pageNum: Int,
        @FormField("page_size") pageSize: Int
    ): IResult<RankPageResult<PersonRankEntry>>

    @FormUrlEncoded
    @ApiPath("api/sns/v1/toprizz/rank/charm")
    suspend fun getCharmRank(@FormField("rank_type") rankType: String): IResult<RankPageResult<PersonRankEntry>>

    @FormUrlEncoded
    @ApiPath("api/sns/v1/toprizz/rank/charm_hof")
    suspend fun getCharmHallOfFame(
        @FormField("page_num") pageNum: Int,
        @FormField("page_size") pageSize: Int
    ): IResult<RankPageResult<PersonRankEntry>>

    /**
     * Partner is the only list that is both period-based and paged.
     */
    @FormUrlEncoded
    @ApiPath("api/sns/v1/toprizz/rank/partner")
    suspend fun getPartnerRank(
        @FormField("rank_type") rankType: String,
        @FormField("page_num") pageNum: Int,
        @FormField("page_size") pageSize: Int
    ): IResult<PartnerPageResult>

    /**
     * Returns RoomRankEntry rows for the period named by rankType.
     */
    @FormUrlEncoded
    @ApiPath("api/sns/v1/toprizz/rank/party")
    suspend fun getPartyRank(@FormField("rank_type") rankType: String): IResult<RankPageResult<RoomRankEntry>>
}
