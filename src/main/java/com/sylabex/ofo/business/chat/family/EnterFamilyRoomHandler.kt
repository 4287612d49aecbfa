/*
 * Runs once a FamilyRoom is available: it shows a non-cancelable loading dialog, replaces any
 * current voice session with one for this room, and then joins that session. The RTC channel is
 * joined only when no party session exists; otherwise remote audio is muted instead. The RTM chat
 * join goes to TaskExecutor, with a SessionErrorReporter wrapping the callback that holds the
 * dialog and the request continuation.
 */
package com.sylabex.ofo.business.chat.family

import android.app.Activity
import com.didi.drouter.router.h_2
import com.sylabex.compat.BaseActivity
import app.context.AppHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import tasks.TaskExecutor

internal class EnterFamilyRoomHandler(
    private val interceptor: FamilyConversationInterceptor,
    private val activity: Activity,
    private val request: h_2
) : Function1<FamilyRoom, Unit> {
    override fun invoke(familyRoom: FamilyRoom) {
        // The request continuation is handed to the join callback and is not run here.
        val onJoined: () -> Unit = { request.z().a() }
        val dialog = AppHelper.showLoadingDialog(activity)
        dialog.setCancelable(false)
        
        // 语音房相关逻辑
        val voiceHelper = FamilyVoiceHelper.getInstance()
        LogUtils.logDebug("FamilyVoiceModel", "enterNewSession: ${familyRoom.familyId}")
        // The previous session is ended before it is replaced, so it is not left running beside
        // the new one.
        voiceHelper.session?.let { voiceHelper.endSession(it) }
        voiceHelper.session = FamilyVoiceSession(familyRoom)

        val partySession = PartyModel.getInstance().currentSession
        // The RTC channel is joined here only when no party session is active
        val isAllJoin = partySession == null
        LogUtils.logDebug(
            "FamilyConversationInterceptor",
            "joinFamilyVoiceSession - partySession exists: ${partySession != null}, isAllJoin: $isAllJoin"
        )
        val session = FamilyVoiceHelper.getInstance().session
        if (session != null) {
            run join@{
                val callback = JoinFamilyVoiceCallback(dialog, onJoined)
                val room = session.room
                LogUtils.logDebug("FamilyVoiceSession", "joinFamilyRoom: ${room.familyId}, isAllJoin: $isAllJoin")
                if (isAllJoin) {
                    val code = session.joinChannel()
                    if (code != 0) {
                        LogUtils.logError("FamilyVoiceSession", "Failed to join RTC channel: $code")
                        callback.onFail(code, "Failed to join RTC channel")
                        // This leaves only the run block: the RTM join is skipped, but hideLoading
                        // at the end still runs.
                        return@join
                    }
                    session.rtcJoined = true
                    LogUtils.logDebug("FamilyVoiceSession", "RTC channel joined successfully")
                }
                if (!isAllJoin) {
                    // With a party session active, rtcJoined stays untouched and remote audio is
                    // muted.
                    session.voiceManager.remoteAudioMuted = true
                }
                val chatManager = session.rtmManager
                LogUtils.logDebug("FamilyChatManager", "join channel: ${room.channel}")
                // Failures of the RTM join reach the same callback through SessionErrorReporter.
                TaskExecutor.execute { chatManager.join(room, SessionErrorReporter(session, callback)) }
            }
        }
        
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideLoading()
        }
    }
}
