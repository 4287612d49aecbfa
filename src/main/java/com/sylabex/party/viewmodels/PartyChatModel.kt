/*
 * Drives one party chat room's screen. In init it attaches itself to the current PartySession: the
 * audio listeners, the chat manager's pending lists, the room listeners and EventBus. onCleared
 * must undo each of these. Room, chat and EventBus callbacks are turned into LiveData posts. Each
 * server call goes through request or requestSingle with a request object or service lambda, and
 * its callback object posts the result. Room and mic heartbeats run as separate coroutines in
 * viewModelScope; the party id (and, for the mic, the seat) they were started with is stored
 * beside each job.
 */
package com.sylabex.party.viewmodels

import com.sylabex.party.input.InputHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.context.AppHelper
import com.google.common.collect.D1_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.MemberLevelUpgradeInfo
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyRoomEvent
import com.sylabex.party.PartyRoomListener
import com.sylabex.party.PartySession
import com.sylabex.party.SessionChangeEvent
import com.sylabex.party.VoiceEngineHolder
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.OpenTreasureBoxInfo
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyVoteInfo
import com.sylabex.party.entity.ReOpenInfo
import com.sylabex.party.entity.StopWatchInfo
import com.sylabex.party.entity.TimerInfo
import com.sylabex.party.entity.rankresponse.RealTimeRankResult
import com.sylabex.party.message.handler.CharismaCounterInfo
import com.sylabex.party.redpacket.OngoingPollInfo
import com.sylabex.party.input.PartyMessageSender
import com.sylabex.party.manager.ChatEventCallback
import com.sylabex.party.manager.PartyMessageSender as PartyRtmSender
import com.sylabex.party.message.handler.MemberEnterModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.party.event.EventTask
import app.party.event.TimestampedEvent
import tracker.ActivityTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.UserInfoUpdateEvent

class PartyChatModel(val service: PartyApi) : LitViewModel(), ChatEventCallback, PartyRoomListener {
    /**
     * Kept so startRoomHeartbeat can tell whether a live job already serves the requested party.
     */
    private var roomHeartbeatJob: Job? = null
    private var micHeartbeatJob: Job? = null
    /**
     * roomPartyId belongs to roomHeartbeatJob; micPartyId and micIndex belong to micHeartbeatJob.
     * All three are null while their job is stopped.
     */
    var roomPartyId: String? = null
    var micPartyId: String? = null
    var micIndex: Int? = null
    val inputState: PartyMessageSender = PartyMessageSender()
    /** The room's text sender under the name the input dialogs use. */
    val messageSender: PartyMessageSender get() = inputState
    /** The mic seats (chatManager.micStatuses), posted when a seat changes or self's info updates. */
    val selfUserInfoLive = MutableLiveData<List<MicStatus?>>()
    val stateLive = MutableLiveData<Any>()
    val errorLive = MutableLiveData<Any>()
    /**
     * The second value is true when any message in the list comes from the signed-in user.
     */
    val messageListLive = MutableLiveData<Pair<List<ChatMessage>, Boolean>>()
    val roomInfoLive = MutableLiveData<Any>()
    val followLive = MutableLiveData<Boolean>()
    val roomLive = MutableLiveData<PartyRoom>()
    /** The channel's member count (MemberEventListener). */
    val bannerLive = MutableLiveData<Int>()
    /** bannerLive under the name the member-list merge posts to. */
    val memberCount: MutableLiveData<Int> get() = bannerLive
    val followedLive = MutableLiveData<Boolean>()
    val roomEventLive = MutableLiveData<EventTask>()
    val sessionLive = MutableLiveData<Any>()
    /** The signed-in user's party info (PartyUserInfoCallback). */
    val pollLive = MutableLiveData<UserInfo>()
    /**
     * Holds the old level first and the new level second, as onLevelChanged receives them.
     */
    val levelChangeLive = MutableLiveData<Pair<PartyLevelInfo, PartyLevelInfo>>()
    /** The room's real-time rank (PartyRealTimeInfoCallback). */
    val treasureLive = MutableLiveData<RealTimeRankResult>()
    val levelUpgradeLive = MutableLiveData<MemberLevelUpgradeInfo>()
    val memberEnterLive = MutableLiveData<MemberEnterModel>()
    val micLive = MutableLiveData<Any>()
    val micStatusLive = MutableLiveData<Any>()
    /** micStatusLive under the name the volume reports post (userId, speaking) pairs to. */
    val speakingState: MutableLiveData<Any> get() = micStatusLive
    /** The room's activity banners (BannerActivitiesCallback). */
    val onlineCountLive = MutableLiveData<PartyActivitiesBannerInfo>()
    /** The vote a poll id names (PollInfoCallback). */
    val rewardLive = MutableLiveData<PartyVoteInfo>()
    /** The room's ongoing poll (OngoingPollCallback). */
    val calculatorLive = MutableLiveData<OngoingPollInfo>()
    val blindBoxResultLive = MutableLiveData<Any>()
    /** The room's charisma counter (CalculatorInfoCallback). */
    val reOpenInfoLive = MutableLiveData<CharismaCounterInfo>()
    /** The room's stopwatch (StopWatchResultHandler, the stopwatch message). */
    val activityLive = MutableLiveData<StopWatchInfo>()
    /** The room's timer (TimerActionCallback, the timer message). */
    val realTimeInfoLive = MutableLiveData<TimerInfo>()
    /** The room's reopen info (ReOpenInfosCallback). */
    val treasureBoxLive = MutableLiveData<ReOpenInfo>()
    /** A treasure box's reward (OpenTreasureBoxResultHandler). */
    val pollInfoLive = MutableLiveData<OpenTreasureBoxInfo>()
    /** The first online users, host and admins first (OnlineListCallback). */
    val onlineListLive = MutableLiveData<List<UserInfo>>()

    /**
     * With no current session, a new PartySession around an empty PartyRoom is created, and init
     * attaches the listeners to it. Methods that read PartyModel.instance.currentSession directly
     * still see null in that case.
     */
    val room: PartySession = PartyModel.instance.currentSession ?: PartySession(PartyRoom())
    private val micListener = MemberEventListener(this, 0)
    private val roomListener = PartyRtcEventHandler(this)

    /**
     * Each registration here has a matching removal in onCleared; any registration added here
     * needs one there too.
     */
    init {
        room.audioManager.listeners.add(roomListener)
        room.chatManager.run {
            pendingMessages.add(micListener)
            // pendingJoins and room.listeners are checked so this model is added only once;
            // pendingMessages gets a new listener each time without a check.
            if (!pendingJoins.contains(this@PartyChatModel)) {
                pendingJoins.add(this@PartyChatModel)
            }
        }
        if (!room.listeners.contains(this)) {
            room.listeners.add(this)
        }
        // Delivers to the two @Subscribe methods below until onCleared unregisters.
        EventBus.getDefault().register(this)
    }

    fun registerPartyAction(party_id: String, source: String) {
        request(RegisterPartyActionRequest(this, party_id, source), RegisterPartyActionLogger, null)
    }

    fun startMicHeartbeat(micIndex: Int, partyId: String) {
        // A restart happens only when no job is active, or the party or seat differs. For example,
        // an active job for party P at seat 3 makes a repeat call (3, P) a no-op, while (4, P)
        // cancels it and launches a new loop.
        if (micHeartbeatJob?.isActive != true || micPartyId != partyId || this.micIndex != micIndex) {
            // This must run before the fields are set, because stopHeartbeats nulls micPartyId and
            // micIndex.
            stopHeartbeats()
            this.micPartyId = partyId
            this.micIndex = micIndex
            // Because the job runs in viewModelScope, it is also cancelled when the ViewModel is
            // cleared.
            this.micHeartbeatJob = viewModelScope.launch {
                MicHeartbeatLoop(this@PartyChatModel, partyId, micIndex)(this)
            }
        }
    }

    fun startRoomHeartbeat(partyId: String) {
        // Follows the same rule as the mic heartbeat, keyed by party only. It never touches the
        // mic job.
        if (roomHeartbeatJob?.isActive != true || roomPartyId != partyId) {
            this.roomHeartbeatJob?.cancel()
            this.roomHeartbeatJob = null
            this.roomPartyId = partyId
            this.roomHeartbeatJob = viewModelScope.launch {
                RoomHeartbeatLoop(this@PartyChatModel, partyId)(this)
            }
        }
    }

    /**
     * Cancels only the mic job and clears its party and seat, so the next startMicHeartbeat call
     * always relaunches.
     */
    fun stopHeartbeats() {
        micHeartbeatJob?.cancel()
        micHeartbeatJob = null
        micPartyId = null
        micIndex = null
    }

    fun stopWatch(action: Int, party_id: String) {
        request(StopWatchRequest(this, party_id, action), StopWatchResultHandler(action, this), null)
    }

    fun switchAutoLockMic(party_id: String, open: Boolean) {
        request(AutoLockMicRequest(this, party_id, open), AutoLockMicIgnoreResult, null)
    }

    fun startTimer(action: Int, duration: Long, party_id: String) {
        // The same action value goes to both the request and its callback, so the callback knows
        // which timer action the result answers.
        request({ TimerActionRequest(this, party_id, action, duration)() }, { TimerActionCallback(action, this)(it) }, null)
    }

    fun updatePartyUserInfo(userId: String, partyId: String) {
        request({ PartyUserInfoRequest(this, userId, partyId)() }, { PartyUserInfoCallback(this)(it) }, null)
    }

    override fun onRoomUpdated(room: PartyRoom) {
        this.roomLive.value = room
    }

    override fun onUserUpdated(userInfo: UserInfo) {
        // Does nothing without a session. A missing group_medal_info gives in_group false and
        // level 0.
        PartyModel.instance.currentSession?.room?.apply {
            this.in_group = userInfo.group_medal_info?.in_group ?: false
        }
        PartyModel.instance.currentSession?.room?.apply {
            in_group_level = userInfo.group_medal_info?.level ?: 0
        }
    }

    override fun onLevelChanged(old: PartyLevelInfo, up: PartyLevelInfo) {
        this.levelChangeLive.value = Pair(old, up)
    }

    override fun onEventReceived(event: EventTask) {
        // Only a TimestampedEvent in a room that is not yet followed raises followedLive. Every
        // event, that one included, then goes to roomEventLive.
        if (event is TimestampedEvent) {
            if (!room.room.is_followed) {
                followedLive.value = true
            }
        }
        roomEventLive.value = event
    }

    override fun onMembersUpdated(message: List<ChatMessage>) {
        // Every message must carry a member, since a null member throws here. An empty list gives
        // false.
        val isSelf = message.any { LoginModel.isCurrentUser(it.member!!.userId) }
        messageListLive.value = Pair(message, isSelf)
    }

    override fun onMemberEntered(memberInfo: MemberEnterModel) {
        this.memberEnterLive.value = memberInfo
    }

    override fun onMemberLevelUpgraded(info: MemberLevelUpgradeInfo) {
        // Another user's upgrade is posted only from level 10 up, so 9 is skipped and 10 is shown.
        // The signed-in user's upgrade is always posted.
        if (LoginModel.isCurrentUser(info.userInfo.virtual_uid) || info.newLevel >= 10) {
            levelUpgradeLive.value = info
        }
        if (LoginModel.isCurrentUser(info.userInfo.virtual_uid)) {
            // Only the signed-in user's level is copied onto the session room, so in_group_level
            // tracks self.
            PartyModel.instance.currentSession?.room?.in_group_level = info.newLevel
        }
    }

    override fun onStateChanged(inGroup: Boolean) {
        // With no current session the flag is not stored anywhere.
        PartyModel.instance.currentSession?.room?.in_group = inGroup
    }

    /** Stops only the room heartbeat; the mic heartbeat is stopped by stopHeartbeats. */
    fun stopRoomHeartbeat() {
        roomHeartbeatJob?.cancel()
        roomHeartbeatJob = null
        roomPartyId = null
    }

    /** The room's charisma counter and ongoing poll, loaded on entry and when reopen info arrives. */
    fun loadRoomExtras(party_id: String) {
        getCalculatorInfo(party_id)
        getOngoingPoll(party_id)
    }

    /**
     * Both heartbeats must be stopped here, since stopHeartbeats alone leaves the room job
     * running.
     */
    override fun onCleared() {
        super.onCleared()
        stopRoomHeartbeat()
        stopHeartbeats()
        room.audioManager.listeners.remove(roomListener)
        room.chatManager.run {
            pendingMessages.remove(micListener)
            pendingJoins.remove(this@PartyChatModel)
        }
        room.listeners.remove(this)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onSessionChange(event: SessionChangeEvent) {
        // Posts true for every session change; the event's contents are not read.
        sessionLive.value = true
    }

    @Subscribe
    fun onUserInfoUpdate(event: UserInfoUpdateEvent) {
        // Updates for other users are ignored. For self, the whole mic seat list is posted again.
        if (LoginModel.isCurrentUser(event.userInfo.virtual_uid)) {
            selfUserInfoLive.value = room.chatManager.micStatuses
        }
    }

    fun clickBlindBox(party_id: String, box_id: String) {
        // The raw response is posted without any check.
        request({ service.clickMysteryBox(box_id, party_id) }, { blindBoxResultLive.value = it }, null)
    }

    /**
     * On success the room's followed flag and followLive are updated first. PartyRoomEvent is then
     * posted for both follow and unfollow.
     */
    fun followParty(party_id: String, source: String?, follow: Boolean) {
        requestSingle(
            block = {
                if (follow) {
                    service.followParty(party_id, source)
                } else {
                    service.unfollowParty(party_id, source)
                }
            },
            resultBlock = {
                room.room.is_followed = follow
                followLive.value = follow
                if (follow) {
                    // Only a follow sends a room message; unfollowing announces nothing. The text
                    // comes from a string resource filled with the user's nickname, formatted with
                    // the current activity or, failing that, the application.
                    val message = VoiceEngineHolder.instance.rtmClient.createMessage("party_chat_follow_room")
                    val content = hashMapOf<String, String>(
                        "content" to
                                (ActivityTracker.getCurrentActivity() ?: AppHelper.getApplication())
                                    .getString(
                                        2131887420,
                                        LoginModel.currentUser.virtual_user_info.nickname
                                    )
                    )
                    PartyRtmSender.sendMessage(message, content, true)
                }
                EventBus.getDefault().post(PartyRoomEvent(room.room))
            }
        )
    }

    fun getBannerActivities() {
        // The banner position is fixed, so every call loads the same set.
        val position = "party_activity"
        request({ service.getBannerActivities(position) }, { BannerActivitiesCallback(this)(it) }, null)
    }

    fun getCalculatorInfo(party_id: String) {
        request({ service.getCalculatorInfo(party_id) }, { CalculatorInfoCallback(this)(it) }, null)
    }

    fun getOngoingPoll(party_id: String) {
        request({ service.getOngoingPoll(party_id) }, { OngoingPollCallback(this)(it) }, null)
    }

    fun getOnlineList() {
        // Returns without a request when there is no current session, unlike the room field's
        // fallback.
        val session = PartyModel.instance.currentSession ?: return
        val members = session.chatManager.userInfoById
        val onlineList = mutableListOf<String>()
        // Builds an ordered id list: host, then admins as given, then mic occupants and chat
        // members not yet listed. For example, host A, admins [B], mics [C, B] and members {A, D}
        // give [A, B, C, D].
        onlineList.add(session.room.host.virtual_uid)
        onlineList += session.room.admins
        session.getOccupiedMics().forEach {
            if (onlineList.contains(it.userInfo.virtual_uid)) {
                return@forEach
            }
            onlineList.add(it.userInfo.virtual_uid)
        }
        members.keys.forEach {
            if (onlineList.contains(it)) {
                return@forEach
            }
            onlineList.add(it)
        }
        // Only the first element of D1_2.T's result is requested, taken as a list of ids, and
        // nothing is sent when the result is empty.
        val pages = D1_2.T(120, onlineList)
        if (pages.size > 0) {
            val page = pages[0] as List<String>
            // The same page goes to the callback, which orders the returned users host and admins
            // first.
            request({ OnlineListRequest(this, page, session)() }, { OnlineListCallback(page, this)(it) }, null)
        }
    }

    fun getPartyRealTimeInfo(party_id: String) {
        request({ service.getPartyRealTimeInfo(party_id) }, { PartyRealTimeInfoCallback(this)(it) }, null)
    }

    fun getPollInfo(poll_id: String, source: String) {
        // The poll id and source travel to the callback alongside the response.
        request({ service.getPollInfo(poll_id) }, { PollInfoCallback(poll_id, source, this)(it) }, null)
    }

    fun getReOpenInfos(party_id: String) {
        request({ ReOpenInfosRequest(this, party_id)() }, { ReOpenInfosCallback(this)(it) }, null)
    }

    fun openTreasureBox(level: Int, cycle: Int, party_id: String) {
        // The server reads these three keys; a key left out here is simply not sent.
        val data = HashMap<String, Any>()
        data["cycle"] = cycle
        data["level"] = level
        data["party_id"] = party_id

        request(OpenTreasureBoxRequest(this, data), OpenTreasureBoxResultHandler(this), null)
    }

}
