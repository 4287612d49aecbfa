/*
 * Switches the app to a party room once the server has returned its PartyRoom. It logs an
 * analytics event and sets openingRoom. It destroys any current PartySession and leaves the
 * room-card RTC channel before installing a new session for the room. It then posts a
 * PartyMultiActionRunnable for that session to a background thread, together with a ChatCallback.
 * The first ChatCallback lambda closes a family conversation screen, hides loading, starts
 * PartyVoiceService in the foreground and logs success. The second lambda only hides loading.
 */
package com.sylabex.party.net

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.didi.drouter.router.h_2
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyMultiActionRunnable
import com.sylabex.party.PartySession
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.roomcard.PartyRoomCardHelper
import app.thread.ThreadUtil

internal class EnterRoomSuccessHandler(
    private val interceptor: PartyChatInterceptor,
    private val activity: Activity,
    private val request: h_2
) : (PartyRoom) -> Unit {
    override fun invoke(partyRoom: PartyRoom) {
        GAEvent("party_room").apply {
            putString("action", "enter_party_room")
            putString("type", "get_room_info_success_from_server")
        }.track()
        PartyChatInterceptor.openingRoom = true
        val partyModel = PartyModel.getInstance()
        val oldSession = partyModel.currentSession
        // The old session is destroyed before being replaced, because after the next assignment
        // nothing here refers to it.
        oldSession?.destroy()
        PartyRoomCardHelper.leaveRtcChannel()
        val partySession = PartySession(partyRoom)
        partyModel.currentSession = partySession
        partyModel.currentSession?.let { session ->
            val callback = ChatCallback(partyRoom,
                {
                    // Only the first FamilyConversationActivity found is finished, and only when a
                    // family voice session exists.
                    if (FamilyVoiceHelper.instance!!.session != null) {
                        ActivityUtils.getActivityList().firstOrNull { it is FamilyConversationActivity }?.finish()
                    }
                    (activity as? BaseActivity)?.hideLoading()
                    // The room's audio goes on while its screen is minimised or in the background.
                    androidx.core.content.ContextCompat.startForegroundService(activity, android.content.Intent(activity, com.sylabex.party.PartyVoiceService::class.java))
                    request.z().a()
                    GAEvent("party_room").apply {
                        putString("action", "enter_party_room")
                        putString("type", "enter_party_room_success")
                    }.track()
                },
                {
                    (activity as? BaseActivity)?.hideLoading()
                }
            )
            ThreadUtil.postToBackground(
                PartyMultiActionRunnable(
                    5,
                    session,
                    callback
                )
            )
        }
    }
}
