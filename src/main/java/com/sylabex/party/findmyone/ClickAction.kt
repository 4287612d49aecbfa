/*
 * Handles the two buttons of a dialog, with `type` choosing the behaviour: 0 is the find-my-one
 * avatar prompt and any other value is a party broadcast banner. The untyped `target`, `host` and
 * `extra` are cast differently in each branch, so the caller must pass the matching kinds for its
 * `type`.
 */
package com.sylabex.party.findmyone

import android.content.Context
import android.view.View
import com.sylabex.ofo.business.chat.message.DeepLinkRouter
import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.party.AvatarResultRouter
import com.sylabex.party.entity.CommonBroadcastInfo
import com.sylabex.party.gift.PartyBroadcastView
import com.sylabex.party.view.CommonBroadcastView

class ClickAction(
    val target: Any,
    val type: Int,
    val host: Any,
    val extra: Any
) : DialogCallback {
    override fun onConfirm() {
        when (type) {
            0 -> {
                val activity = target as FindMyOneHomeActivity
                // When the activity has no card info yet, nothing happens, and `host` and `extra`
                // are never cast.
                activity.selfCardInfo?.let { info ->
                    val context = host as Context
                    val source = extra as String
                    // A forbidden card sends the user straight to the photo picker instead of the
                    // posting guide.
                    if (info.is_forbidden) {
                        with(FindMyOneHomeActivity) { activity.showPhotoPicker() }
                    } else {
                        AvatarResultRouter.showPostGuide(context, info, source)
                    }
                }
            }
            else -> {
                // A failed cast or route is caught and printed, so confirming a broadcast never
                // throws.
                try {
                    DeepLinkRouter.route(
                        (target as CommonBroadcastInfo).jumpUrl,
                        "broadcast",
                        "party"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCancel() {
        when (type) {
            0 -> {

            }
            else ->{
                // The banner goes away: its pending work and loads are dropped and it is hidden.
                (host as CommonBroadcastView).apply {
                    resetViews()
                    visibility = View.GONE
                }
                // Unlike confirm, these casts are not guarded and throw if the wrong kinds were
                // passed.
                val view = extra as PartyBroadcastView
                view.binding.clBroadcast1.visibility = View.GONE
                view.isShowing = false
                // Records when the banner was dismissed.
                view.lastBroadcastTime = System.currentTimeMillis()

            }
        }
    }
}
