/*
 * Follows one match attempt by registering as a MatchManager listener at construction and
 * unregistering in onCleared. onMatchTypeChanged stamps startTime and the type, which the result
 * and failure callbacks use to name the analytics event and compute the elapsed interval while
 * publishing the result or message. Avatars come from the MatchManager.storage cache when present,
 * otherwise from the party service, which then fills the cache.
 */
package com.sylabex.ofo.business.match.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.match.MatchApi
import com.sylabex.ofo.business.match.MatchCallback
import com.sylabex.ofo.business.match.MatchManager
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi

class StartMatchViewModel(val service: MatchApi, val partyService: PartyApi) : LitViewModel(),
    MatchCallback {
    val failMessage = MutableLiveData<String>()
    val matchResult = MutableLiveData<OfoMatchResult>()
    var startTime = 0L
    var matchType: String? = null

    val avatars = MutableLiveData<List<String>>()
    val matchStatus = MutableLiveData<String>()

    init {
        MatchManager.listeners.add(this)
    }

    override fun onMatchTypeChanged(type: String) {
        startTime = System.currentTimeMillis()
        matchType = type
    }

    override fun onMatchResult(result: OfoMatchResult) {
        matchResult.value = result

        // Only the type "instant" gives instant_chat; any other or null type is logged as
        // instant_voice_call. Without a prior type change, startTime is 0 and the interval equals
        // the current epoch time.
        val ev = GAEvent(if (matchType == "instant") "instant_chat" else "instant_voice_call").apply {
            putString("action", "match_success")
            putString("match_id", result.record_id)
            putString("other_virtual_uid", result.other_user_info.virtual_uid)
            putLong(System.currentTimeMillis() - startTime, "participate_interval")
            putString("source", "header_entrance")
        }
        ev.track()
    }

    override fun onMatchFailed(code: Int, message: String?) {
        failMessage.value = message
        val ev = GAEvent(if (matchType == "instant") "instant_chat" else "instant_voice_call").apply {
            // Code 3 is reported as leaving before success; every other code counts as a plain
            // failure.
            putString("action", if (code == 3) "leave_before_success" else "match_fail")
            putLong(System.currentTimeMillis() - startTime, "participate_interval")
        }
        ev.track()
    }

    public override fun onCleared() {
        MatchManager.listeners.remove(this)
        super.onCleared()
    }

    fun loadAvatars() {
        val cacheAvatars = MatchManager.storage.getStringSet("match_avatars", emptySet())
        // An empty cached set counts as no cache, so the service is asked again; storing as a set
        // drops duplicates and any list order.
        if (cacheAvatars != null && cacheAvatars.isNotEmpty()) {
            avatars.value = cacheAvatars.toList()
        } else {
            requestWithResult({
                partyService.getVirtualUserAvatars()
            }, {
                MatchManager.storage.putStringSet("match_avatars", it.toSet())
                avatars.value = it
            }, null)
        }
    }
}
