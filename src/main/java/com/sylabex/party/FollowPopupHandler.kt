/*
 * Adds the follow prompt to the foreground activity's decor view, placed low on the screen with
 * side margins. The emitted flag is not read, and nothing is added unless the foreground activity
 * is a PartyChatActivity with a current session.
 */
package com.sylabex.party

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.EntryBinding
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.dialog.NotifyFollowView
import common.AppContextHolder
import kotlin.jvm.internal.s_2
import router.Router2

/**
 * Shows the follow prompt (NotifyFollowView) over the current party screen
 * when the room is not hosted by the user and not followed yet.
 */
internal class FollowPopupHandler(
    private val activity: PartyChatActivity
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        val chatModel = activity.partyChatModel

        // The foreground activity may differ from the handler's own, yet the prompt's viewModel
        // still comes from the handler's activity.
        val act = AppContextHolder.currentActivity()
        if (act != null && act is PartyChatActivity) {
            val currentSession = PartyModel.getInstance().currentSession
            if (currentSession == null || currentSession.isSelfHost ||
                currentSession.room.is_followed) {
                return
            }

            val parent = (act as PartyChatActivity).window.decorView as ViewGroup
            val existing = Router2.findChildren(parent)
                .firstOrNull { it is NotifyFollowView }
            // An already attached prompt stops the call, so repeated emissions never stack
            // duplicates.
            if (existing != null) return

            val layoutB = EntryBinding.bindFollowEntry(
                LayoutInflater.from(act).inflate(2131559665, null, false)
            )
            val view = layoutB.container as NotifyFollowView
            view.viewModel = chatModel
            // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
            val layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
            // A screen height of 2000 gives 1500 plus s_2.h(27.0f).
            layoutParams.topMargin = LiveDataUtils.screenHeight() * 3 / 4 + s_2.h(27.0f)
            layoutParams.marginStart = s_2.h(20.0f)
            layoutParams.marginEnd = s_2.h(20.0f)
            (act.window.decorView as ViewGroup).addView(view, layoutParams)
        }
    }
}
