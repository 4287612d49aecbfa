/*
 * Holds the live state of one voice party room and the operations on it: the room state with its
 * seats, recent chat and messaging channel, the voice engine manager, a mic controller bound back
 * to this session, and a main-thread handler for delayed work. Server seat snapshots come in
 * through syncMicStatuses, which merges them into the seat list, sets the local voice role and
 * mute, and notifies chat models and the event bus. Seat actions (take, invite, remove, leave)
 * check local state first, then go through the mic controller or a network request whose callback
 * objects carry this session. onJoinResult runs after a join attempt and seeds seats, guide events
 * and music; destroy tears everything down once.
 */
package com.sylabex.party

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.k
import appcontext.AppContextHolder
import com.sylabex.config.AppConfigManager
import com.sylabex.config.PartyGuideFollowConfig
import com.sylabex.ofo.business.home.viewmodels.TaskRunnable
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.actions.LeavePartyResultCallback
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.GiftSendChoiceInfo
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.ReplaceMicInfo
import com.sylabex.party.manager.QueryResultCallback as ChannelResultCallback
import com.sylabex.party.manager.PartyDataCache
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.manager.PartyRoomState
import com.sylabex.party.manager.UserInfoCache
import com.sylabex.party.manager.VoiceManager
import com.sylabex.party.music.MusicController
import com.sylabex.party.net.inviteToMicNew
import com.sylabex.party.net.ChatCallback
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.viewmodels.PartyChatModel
import com.sylabex.third.floatingview.FloatingView
import app.context.AppHelper
import bus.EventDispatcher
import io.agora.rtm.ResultCallback
import kotlin.math.max
import app.party.callbacks.MicController
import app.party.callbacks.ErrorCallback as MicErrorCallback
import app.party.callbacks.SuccessCallback as MicSuccessCallback
import app.party.event.EventDispatcher as Timeline
import app.party.event.TimestampedEvent as TimelineDelay
import app.util.ToastAndJsonUtils as ToastUtil
import tracker.EventTracker

/**
 * One instance per room: the constructor's room seeds the room state, the voice manager and the
 * mic controller, while the room field itself stays reassignable.
 */
class PartySession(room: PartyRoom) {

    /**
     * takeMicAt and requestTakeMic set this to true before showing their loading dialog, and while
     * it is true a further request from either of them returns without doing anything.
     */
    var joinPending = false
    @Volatile
    var destroyed = false
    @JvmField
    val chatManager = PartyRoomState(room)
    /** The room state under the name the mini avatar click reads the mic seats from. */
    val micState: PartyRoomState get() = chatManager
    val audioManager = VoiceManager(room)
    val giftChoice = GiftSendChoiceInfo()
    /**
     * Sets of ids keyed by an integer type; containsId reads them, and inviteOnMic refuses any id
     * found under type -1.
     */
    val idSetsByType = HashMap<Int, MutableSet<String?>>()
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    var musicPlayer: MusicController? = null
    @JvmField
    var room = room
    /**
     * The sendTime of the last syncMicStatuses call; it is stored before that method's early
     * returns, so even an empty snapshot updates it.
     */
    var syncTime = 0L

    /**
     * Created on first use and bound to mainHandler; onJoinResult dispatches the follow-guide
     * delays into it.
     */
    val timeline by lazy {
        Timeline(mainHandler)
    }

    val listeners = ArrayList<PartyRoomListener>()

    /**
     * Posted 30,000 ms after a successful join by onJoinResult; the removeCallbacksAndMessages
     * call in destroy cancels it if it has not yet run.
     */
    val delayedTask = SwitchRunnable(this, 0)

    // The room's parts under the names other screens read them by.
    val rtcManager: VoiceManager get() = audioManager
    val roomManager: PartyRoomState get() = chatManager
    val musicController: MusicController? get() = musicPlayer
    val partyInfo: PartyRoom get() = room

    /**
     * Receives the constructor's room, not later assignments to room, plus a back reference that
     * lets the controller call findMicIndex on this session.
     */
    @JvmField
    val micController = MicController().also {
        it.partyRoom = room
        it.partyManager = this
    }

    val pendingState = UserInfoCache()


    /**
     * Keeps only the newest 100 messages: adding the 101st removes index 0. Every listener is then
     * told about the one new message as a single-element list.
     */
    fun addChatMessage(chatMessage: ChatMessage) {
        val list = chatManager.recentMessages
        list.add(chatMessage)
        if (list.size > 100) {
            list.removeAt(0)
        }
        for (listener in listeners) {
            listener.onMembersUpdated(listOf(chatMessage))
        }
    }

    /**
     * True when no seat is both enabled and empty; null entries and disabled seats count as
     * filled, so an empty seat list also gives true.
     */
    fun areAllMicsFilled(): Boolean {
        return chatManager.micStatuses.none {
            it != null && it.userInfo == null && it.isEnable
        }
    }

    /**
     * A type with no set gives false rather than failing.
     */
    fun containsId(type: Int, id: String): Boolean {
        return idSetsByType[type]?.contains(id) == true
    }

    /**
     * Teardown order: stop music, leave the seat while the channels are still open, leave the
     * messaging channel, leave the voice channel, release the messaging channel, then detach
     * handlers, clear queued work, the floating view and the shared cache. A second call returns
     * at once.
     */
    fun destroy() {
        if (destroyed) {
            return
        }
        DataPreLoader.instance.removeListener(musicPlayer)
        musicPlayer?.stop()
        leaveMic(null)
        val roomState = chatManager
        // The channel leave is asynchronous; its result goes to a callback object built from the
        // room state.
        roomState.rtmChannel?.leave(ChannelResultCallback(roomState, 1) as ResultCallback<Void>)
        audioManager.rtcEngine?.leaveChannel()
        chatManager.rtmChannel?.release()
        val voiceManager = audioManager
        voiceManager.rtcEngine?.removeHandler(voiceManager.eventHandler)
        voiceManager.handler.removeCallbacksAndMessages(null)
        voiceManager.rtcEngine?.audioEffectManager?.stopAllEffects()
        mainHandler.removeCallbacksAndMessages(null)
        FloatingView.get()?.remove("float_party")
        // PartyDataCache is one shared instance, so clearing it also resets the per-user invite
        // counts and pending reset tasks that inviteOnMic relies on.
        val cache = PartyDataCache.instance
        cache.entryMap.clear()
        cache.pendingMap.clear()
        cache.handler.removeCallbacksAndMessages(null)
        cache.cache.evictAll()
        destroyed = true
        giftChoice.clean()
        LogUtils.print(3, 2, "RoomListRedHelper", "recordUserLeaveParty")
        // The old flag is read before it is cleared because updateLeavePartySeriesTime is given
        // the value from before leaving.
        val wasInParty = RoomListRedHelper.inParty
        RoomListRedHelper.inParty = false
        RoomListRedHelper.updateLeavePartySeriesTime(wasInParty)
        RoomListRedHelper.updateCountDownTimer()
    }

    /**
     * When this client sits on a seat, the seat is released through the mic controller with a
     * callback that carries the seat's joinTime in milliseconds (joinTime 1500 becomes 1,500,000).
     * Off the mic, the callback succeeds at once with null; destroy passes no callback.
     */
    fun leaveMic(resultCallback: LeavePartyResultCallback?) {
        val userIndex = chatManager.findSelfMicIndex()
        if (userIndex >= 0) {
            val joinTime = chatManager.micStatuses[userIndex]!!.joinTime * 1000L
            val leaveMicCallback = LeaveMicCallback(joinTime, resultCallback, this)
            micController.kickFromMic(userIndex, leaveMicCallback)
        } else
            resultCallback?.onSuccess(null)
    }

    /**
     * Scans the seats in order and returns the first index whose user has this virtual_uid, or -1;
     * empty and null seats are skipped.
     */
    fun findMicIndex(uid: String?): Int {
        for (i in 0 until chatManager.micStatuses.size) {
            val cell = chatManager.micStatuses[i]
            if (cell?.userInfo != null && TextUtils.equals(uid, cell.userInfo.virtual_uid)) {
                return i
            }
        }
        return -1
    }

    /**
     * Same scan as findMicIndex but returns the seat object, or null when the user is not seated.
     */
    fun findMicStatus(uid: String?): MicStatus? {
        for (cell in chatManager.micStatuses) {
            if (cell != null && cell.userInfo != null && TextUtils.equals(uid, cell.userInfo.virtual_uid))
                return cell
        }
        return null
    }

    /**
     * Builds a new list on each call, in seat order, holding only seats with a user.
     */
    fun getOccupiedMics(): ArrayList<MicStatus> {
        val list = ArrayList<MicStatus>()
        for (status in chatManager.micStatuses) {
            if (status?.userInfo != null) {
                list.add(status)
            }
        }
        return list
    }

    fun hasAnyMicUser(): Boolean {
        return chatManager.micStatuses.any {
            it?.userInfo != null
        }
    }

    /**
     * Matching is by the room's admins collection, so a null id is an admin only if that
     * collection holds null.
     */
    fun isAdmin(s: String?): Boolean {
        return room.admins.contains(s)
    }

    fun isHost(virtualId: String?): Boolean {
        return TextUtils.equals(virtualId, room.host.virtual_uid)
    }

    fun isOnMic(id: String?) = findMicStatus(id) != null

    /**
     * True for the room host or any admin of the room, judged for the logged-in user.
     */
    fun isManager() = isSelfAdmin() || isSelfHost()

    /** Newcomers (a join, a new group member) get a welcome button: the room's host and admins give it. */
    fun isWelcomeEnabled() = isManager()

    /** Chat rows of members who came from a party match carry the match tag while matching is on. */
    fun isMatchTagEnabled() = com.sylabex.config.AppConfigManager.getAppConfig().enablePartyMatch

    /** Chat rows of members who came from the hot list carry the hot tag while the config shows it. */
    fun isHotTagEnabled() = com.sylabex.config.AppConfigManager.getAppConfig().enable_show_hot_list_tag

    fun isSelfAdmin(): Boolean {
        return isAdmin(LoginModel.currentUser.virtual_uid)
    }

    fun isSelfHost(): Boolean {
        return TextUtils.equals(LoginModel.currentUser.virtual_uid, room.host.virtual_uid)
    }

    fun isSelfOnMic(): Boolean {
        return isOnMic(LoginModel.currentUser.virtual_uid)
    }

    /** The same checks read as properties, as the Kotlin callers read them. */
    val isSelfHost: Boolean @JvmName("selfHostFlag") get() = isSelfHost()
    val isSelfAdmin: Boolean @JvmName("selfAdminFlag") get() = isSelfAdmin()
    val isManager: Boolean @JvmName("managerFlag") get() = isManager()

    /**
     * Wraps the text in a "party_chat_normal" message under the key "content". If the room state
     * has no own profile yet, the logged-in user is filled in first so the message carries a
     * sender; both paths then send the same way and return what sendChatMessage returns.
     */
    fun sendNormalMessage(content: String?, isPublic: Boolean): ChatMessage? {
        val hashMap = HashMap<String, Any?>()
        val rtmMessage = VoiceEngineHolder.instance.getRtmClient().createMessage("party_chat_normal")
        hashMap["content"] = content
        val selfUserInfo = chatManager.selfUserInfo
        if (selfUserInfo == null) {
            chatManager.selfUserInfo = LoginModel.currentUser
            return chatManager.sendChatMessage(rtmMessage, hashMap, isPublic)
        }
        return chatManager.sendChatMessage(rtmMessage, hashMap, isPublic)
    }

    /**
     * Merges a server seat snapshot into chatManager.micStatuses. Changes that matter to the
     * screen set changeInfo, which decides whether chat models are refreshed; the voice role and
     * the bus event are handled on every non-empty snapshot.
     */
    fun syncMicStatuses(indexToStatus: Map<Int, MicStatus>?, sendTime: Long) {
        this.syncTime = sendTime
        var changeInfo = false
        // Without a current session nothing is merged; the voice manager and the on-mic check used
        // below come from the current session, while the seats changed are this session's.
        val session = PartyModel.instance.currentSession ?: return
        if (indexToStatus == null || indexToStatus.isEmpty()) {
            return
        }
        // The seat list holds at least 5 entries and grows to the highest index plus one: keys {0,
        // 7} give 8 seats, keys {2} give 5.
        val preIndex = indexToStatus.keys.maxOfOrNull { it } ?: -1
        val micCount = max(5, preIndex + 1)

        val roomMicStatuses = chatManager.micStatuses
        // Pads with empty seats; the list never shrinks here.
        while (micCount > roomMicStatuses.size) {
            roomMicStatuses.add(MicStatus())
        }

        val voiceManager = session.audioManager
        for (itemIndex in indexToStatus.keys) {
            // Each seat is merged inside its own try, so an entry that throws skips only that
            // seat.
            try {
                val rawMicInfo = indexToStatus[itemIndex]
                if (rawMicInfo != null && itemIndex < roomMicStatuses.size) {
                    val cacheMicInfo = roomMicStatuses[itemIndex]!!
                    // Score and timer fields are copied on every snapshot; a seat showing its
                    // score always counts as a change.
                    cacheMicInfo.show_score = rawMicInfo.show_score
                    cacheMicInfo.time_info = rawMicInfo.time_info
                    cacheMicInfo.calculator_score = rawMicInfo.calculator_score
                    if (rawMicInfo.show_score) {
                        changeInfo = true
                    }
                    if (cacheMicInfo.admin_mute != rawMicInfo.admin_mute) {
                        cacheMicInfo.admin_mute = rawMicInfo.admin_mute
                        LogUtils.logObject("update admin mute..." + rawMicInfo.admin_mute, "ChatManager")
                        changeInfo = true
                    }
                    val rawUser = rawMicInfo.userInfo
                    // When the snapshot seats the logged-in user, the engine's outgoing audio
                    // follows the admin mute, and applyLocalMute then reapplies the user's own
                    // mute flag.
                    if (rawUser != null && TextUtils.equals(rawUser.virtual_uid, LoginModel.currentUser.virtual_uid)) {
                        val isAdminMute = rawMicInfo.isAdminMute()
                        val engine = voiceManager.rtcEngine
                        if (engine != null) {
                            engine.muteLocalAudioStream(isAdminMute)
                        }
                        // 恢复用户的禁麦记录
                        voiceManager.applyLocalMute(rawMicInfo.isMute, rawMicInfo.isAdminMute(), false)
                    }
                    val cacheUser = cacheMicInfo.userInfo
                    // The same user (by equals) in the cache and the snapshot: the cached seat is
                    // updated field by field and kept. Otherwise the snapshot entry replaces the
                    // seat.
                    if (cacheUser != null && rawMicInfo.userInfo != null && cacheUser == rawMicInfo.userInfo) {
                        // A uid of 0 means the voice uid was not resolved yet; it is looked up
                        // from the virtual_uid and the shadow mute is applied to it.
                        if (cacheMicInfo.uid == 0) {
                            cacheMicInfo.uid = voiceManager.findUidById(cacheMicInfo.userInfo.virtual_uid)
                            voiceManager.applyShadowMute(cacheMicInfo, cacheMicInfo.uid)
                            LogUtils.logObject("update uid :" + cacheMicInfo.uid, "ChatManager")
                            changeInfo = true
                        }
                        if (cacheMicInfo.isMute != rawMicInfo.isMute) {
                            cacheMicInfo.isMute = rawMicInfo.isMute
                            LogUtils.logObject("update mute :" + cacheMicInfo.uid, "ChatManager")
                            changeInfo = true
                        }
                        if (cacheMicInfo.withMusic != rawMicInfo.withMusic) {
                            cacheMicInfo.withMusic = rawMicInfo.withMusic
                            LogUtils.logObject("update withMusic :" + cacheMicInfo.uid, "ChatManager")
                            changeInfo = true
                        }
                        // A new frame or avatar swaps in the snapshot's whole userInfo object, not
                        // just those two fields.
                        if (!TextUtils.equals(cacheMicInfo.userInfo.frame, rawMicInfo.userInfo.frame) || !TextUtils.equals(cacheMicInfo.userInfo.avatar, rawMicInfo.userInfo.avatar)) {
                            cacheMicInfo.userInfo = rawMicInfo.userInfo
                            LogUtils.logObject("update info :" + cacheMicInfo, "ChatManager")
                            changeInfo = true
                        }
                        // Compared after the swap above, so this only finds a difference when the
                        // cached userInfo object was kept.
                        if (cacheMicInfo.userInfo.local_rank_info != rawMicInfo.userInfo.local_rank_info) {
                            cacheMicInfo.userInfo.local_rank_info = rawMicInfo.userInfo.local_rank_info
                            LogUtils.logObject("update rank info: $cacheMicInfo", "ChatManager")
                            changeInfo = true
                        }
                    } else {
                        val rawUser2 = rawMicInfo.userInfo
                        if (rawUser2 != null) {
                            // The incoming seat's voice uid is resolved before it can replace the
                            // cached seat, since the replacement object is the one stored.
                            rawMicInfo.uid = voiceManager.findUidById(rawUser2.virtual_uid)
                            voiceManager.applyShadowMute(rawMicInfo, rawMicInfo.uid)
                            LogUtils.logObject("sync uid:" + rawMicInfo.uid, "ChatManager")
                        }
                        // isEmptyEquals decides that nothing changed, and then the seat is left as
                        // it is without flagging a change.
                        if (cacheMicInfo.isEmptyEquals(rawMicInfo)) {
                            continue
                        } else {
                            LogUtils.logObject("update mic index:$itemIndex->$rawMicInfo", "ChatManager")
                        }
                        changeInfo = true
                        roomMicStatuses[itemIndex] = rawMicInfo
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // client role 1 is broadcaster, 2 is audience
        val isBroadcaster = voiceManager.clientRole == 1
        if (isBroadcaster && !session.isSelfOnMic()) {
            LogUtils.logObject("leave mic because of other member", "ChatManager")
            voiceManager.setRole(2)
        }
        if (!isBroadcaster && session.isSelfOnMic()) {
            LogUtils.logObject("join mic after loss", "ChatManager")
            voiceManager.setRole(1)
        }

        // Only on a change: each pending join, cast to PartyChatModel, is handed the seat list and
        // then starts a heartbeat for the own seat index or stops its heartbeats when not seated.
        if (changeInfo) {
            for (listener in chatManager.pendingJoins) {
                val model = listener as PartyChatModel
                model.selfUserInfoLive.k(roomMicStatuses)
                val session = model.room
                val partyId = session.room.id
                val splashIndex = session.chatManager.findSelfMicIndex()
                if (splashIndex >= 0) {
                    model.startMicHeartbeat(splashIndex, partyId)
                } else {
                    model.stopHeartbeats()
                }
            }
        }
        // Posted on every non-empty snapshot, whether or not anything changed.
        EventDispatcher.getDefault().post(MicStatusChangedEvent())
        // The first non-empty snapshot sets isMicLocked, and later ones leave it true.
        if (!chatManager.isMicLocked) {
            chatManager.isMicLocked = true
        }
    }

    /**
     * Runs checks in order, each ending in onComplete(-1): an id under type -1, the seat limit, a
     * blocked user, and the per-user invite count; only when all pass is the invite request sent.
     */
    fun inviteOnMic(context: Context?, userId: String, replaceMic: ReplaceMicInfo?, callback: CompletionCallback) {
        if (containsId(-1, userId)) {
            callback.onComplete(-1)
            return
        }
        // The limit is the larger of 10 and the seat count: with 12 seats, 12 occupied is refused;
        // with 8 seats the limit is 10.
        if (getOccupiedMics().size >= max(10, chatManager.micStatuses.size)) {
            ToastUtil.showToastById(AppContextHolder.getContext(), 2131887423)
            callback.onComplete(-1)
            return
        }
        if (chatManager.blockedUserIds.contains(userId)) {
            ToastUtil.showToastById(AppContextHolder.getContext(), 2131887518)
            callback.onComplete(-1)
            return
        }
        val cache = PartyDataCache.instance
        // A count of 3 or more refuses the invite; a TaskRunnable for that user is then queued
        // once, 1,200,000 ms (20 minutes) later, and a second refusal does not queue another while
        // the first is pending.
        val status = cache.entryMap[userId] as Int?
        if (status != null && status >= 3) {
            ToastUtil.showToastById(AppContextHolder.getContext(), 2131887473)
            if (!cache.pendingMap.containsKey(userId)) {
                val runnable = TaskRunnable(cache, userId, 9)
                cache.pendingMap[userId] = runnable
                cache.handler.postDelayed(runnable, 1200000L)
            }
            callback.onComplete(-1)
        } else {
            // Context must be non-null on this path. The dialog and the replaceMic info travel in
            // the callback object, which handles both the success and the error result.
            val dialog = AppHelper.showLoadingDialog(context!!)
            val controller = micController
            val replaceMicCallback = ReplaceMicCallback(dialog, callback, this, userId, replaceMic, context)
            val params = HashMap<String, Any>()
            params["party_id"] = controller.partyRoom.id
            params["other_id"] = userId
            inviteToMicNew(params, MicSuccessCallback(replaceMicCallback, 2), MicErrorCallback(replaceMicCallback, 3))
        }
    }


    /**
     * Acts only when this client is not seated, a context is given and the active network is
     * connected; in any other case, or while a join is pending, it returns without calling the
     * callback.
     */
    fun takeMicAt(context: Context?, index: Int, bool: Boolean = false, callback: ResultCallback<Void>? = null) {
        if (!isSelfOnMic() && context != null) {
            val connectivityManager = com.bumptech.glide.e_2.R().getSystemService("connectivity") as ConnectivityManager?
            val networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                if (this.joinPending) {
                    return
                }
                this.joinPending = true

                val dialog = AppHelper.showLoadingDialog(context)
                // Not cancelable, so the user cannot dismiss it while the request is in flight.
                dialog.setCancelable(false)

                micController.forceMicOffByVirtualUid(index, bool, PartyInviteRtmCallback(this, dialog, callback, context))
            }
        }
    }

    /**
     * Proceeds only when the logged-in user already has a seat and passwordCode is not -1;
     * otherwise, or while a join is pending, it returns without invoking the callback.
     */
    fun requestTakeMic(context: Context?, passwordCode: Int, isPresentInvite: Boolean, callback: (Any?, Any?) -> Unit) {
        val selfMicIndex = findMicIndex(LoginModel.currentUser.virtual_uid)
        if (selfMicIndex != -1 && passwordCode != -1) {
            if (this.joinPending) {
                return
            }
            this.joinPending = true

            val dialog = AppHelper.showLoadingDialog(context!!)
            dialog.setCancelable(false)

            val controller = micController
            val inviteCallback = PartyInviteFunctionCallback(this, dialog, callback, selfMicIndex, passwordCode, context)
            // The seat index passed here is looked up again through controller.partyManager, which
            // is this session.
            controller.requestMicAction(passwordCode, 1, controller.partyManager.findMicIndex(LoginModel.currentUser.virtual_uid), isPresentInvite, inviteCallback)
        }
    }

    /**
     * A seated user goes through the mic controller with setMicLock(index, false) and a follow-up
     * task; an unseated user is sent the kick message directly.
     */
    fun removeFromMic(user: UserInfo, callback: (Any?) -> Unit , isInRoom: Boolean) {
        val retainer = findMicIndex(user.virtual_uid)
        if (retainer >= 0) {
            micController.setMicLock(retainer, false, CallbackUserFollowTask(user, callback , isInRoom))
        } else {
            PartyMessageSender.sendKickMember(user , isInRoom)
        }
    }

    /**
     * The room was opened from the party home (PartyChatActivity "from" 1): the host of the room
     * sits down on the first free seat at once; anyone else stays off the mic.
     */
    fun handleFirstEnter(context: Context?) {
        if (isSelfHost()) takeFirstEmptyMic(context)
    }

    // 有空麦就上麦之
    fun takeFirstEmptyMic(context: Context?) {
        // Tries only the first enabled empty seat in index order, and stops after that attempt
        // even if takeMicAt returned without acting.
        if (!isSelfOnMic()) {
            for (index in this.chatManager.micStatuses.indices) {
                if (this.chatManager.micStatuses[index].let { it != null && it.userInfo == null && it.isEnable }) {
                    LogUtils.print(3, 2, "PartySession", "take mic on $index")
                    takeMicAt(context, index)
                    break
                }
            }
        }
    }

    // The names other callers use for the members above.
    fun addMessage(chatMessage: ChatMessage) = addChatMessage(chatMessage)
    fun getMicStatus(uid: String?) = findMicStatus(uid)
    @Suppress("UNCHECKED_CAST")
    fun getMicStatuses() = chatManager.micStatuses as List<MicStatus>
    fun micIndexOf(uid: String?) = findMicIndex(uid)
    fun indexOfUid(uid: String?) = findMicIndex(uid)
    fun getMicPosition(uid: String?) = findMicIndex(uid)
    fun isAdminOrHost() = isManager()
    fun isMeOnChat() = isSelfOnMic()
    fun sendText(content: String?, isPublic: Boolean) = sendNormalMessage(content, isPublic)
    val voiceManager get() = audioManager
    val isDestroyed get() = destroyed
    val controller get() = musicPlayer
    @get:JvmName("occupiedMicList")
    val occupiedMics: ArrayList<MicStatus> get() = getOccupiedMics()
    @JvmName("timelineOf")
    fun getTimeline() = timeline

    /** The room's event timeline once this client is in the voice channel; null before that. */
    fun joinedEvent(): Timeline? = if (audioManager.inChannel) timeline else null

    companion object {
        @JvmStatic
        fun onJoinResult(code: Int, session: PartySession, task: ChatCallback, desc: String?) {
            System.currentTimeMillis()

            if (code == 0) {
                if (PartyModel.instance.currentSession != null) {
                    // For join types other than 1, the own profile is broadcast to the room
                    // together with the entry-source flags; each flag is reset to "0" after being
                    // read, so only this first profile carries it.
                    if (task.joinType != 1) {
                        val currentSession = PartyModel.instance.currentSession
                        if (currentSession != null) {
                            // announce the own profile to the room
                            val roomState = currentSession.chatManager
                            val rtmMessage = VoiceEngineHolder.instance.getRtmClient().createMessage("party_chat_send_profile")
                            val profile = HashMap<String, Any?>()
                            profile["info"] = JsonUtils.toJson(roomState.selfUserInfo?.virtualLite)
                            val selfInfo = roomState.selfUserInfo
                            if (selfInfo != null) {
                                profile["avatar"] = selfInfo.avatar
                                profile["name"] = selfInfo.nickname
                            }
                            profile["enterFromMatch"] = PartyModel.instance.enterFromMatch
                            PartyModel.instance.enterFromMatch = "0"
                            profile["enterFromHot"] = PartyModel.instance.enterFromHot
                            PartyModel.instance.enterFromHot = "0"
                            roomState.sendChatMessage(rtmMessage, profile, true)
                        }
                    }

                    val args = task.room
                    val friendInfo = args.friend_info
                    if (friendInfo != null) {
                        EventTracker.showTip(EventTracker.getString(2131887667, friendInfo.nicknameVirtualShow), "party_step_on", args.friend_info, null)
                    }

                    // onSuccess runs before the room-list helper marks the user as in a party.
                    task.onSuccess.invoke()

                    LoginModel.currentUser.wearing_suit = args.wearing_suit
                    LogUtils.print(3, 2, "RoomListRedHelper", "recordUserEnterParty")
                    RoomListRedHelper.inParty = true
                    RoomListRedHelper.updateCountDownTimer()
                    RoomListRedHelper.showRoomListRedPoint("cold_start", false)
                }
                session.mainHandler.postDelayed(session.delayedTask, 30000L)
                val asInt = session.room.user_active_level

                // Levels 1 to 5 each pick one sub-config of party_guide_follow; any other level,
                // or a missing config, gives null and no guide events. Example: level 3 with
                // first_show 30 dispatches a delay of 30,000 ms.
                val guideConfg: PartyGuideFollowConfig? = when (asInt) {
                    1 -> {
                        AppConfigManager.getAppConfig().party_guide_follow?.new_active_level_config
                    }
                    2 -> {
                        AppConfigManager.getAppConfig().party_guide_follow?.no_active_level_config
                    }
                    3 -> {
                        AppConfigManager.getAppConfig().party_guide_follow?.high_active_level_config
                    }
                    4 -> {
                        AppConfigManager.getAppConfig().party_guide_follow?.mid_active_level_config
                    }
                    5 -> AppConfigManager.getAppConfig().party_guide_follow?.low_active_level_config
                    else -> {
                        null
                    }
                }

                guideConfg?.let {
                    LogUtils.print(3, 2, "PartySession", "registerGuideFollowEvents: ${it.first_show} ${it.second_show}")
                    session.timeline.dispatch(TimelineDelay(it.first_show * 1000L))
                    session.timeline.dispatch(TimelineDelay(it.second_show * 1000L))
                }


                // Seats are seeded from the room's own mic_info with sendTime 0, so syncTime
                // becomes 0.
                session.syncMicStatuses(PartyRoom.toMicStatusMap(session.room.mic_info), 0L)
                session.micController.checkMineLevel()
                // A fresh MusicController replaces any earlier one on each successful join.
                session.musicPlayer = MusicController()

                // The virtual channel sync starts only when the home virtual channel is disabled
                // and the channel listener has not joined.
                if (!AppConfigManager.getAppConfig().enable_home_virtual_channel && !PartyChannelListener.joined) {
                    VirtualChannelSyncError.startSync()
                }

            } else {
                task.onJoinError(code, "Join Error -> $code, $desc")
            }
        }
    }
}
