package com.sylabex.party.activitynotice

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.BaseViewModel
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.entity.ActivityNoticeInfo

/**
 * Each LiveData is set only by its matching handler extension in this package. subActivityResult
 * gets the caller's flag rather than a response.
 */
class PartyActivityNoticeViewModel(val service: ActivityNoticeApi) : BaseViewModel() {
    val activityList = MutableLiveData<List<ActivityNoticeInfo>>()
    val createActivityResult = MutableLiveData<Any>()
    val historyActivities = MutableLiveData<List<ActivityNoticeInfo>>()
    val backgrounds = MutableLiveData<List<String>>()
    val activityInfo = MutableLiveData<ActivityDetailInfo>()
    val shareActivityResult = MutableLiveData<Any>()
    val deleteActivityResult = MutableLiveData<Any>()
    val subActivityResult = MutableLiveData<Boolean>()
    /** The room's notice state from the last current-list load: data tells whether any notice runs (the room's status icon). */
    val noticeState = MutableLiveData<NoticeState>()

    /** A loaded notice state: [success] the load worked, [data] the room has a notice running. */
    class NoticeState(val success: Boolean, val data: Boolean)

    // The loads the screens start: each joins its request and its handler in this package.
    fun getActivityInfoById(activityId: String) =
        requestWithResult({ getActivityInfoByIdRequest(activityId) }, { getActivityInfoByIdHandler(it) }, null)

    fun getActivityList(partyId: String) =
        requestWithResult({ getActivityListRequest(partyId) }, { getActivityListHandler(it) }, null)

    fun getHistoryActivities(partyId: String) =
        requestWithResult({ getHistoryActivitiesRequest(partyId) }, { getHistoryActivitiesHandler(it) }, null)

    fun getBackgrounds() =
        requestWithResult({ getBackgroundsRequest() }, { getBackgroundsHandler(it) }, null)

    fun createActivity(params: HashMap<String, Any>) =
        requestWithResult({ createActivityRequest(params) }, { createActivityHandler(it) }, null)

    fun deleteActivity(activityId: String) =
        requestWithResult({ deleteActivityRequest(hashMapOf("activity_id" to activityId)) }, { deleteActivityHandler(it) }, null)

    /** Subscribes to ([sub] true) or unsubscribes from the activity; observers get [sub] back. */
    fun subActivity(activityId: String, sub: Boolean, source: String) =
        requestWithResult(
            { subActivityRequest(hashMapOf("activity_id" to activityId, "subscribe" to sub.toString(), "source" to source)) },
            { subActivityHandler(sub, it) }, null)

    /** Shares the activity with the user [otherUid], with the typed [content]. */
    fun shareActivity(activityId: String, otherUid: String, content: String, source: String) =
        requestWithResult(
            { shareActivityRequest(hashMapOf("activity_id" to activityId, "other_user_id" to otherUid, "content" to content, "source" to source)) },
            { shareActivityHandler(it) }, null)
}
