package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.entity.ActivityNoticeInfo

/**
 * Every call suspends and returns IResult; reads take party_id or activity_id, writes take a whole
 * body map.
 */
interface ActivityNoticeApi {

    @H8.f_2("api/sns/v1/ofo/upcoming_activity/get_backgrounds")
    suspend fun getBackgrounds(): IResult<List<String>>

    @H8.f_2("api/sns/v1/ofo/upcoming_activity/history_activities")
    suspend fun getHistoryActivities(
        @H8.t_2("party_id") party_id: String,
    ): IResult<List<ActivityNoticeInfo>>

    @H8.f_2("api/sns/v1/ofo/upcoming_activity/activity_list")
    suspend fun getActivityList(@H8.t_2("party_id") party_id: String): IResult<List<ActivityNoticeInfo>>

    @H8.o_2("api/sns/v1/ofo/upcoming_activity/share_activity")
    suspend fun shareActivity(@H8.a body: Map<String, String>): IResult<Any>

    /**
     * Values are Any because the create body mixes strings with the Int duration index.
     */
    @H8.o_2("api/sns/v1/ofo/upcoming_activity/create_activity")
    suspend fun createActivity(@H8.a body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>


    @H8.o_2("api/sns/v1/ofo/upcoming_activity/sub_or_unsub_activity")
    suspend fun subOrUnsubActivity(@H8.a body: Map<String, String>): IResult<Any>

    @H8.o_2("api/sns/v1/ofo/upcoming_activity/delete_activity")
    suspend fun deleteActivity(@H8.a body: Map<String, String>): IResult<Any>

    @H8.f_2("api/sns/v1/ofo/upcoming_activity/activity_info_by_id")
    suspend fun getActivityInfoById(
        @H8.t_2("activity_id") activity_id: String,
    ): IResult<ActivityDetailInfo>
}
