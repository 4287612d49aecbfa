/*
 * One Runnable that runs many unrelated deferred jobs, chosen by code. The jobs include avatar
 * animation reset, the steps after joining a party room, the matching tag reveal, ending a
 * speaking indicator, floating view removal, RTC engine teardown, animation view cleanup and two
 * drain loops on the processor type. target is cast to the type each code expects, so a pairing
 * that doesn't match throws ClassCastException. code is mutable, and any value outside 0 to 9
 * falls to IndexedAction.perform(0).
 */
package com.sylabex.party.dialog.animation

import actions.IndexedAction
import android.util.Log
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.sylabex.config.ConfigManager
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyNetCallbackWrapper
import app.router.hub.CompositeDelegate
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.PartySession
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.manager.TaskResultCallback
import com.sylabex.party.manager.PartyRoomState
import com.sylabex.party.manager.VoiceEventTask
import com.sylabex.party.manager.VoiceEventHandler
import com.sylabex.party.manager.QueryResultCallback
import com.sylabex.party.matching.PartyMatchRunnable
import com.sylabex.party.matching.PartyMatchingDialog
import com.sylabex.party.view.PartyAvatarView
import com.sylabex.party.view.RippleView2
import com.sylabex.third.floatingview.FloatingMagnetView
import com.sylabex.third.floatingview.FloatingViewManager
import com.sylabex.third.floatingview.CountdownController
import com.tencent.qgame.animplayer.AnimView
import io.agora.rtc.RtcEngine

class RunnableDispatcher(val target: Any, var code: Int) : Runnable {

    /**
     * Both processor constructors pick the code: with the extra Int argument (which is ignored) it
     * is 9, and without it, 8.
     */
    constructor(processor: io.sentry.logger.d_2, ignored: Int) : this(processor as Any, 9)

    constructor(processor: io.sentry.logger.d_2) : this(processor as Any, 8)

    override fun run() {
        when (code) {
            0 -> {
                val realTarget = target as SimpleAvatarAnimView
                realTarget.reset()
                realTarget.currentAnim = null
            }
            1 -> {
                LogUtils.logObject("join successful", "ChatManager")
                // Join success: seeds the chat with the announcement and rule messages, adds
                // manager-only tips, then reports success to the net callback last.
                val listener = target as TaskResultCallback
                // The join's room state, room, session and net callback (see EnterRoomErrorTask).
                val params = listener.owner as CompositeDelegate
                val chatManager = params.extra as PartyRoomState
                // micCapacity is the error-9 retry count; a successful join resets it.
                chatManager.micCapacity = 0
                // Skipped when there is no RTM channel; the member results go to
                // QueryResultCallback in mode 0.
                chatManager.rtmChannel?.getMembers(QueryResultCallback(chatManager, 0))
                val session = params.config as PartySession
                session.addMessage(ChatMessage("party_chat_announcement"))
                val message = ChatMessage("party_chat_rule")
                message.params.put("room", JsonUtils.toJson(params.target as PartyRoom))
                session.addMessage(message)
                if (session.isManager() && session.room.is_locked) {
                    session.addMessage(ChatMessage("party_lock_room_tip"))
                }
                val room = params.target as PartyRoom
                if (session.isManager() && room.heating_info.has_unused_card) {
                    // Heat tip throttling: elapsed ms divided by 3600000 gives whole hours. Last
                    // shown 5.5 h ago gives 5, which passes an interval of 4, so the tip shows and
                    // now is stored as the new timestamp. At 3.9 h it gives 3, and no tip shows.
                    // The key is per room id.
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastShown = com.facebook.appevents.cloudbridge.d_2.p(
                        "sp_key_party_show_heat_room_tip_timestamp:" + room.id
                    )
                    if ((currentTimeMillis - lastShown) / 3600000
                        >= ConfigManager.getConfig().use_party_heat_room_card_interval
                    ) {
                        com.facebook.appevents.cloudbridge.d_2.J(
                            currentTimeMillis,
                            "sp_key_party_show_heat_room_tip_timestamp:" + room.id
                        )
                        session.addMessage(ChatMessage("party_heat_room_tip"))
                    }
                }
                (params.items as PartyNetCallbackWrapper).dispatchResult(0, "")
            }
            2 -> {
                PartyManager.getInstance()
                val task = target as VoiceEventTask
                (task.handler as VoiceEventHandler).voiceManager.membersByIndex.indexOfKey(task.arg1) >= 0
            }
            3->{
                // Reveals matching tags one per run, 800 ms apart. With three tags, each run pops
                // one: the first two runs repost this runnable, and the third finds the stack
                // empty and instead posts PartyMatchRunnable mode 1 after 800 ms.
                val realTarget = target as PartyMatchingDialog
                // A null or empty stack on entry ends matching and goes to the room right away.
                if(realTarget.matchTags.isNullOrEmpty()){
                    realTarget.matching  = false
                    realTarget.navigateToRoom()
                }else{
                    val tag = realTarget.matchTags.pop()
                    realTarget.adapter?.addData(tag)
                    if(!realTarget.matchTags.isNullOrEmpty()){
                        realTarget.handler.postDelayed(this,800)
                        // The return keeps the PartyMatchRunnable below from also being posted
                        // while tags remain.
                        return
                    }
                    realTarget.handler.postDelayed(PartyMatchRunnable(realTarget,1),800)
                }
            }
            4 -> {
                val avatarView = target as PartyAvatarView
                // Ends the speaking state: the flag goes off, the ripple stops, and
                // pendingSpeakRunnable is cleared because this scheduled stop has now run.
                avatarView.micStatus?.isSpeaking = false
                (avatarView.binding.rippleView as RippleView2).stopAnimation()
                avatarView.pendingSpeakRunnable = null
            }
            5 -> {
                Log.d("FloatingView", "remove: Runnable.run called")
                val manager = target as FloatingViewManager
                // A second removal after the view is gone only logs.
                if (manager.enFloatingView == null) {
                    Log.d("FloatingView", "remove: if(mEnFloatingView == null) = true, returning")
                } else {
                    Log.d("FloatingView", "remove: stopping TimerManager")
                    val timerManager = CountdownController.instance
                    if (timerManager != null) {
                        timerManager.timer?.cancel()
                        timerManager.timer = null
                        // The countdown is stopped and rewound to its full length, with status set
                        // to 3.
                        timerManager.remainingMillis = timerManager.totalMillis
                        timerManager.status = 3
                    }
                    if (ViewCompat.isAttachedToWindow(manager.enFloatingView as FloatingMagnetView)
                        && manager.container != null
                    ) {
                        Log.d(
                            "FloatingView",
                            "remove: if(isAttachedToWindow && mContainer != null) = true, removing view"
                        )
                        (manager.container as FrameLayout).removeView(manager.enFloatingView as FloatingMagnetView)
                    }
                    // Cleared even when the view wasn't attached or there was no container, so
                    // later calls take the early branch above.
                    manager.enFloatingView = null
                    Log.d("FloatingView", "remove: mEnFloatingView set to null")
                }
            }
            6 -> {
                // Releases Agora's RtcEngine singleton; later voice use needs a newly created
                // engine.
                RtcEngine.destroy()
            }
            7 -> {
                val animView = target as AnimView
                // Clears the listener on g before dropping it, then removes all child views.
                animView.g?.setSurfaceTextureListener(null)
                animView.g = null
                animView.removeAllViews()
            }
            8 -> {
                // Calls g() at least once and repeats while f still holds 100 or more entries.
                // Then, holding what i.acquire() returns (closed by use), it calls i(true, false)
                // if f is non-empty and otherwise sets j to false.
                val processor = target as io.sentry.logger.d_2
                do {
                    processor.g()
                } while (processor.f.size >= 100)
                processor.i.acquire().use {
                    if (!processor.f.isEmpty()) {
                        processor.i(true, false)
                    } else {
                        processor.j = false
                    }
                }
            }
            9 -> {
                // Same pattern as code 8, with f() in the loop, a threshold of 1000 entries and
                // h(false) when f is still non-empty.
                val processor = target as io.sentry.logger.d_2
                do {
                    processor.f()
                } while (processor.f.size >= 1000)
                processor.i.acquire().use {
                    if (!processor.f.isEmpty()) {
                        processor.h(false)
                    } else {
                        processor.j = false
                    }
                }
            }
            else -> {
                (target as IndexedAction).perform(0)
            }
        }
    }
}
