/*
 * A Runnable that reacts to an event code and a phase code. Event 4 only raises tracker.a_4. A
 * later event 3 finds the flag raised, clears it and refreshes two voice sessions: the party
 * session's channel members and room info, and the family voice session's channel members.
 * Separately, two event and phase combinations release the tracker.b object, cast to
 * VoiceEngineHolder, and may show BeRemovedDialog.
 */
package com.sylabex.party

import android.text.TextUtils
import app.party.callbacks.MicController
import appcontext.AppContextHolder
import cn.thinkingdata.android.D_2
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.chat.family.MembersLoadCallback
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.actions.BeRemovedDialog
import com.sylabex.party.manager.QueryResultCallback
import com.sylabex.party.net.getPartyInfo
import java.util.Objects

class NetworkChangeTask(@JvmField val tracker: D_2, @JvmField val event: Int, @JvmField val phase: Int) : Runnable {
    override fun run() {
        // Event 4 only arms the flag. Nothing is refreshed until an event 3 follows.
        if (event == 4) {
            tracker.a_4 = true
        } else if (event == 3) {
            tracker.let {
                // The flag is cleared before the refresh, so several event 3 runs after one event
                // 4 refresh only once. An event 3 with no earlier event 4 does nothing here.
                if (it.a_4) {
                    it.a_4 = false
                    val currentSession = PartyModel.getInstance().currentSession
                    if (currentSession != null) {
                        val chatManager = currentSession.chatManager
                        val rtmChannel = chatManager.rtmChannel
                        if (rtmChannel != null) {
                            // Skipped when the party chat has no channel. The room info below is
                            // still fetched again.
                            rtmChannel.getMembers(QueryResultCallback(chatManager, 0))
                        }
                        val micController = currentSession.micController
                        if (micController is MicController) {
                            Objects.requireNonNull(micController.partyManager)  // the session the mic controller reports to
                        }
                        val roomId = currentSession.room.id
                        // RefetchedRoomHandler gets the result together with the session it was
                        // requested for.
                        getPartyInfo(roomId, RefetchedRoomHandler(currentSession))
                    }
                    // The family voice session is refreshed independently of the party session.
                    // Either, both or neither session may exist.
                    val currentSession2 = FamilyVoiceHelper.getInstance().session
                    if (currentSession2 != null) {
                        val rtmManager = currentSession2.rtmManager
                        val messages = arrayOf("handleNetworkChange")
                        val builder = StringBuilder()
                        val first = messages[0]
                        if (!TextUtils.isEmpty(first)) {
                            builder.append(first)
                        }
                        val message = builder.toString()
                        if (!TextUtils.isEmpty("FamilyChatManager") && !TextUtils.isEmpty(message)) {
                            LogUtils.log(3, 2, "FamilyChatManager", message)
                        }
                        val it2 = rtmManager.channel
                        if (it2 != null) {
                            it2.getMembers(MembersLoadCallback(rtmManager))
                        }
                    }
                }
            }
        }
        // Release runs for phase 8 with any event except 5, or for phase 7 with event 5. For
        // example, event 3 with phase 8 both refreshes (if armed) and releases, while event 5 with
        // phase 8 releases nothing.
        if ((event != 5 && phase == 8) || (event == 5 && phase == 7)) {
            val engineInstance = tracker.b as VoiceEngineHolder
            engineInstance.loggedIn = false
            engineInstance.release()
            // The dialog appears only while a party session exists and the user is still logged
            // in. It uses the current app context and the source string admin.
            if (PartyModel.getInstance().currentSession != null && LoginModel.isLoggedIn()) {
                BeRemovedDialog.showBeRemoved(AppContextHolder.current(), "admin")
            }
        }
        if (event == 3) {
            val engineInstance2 = tracker.b as VoiceEngineHolder
            System.currentTimeMillis()
        } else {
            tracker.b as VoiceEngineHolder
        }
    }
}
