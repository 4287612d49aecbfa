/*
 * Sends the vote screen's requests through requestWithResult and posts each reply into its own
 * MutableLiveData. Loading room users, fetching a poll and voting go through small request and
 * callback objects. Launching and updating a poll call PartyApi in inline lambdas. Each call
 * passes a null errorAction. page is state shared with RoomUsersCallback, which moves it on every
 * room-user reply.
 */
package com.sylabex.party.vote

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.PartyVoteInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

class PartyVoteModel(private val service: PartyApi) : LitViewModel() {

    // Index of the last loaded page of room users
    var page: Int = 0

    val roomUsers = MutableLiveData<ListResult<UserInfo>>()
    /**
     * Also exposed as createVoteResult, so both names observe the same launch reply.
     */
    val launchResult = MutableLiveData<Any?>()
    val pollResult = MutableLiveData<Any?>()
    val pollInfo = MutableLiveData<PartyVoteInfo>()
    val updateResult = MutableLiveData<Any?>()

    /** The by-person dialog waits on the launch under this name. */
    val createVoteResult: MutableLiveData<Any?> get() = launchResult

    /** Loads one page of room users ([uids], one of [allUsersList]) into [roomUsers]. */
    fun loadRoomUser(loadMore: Boolean, uids: List<String>, roomId: String, allUsersList: List<List<String>>) {
        // The caller chooses which page to send through uids; loadMore only decides whether the
        // callback advances page or resets it.
        requestWithResult(
            block = { RoomUsersRequest(service, uids, roomId)() },
            resultBlock = RoomUsersCallback(this, loadMore, uids, allUsersList),
            errorAction = null)
    }

    /** Fetches the poll again; the reply keeps [pollId] and [source]. */
    fun getPollInfo(pollId: String, source: String) {
        requestWithResult(
            block = { PollInfoRequest(service, pollId)() },
            resultBlock = PollInfoCallback(pollId, source, this),
            errorAction = null)
    }

    /** Votes for the options with these option_index values. */
    fun poll(pollId: String, options: List<Int>) {
        // Sent as poll_id plus the list of option indexes.
        val map: HashMap<String, Any> = hashMapOf()
        map["poll_id"] = pollId
        map["options"] = options
        requestWithResult(
            block = { VotePollRequest(service, map)() },
            resultBlock = PollResultCallback(this),
            errorAction = null)
    }

    fun launchPoll(
        party_id: String, poll_name: String,
        poll_type: String, options: List<*>, duration: Long, isSingle: Boolean
    ) {
        // Options, duration and the is_single flag are sent as given; nothing is checked here.
        val map: HashMap<String, Any> = hashMapOf()
        map["party_id"] = party_id
        map["poll_name"] = poll_name
        map["duration"] = duration
        map["is_single"] = isSingle
        map["options"] = options
        map["poll_type"] = poll_type
        requestWithResult(
            block = { service.launchPoll(map) },
            resultBlock = { launchResult.value = it },
            errorAction = null)
    }

    fun updatePoll(poll_id: String, action: String) {
        // The action string goes to the server as is.
        val map: HashMap<String, String> = hashMapOf()
        map["poll_id"] = poll_id
        map["action"] = action
        requestWithResult(
            block = { service.updatePoll(map) },
            resultBlock = { updateResult.value = it },
            errorAction = null)
    }
}
