package com.sylabex.party.vote

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi

/**
 * Each request publishes its response to its own LiveData, so observers can tell launch, vote,
 * info and update results apart.
 */
class PartyVoteModel(private val service: PartyApi) : LitViewModel() {

    // Index of the last loaded page of room users
    var page: Int = 0

    val roomUsers = MutableLiveData<Any?>()
    val launchResult = MutableLiveData<Any?>()
    val pollResult = MutableLiveData<Any?>()
    val pollInfo = MutableLiveData<Any?>()
    val updateResult = MutableLiveData<Any?>()

    fun launchPoll(
        party_id: String, poll_name: String,
        poll_type: String, options: List<*>, duration: Long, isSingle: Boolean
    ) {
        // The map is typed Any so duration stays a Long and is_single a Boolean in the request
        // body.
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
        // Both fields are strings, so this body is String to String.
        val map: HashMap<String, String> = hashMapOf()
        map["poll_id"] = poll_id
        map["action"] = action
        requestWithResult(
            block = { service.updatePoll(map) },
            resultBlock = { updateResult.value = it },
            errorAction = null)
    }
}
