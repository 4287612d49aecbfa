/*
 * Holds the voice-match screen's state as LiveData fields that VoiceMatchCallback writes to, along
 * with the call engine mapper and a match-like request. It registers its own listener with
 * MatchManager when created. When cleared, it removes that listener, cancels the timer and
 * destroys callMapper.
 */
package com.sylabex.ofo.business.match.viewmodels

import app.voice.agora.VolumeInfo
import com.sylabex.ofo.business.match.entity.MatchMessage
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.business.match.MatchApi
import com.sylabex.ofo.business.match.MatchManager
import com.sylabex.ofo.vm.LitViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import javax.inject.Inject
import app.voice.agora.RtcEngineMapper

@HiltViewModel
class VoiceMatchModel @Inject constructor(val matchService: MatchApi) : LitViewModel() {
    val matchListener = VoiceMatchListener()

    /**
     * Must be assigned before onCleared runs, since onCleared calls destroy() on it without any
     * check.
     */
    lateinit var callMapper: RtcEngineMapper
    val connectState = MutableLiveData<MatchMessage>()
    val volumeInfo = MutableLiveData<List<VolumeInfo>>()
    val callStatus = MutableLiveData<Int>()
    val resultLive = MutableLiveData<Boolean>()
    val errorLive = MutableLiveData<Boolean>()
    val waitMessage = MutableLiveData<String>()
    val tipLive = MutableLiveData<Pair<Int, String>>()
    var timer: MultiTypeCountDownTimer? = null

    var otherJoined: Boolean = false

    init {
        MatchManager.listeners += matchListener
    }

    val startTime = System.currentTimeMillis()

    override fun onCleared() {
        timer?.cancel()
        MatchManager.listeners -= matchListener
        callMapper.destroy()
        super.onCleared()
    }

    fun matchLike(id: String, targetUserId: String) {
        // Passes the record ID and the target user's virtual ID to matchLike through
        // requestWithResult; the result lambda is empty.
        requestWithResult({
            matchService.matchLike(mapOf("record_id" to id, "other_user_virtual_id" to targetUserId))
        }) {}
    }
}
