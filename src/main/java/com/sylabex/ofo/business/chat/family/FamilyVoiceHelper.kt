/*
 * Tracks the one current family voice session and tears sessions down. endSession leaves the RTM
 * and RTC channels, releases the RTM channel, clears the member, attribute and volume maps and
 * drops pending handler messages, then marks the session ended so a second call skips the
 * teardown. It clears the current reference only when the ended session is still current, and it
 * posts a FamilyMarkerB event on every call. The companion creates the helper lazily, and
 * quitParty sends a quit request for the current session's family.
 */
package com.sylabex.ofo.business.chat.family

import eventbus.EventHub

class FamilyVoiceHelper {

    /**
     * Volatile so that a session set on one thread is seen by other threads, such as updateMicList
     * reading the current session.
     */
    @Volatile
    var session: FamilyVoiceSession? = null

    /** The current session's room (its family and tokens); an empty room, with no family, when no session is current. */
    fun getData(): FamilyRoom = session?.room ?: FamilyRoom()

    fun endSession(session: FamilyVoiceSession) {
        logDebug("FamilyVoiceModel", "endSession: " + session.room.familyId)
        // The ended flag makes the teardown run once per session; a repeat call only clears the
        // reference and posts the event again.
        if (!session.ended) {
            logDebug("FamilyVoiceSession", "leaveVoiceChannel: " + session.room.familyId)
            val rtmManager = session.rtmManager
            // The channel is left here, before it is released further down.
            rtmManager.channel?.leave(ChannelActionCallback(0))
            val voiceManager = session.voiceManager
            logDebug("FamilyVoiceManager", "leaveChannel")
            voiceManager.rtcEngine?.leaveChannel()
            // Reset so that takeMic would go through joinChannel again instead of going straight
            // to the mic request.
            session.rtcJoined = false
            logDebug("FamilyChatManager", "destroy")
            rtmManager.channel?.release()
            rtmManager.channel = null
            rtmManager.members.clear()
            rtmManager.memberInfo.clear()
            rtmManager.userIds.clear()
            rtmManager.attributes.clear()
            logDebug("FamilyVoiceManager", "destroy")
            // Removes the handler that joinChannel added, so the engine from VoiceEngineHolder
            // stops calling into this manager.
            voiceManager.rtcEngine?.removeHandler(voiceManager.rtcEventHandler)
            voiceManager.handler.removeCallbacksAndMessages(null)
            voiceManager.members.clear()
            voiceManager.volumeMap.clear()
            voiceManager.uidMap.clear()
            voiceManager.stateMap.clear()
            session.handler.removeCallbacksAndMessages(null)
            session.ended = true
        }
        // Identity check: ending an older session must not drop a newer current one.
        if (session == this.session) {
            this.session = null
        }
        EventHub.getDefault().post(FamilyMarkerB())
    }

    companion object {
        @Volatile
        @get:JvmName("instance")
        var instance: FamilyVoiceHelper? = null
            get() {
                // The first check skips the lock once the helper exists, and the second stops two
                // threads from both creating one, so getInstance's !! holds.
                if (field == null) {
                    synchronized(FamilyVoiceHelper::class.java) {
                        if (field == null) {
                            field = FamilyVoiceHelper()
                        }
                    }
                }
                return field
            }

        /** The helper, created on first use; callers that call it by its getter name get it here. */
        @JvmStatic
        fun getInstance(): FamilyVoiceHelper = instance!!

        @JvmStatic
        fun quitParty(familyVoiceHelper: FamilyVoiceHelper) {
            val errorAction: (Int, String) -> Unit = { _, _ -> }
            val callback: () -> Unit = {}
            // Returns without sending a request when no session is current.
            val partyRoom = familyVoiceHelper.session ?: return
            val params = com.applovin.exoplayer2.e.i.A_2.q("family_id", partyRoom.room.familyId)
            FamilyApiCompat.quitFamily(
                params,
                callback = { callback() },
                errorAction = { code, message -> errorAction(code, message) }
            )
        }
    }
}
